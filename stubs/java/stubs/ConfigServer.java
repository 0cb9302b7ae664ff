package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's remote config server (not part of the app): serves stubs/config.json at
 * /config.json over HTTP on 127.0.0.1, on a free port, with "{base}" replaced by this server's
 * address; any other path serves the file of that name in stubs/ (the promoted app's images).
 * Point the app at it with the system property ilauncher.config.url = url().
 */
public class ConfigServer {
    private static final File DIR = new File("stubs");
    private final HttpServer server;

    private ConfigServer(HttpServer server) {
        this.server = server;
    }

    public static ConfigServer start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            final ConfigServer configServer = new ConfigServer(server);
            server.createContext("/", configServer::handle);
            server.start();
            return configServer;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(DIR, path.substring(path.lastIndexOf('/') + 1));
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        if (path.equals("/config.json")) {
            body = new String(body, StandardCharsets.UTF_8).replace("{base}", "http://127.0.0.1:" + port()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The full config URL, the value for ilauncher.config.url. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/config.json";
    }

    public void stop() {
        server.stop(0);
    }
}
