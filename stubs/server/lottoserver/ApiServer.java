/*
 * Stand-in for the app's api.php server, which is not to be had here: a small HTTP server on this
 * machine. It checks the key, answers each action from its data file (stubs/server/data.json) and
 * serves the placeholder images that the data names (stubs/server/images). "{base}" in the data
 * stands for the server's own address.
 */
package lottoserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;

public class ApiServer {

    private static final Set<String> PLAIN_ACTIONS = Set.of("home", "number", "image");

    private final HttpServer http;
    private final JsonObject data;
    private final Path images;
    private final String key;
    private final String base;

    private ApiServer(int port, String key, Path dataFile) throws IOException {
        this.key = key;
        this.data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        this.images = dataFile.resolveSibling("images");
        this.base = "http://127.0.0.1:" + port + "/";
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api.php", this::api);
        http.createContext("/images/", this::image);
        http.start();
    }

    /** Serves dataFile on 127.0.0.1:port, answering only requests that carry key. */
    public static ApiServer start(int port, String key, Path dataFile) throws IOException {
        return new ApiServer(port, key, dataFile);
    }

    public void stop() {
        http.stop(0);
    }

    /** Runs the server until it is killed, with the build's port and key (system properties). */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("lotto.server.port", "8089"));
        start(port, System.getProperty("lotto.server.key"), Paths.get("stubs/server/data.json"));
        System.out.println("api.php stand-in listening on http://127.0.0.1:" + port + "/");
    }

    private void api(HttpExchange exchange) throws IOException {
        JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!key.equals(text(body, "key"))) {
            send(exchange, 401, "{\"error\":\"wrong key\"}");
            return;
        }
        String action = text(body, "action");
        String type = text(body, "type");
        JsonElement answer = null;
        if (PLAIN_ACTIONS.contains(action)) {
            answer = data.get(action);
        } else if ("result".equals(action) && type != null) {
            answer = data.getAsJsonObject("result").get(type);
        }
        if (answer == null) {
            send(exchange, 400, "{\"error\":\"unknown action or type\"}");
        } else {
            send(exchange, 200, answer.toString().replace("{base}", base));
        }
    }

    private void image(HttpExchange exchange) throws IOException {
        Path file = images.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (!Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        byte[] bytes = Files.readAllBytes(file);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
