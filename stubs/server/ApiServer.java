// Stand-in for the app's API server, JDK only: GET or POST of /NAME answers with DATA_DIR/NAME.json,
// a path with its own extension (an icon) with that file as it is, and 404 when there is no such
// file. Run: java stubs/server/ApiServer.java PORT DATA_DIR
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ApiServer {
    public static HttpServer start(int port, final Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            Path file = dataDir.resolve(name.contains(".") ? name : name + ".json");
            exchange.getRequestBody().readAllBytes();
            if (!Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("API stand-in on port " + args[0]);
    }
}
