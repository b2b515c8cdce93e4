/*
 * Starts ApiServer on port 8086 with the stubs/server/data folder and launches FirstActivity
 * through Robolectric. It then waits until the new-update and trending lists both show icons and
 * the native ad headline view exists, draws the whole window into target/screen.png and prints
 * that file's absolute path. The finally block stops the server even if the launch, the wait or
 * the write throws.
 */
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.quanetor.hijabfashionsuit.FirstActivity;
import com.quanetor.hijabfashionsuit.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;

/**
 * The app's start, as the README gives it: the API stand-in on its default port, FirstActivity
 * launched as the launcher would, and the screen written to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1000dp")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        HttpServer server = ApiServer.start(8086, Paths.get("stubs/server/data"));
        try {
            // setup() takes the activity through create, start and resume and makes it visible, so
            // its views exist and are laid out before the lookups below.
            FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
            RecyclerView newUpdate = activity.findViewById(R.id.recycler_view_new_update_app);
            RecyclerView trending = activity.findViewById(R.id.recycler_view_trading_app);
            // Drawing waits for this because a list with rows but no icon drawable, or a missing
            // ad headline, would give a partly filled picture.
            AppTestBase.idleUntil(() -> iconsShown(newUpdate) && iconsShown(trending)
                    && activity.findViewById(R.id.ad_headline) != null);
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // FileOutputStream throws if the target folder does not exist. PNG is lossless, so the
            // quality of 100 is ignored.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + Paths.get("target/screen.png").toAbsolutePath());
        } finally {
            server.stop(0);
        }
    }

    private static boolean iconsShown(RecyclerView list) {
        // An empty list counts as not ready, since otherwise the loop would pass it at once. Only
        // attached rows are checked, and each must contain an app_icon view.
        if (list.getChildCount() == 0) {
            return false;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView icon = list.getChildAt(i).findViewById(R.id.app_icon);
            if (icon.getDrawable() == null) {
                return false;
            }
        }
        return true;
    }
}
