package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's game server, which can't be had here: a small HTTP server that answers
 * every request the app makes from the catalogue in stubs/catalogue.json. Requests are the app's
 * JSON bodies {"appInfo", "params", "type"}; an app other than the catalogue's gets code 1001.
 * <ul>
 * <li>POST /game/types: the catalogue's types (id, typeName, order_num).</li>
 * <li>POST /game/list: the games of the type params.typeId, or code 1002 for an unknown type.</li>
 * <li>POST /game/hotCount: keeps each game's play count from params.countList.</li>
 * <li>POST /upload: stores the multipart file and answers {"error": 0, "url"} with its address,
 * which GET /files/ serves.</li>
 * <li>POST /support: keeps the form (contact, question, images); an empty question gets 1003.</li>
 * </ul>
 * Start it with: mvn -q test-compile exec:exec@server (port 8080, -Dport to change).
 */
public final class GameServer {
    private static final int SUCCESS = 1000;

    public final Map<Integer, Integer> hotCounts = new ConcurrentHashMap<>();
    public final List<JsonObject> supportForms = new CopyOnWriteArrayList<>();
    public final Path uploads;
    private final JsonObject catalogue;
    private final HttpServer http;

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(Integer.parseInt(System.getProperty("port", "8080")));
        System.out.println("Game server stand-in on " + server.baseUrl());
    }

    public GameServer(int port) throws IOException {
        catalogue = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/catalogue.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        uploads = Files.createTempDirectory("uploads");
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/game/types", exchange -> answerApp(exchange, this::types));
        http.createContext("/game/list", exchange -> answerApp(exchange, this::games));
        http.createContext("/game/hotCount", exchange -> answerApp(exchange, this::hotCount));
        http.createContext("/support", exchange -> answerApp(exchange, this::support));
        http.createContext("/upload", exchange -> answer(exchange, upload(exchange)));
        http.createContext("/files/", this::file);
        http.start();
    }

    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    private JsonObject types(JsonObject params) {
        JsonArray types = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("types")) {
            JsonObject type = element.getAsJsonObject().deepCopy();
            type.remove("games");
            types.add(type);
        }
        return result(SUCCESS, types);
    }

    private JsonObject games(JsonObject params) {
        for (JsonElement type : catalogue.getAsJsonArray("types")) {
            if (type.getAsJsonObject().get("id").getAsInt() == params.get("typeId").getAsInt()) {
                return result(SUCCESS, type.getAsJsonObject().get("games"));
            }
        }
        return result(1002, null);
    }

    private JsonObject hotCount(JsonObject params) {
        for (JsonElement count : params.getAsJsonArray("countList")) {
            hotCounts.put(count.getAsJsonObject().get("gameId").getAsInt(), count.getAsJsonObject().get("count").getAsInt());
        }
        return result(SUCCESS, null);
    }

    private JsonObject support(JsonObject params) {
        if (params.get("question").getAsString().trim().isEmpty()) {
            return result(1003, null);
        }
        supportForms.add(params);
        return result(SUCCESS, null);
    }

    private JsonObject upload(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int disposition = text.indexOf("filename=");
        JsonObject answer = new JsonObject();
        if (contentType == null || !contentType.contains("boundary=") || disposition < 0) {
            answer.addProperty("error", 1);
            return answer;
        }
        String boundary = "\r\n--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        int start = text.indexOf("\r\n\r\n", disposition) + 4;
        Path file = Files.createTempFile(uploads, "image", ".png");
        Files.write(file, Arrays.copyOfRange(body, start, text.indexOf(boundary, start)));
        answer.addProperty("error", 0);
        answer.addProperty("url", baseUrl() + "/files/" + file.getFileName());
        return answer;
    }

    private void file(HttpExchange exchange) throws IOException {
        Path file = uploads.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
        if (!file.startsWith(uploads) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, "image/png", Files.readAllBytes(file));
    }

    private interface Handler {
        JsonObject handle(JsonObject params) throws IOException;
    }

    private void answerApp(HttpExchange exchange, Handler handler) throws IOException {
        JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement app = request.has("appInfo") ? request.getAsJsonObject("appInfo").get("applicationId") : null;
        if (app == null || !app.getAsString().equals(catalogue.get("app").getAsString())) {
            answer(exchange, result(1001, null));
        } else {
            answer(exchange, handler.handle(request.getAsJsonObject("params")));
        }
    }

    private static JsonObject result(int code, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", code == SUCCESS ? "success" : "refused");
        result.add("data", data);
        return result;
    }

    private static void answer(HttpExchange exchange, JsonObject answer) throws IOException {
        send(exchange, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
