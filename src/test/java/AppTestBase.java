/*
 * Gives each test its own copy of the server data and its own server on a free port. It sets the
 * api.base property that ApiClient.request reads, so the app's requests go there. idleUntil drives
 * the main looper while ApiRequest threads run, and disconnect makes NetworkUtils report no
 * network.
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

/** Starts the API stand-in on a free port with a copy of its data, and points ApiClient at it. */
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected Path data;
    protected HttpServer server;

    @Before
    public void startApi() throws Exception {
        // Tests may edit or delete files here, as FirstActivityTest does with recommended.json,
        // without touching stubs/server/data.
        data = folder.getRoot().toPath();
        try (var files = Files.list(Paths.get("stubs/server/data"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, data.resolve(file.getFileName()));
            }
        }
        // Port 0 lets the system pick a free port, which the next line reads back from the
        // server's address.
        server = ApiServer.start(0, data);
        System.setProperty("api.base", "http://localhost:" + server.getAddress().getPort());
    }

    @After
    public void stopApi() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, for five seconds at the most. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition first, fails once the deadline has passed, then idles once and
        // sleeps 20 ms. Background HTTP threads post their results during the sleep.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static String today() {
        // Uses the same pattern as AdInitializer, so the two dates compare equal as strings.
        return new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
    }

    protected static void disconnect() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, isNetworkAvailable returns false for the rest of the test.
        shadowOf(manager).setActiveNetworkInfo(null);
    }
}
