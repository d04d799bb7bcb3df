// Stand-in for the pricing SDK's backend (com.dormevo): a plain HTTP server on 127.0.0.1 that records every
// message the SDK posts to /<program>/message/<kind> and answers a session start with the client settings
// (message batching) for that session. Run: java pricing.PricingBackend [port]; point the SDK at it with
// -Ddormevo.backend=http://127.0.0.1:<port>.
package pricing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PricingBackend {
    private final HttpServer server;
    /** Each message received, with "kind" (sessionstart, sessionstop, validate, eventdrop) added. */
    public final List<JsonObject> received = Collections.synchronizedList(new ArrayList<>());

    public PricingBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String kind = path.substring(path.lastIndexOf('/') + 1);
            JsonObject message;
            try (InputStream in = exchange.getRequestBody()) {
                message = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                exchange.sendResponseHeaders(400, -1);
                exchange.close();
                return;
            }
            message.addProperty("kind", kind);
            received.add(message);
            System.out.println("pricing backend: " + path);
            byte[] reply = (kind.equals("sessionstart") ? clientSettings(message) : new JsonObject()).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    /** Batch up to 10 messages or 30 seconds in the session that just started. */
    private static JsonObject clientSettings(JsonObject sessionStart) {
        JsonObject header = new JsonObject();
        header.add("sessionId", sessionStart.getAsJsonObject("header").get("sessionId"));
        JsonObject payload = new JsonObject();
        payload.addProperty("messagesBeforeFlush", 10);
        payload.addProperty("millisBeforeFlush", 30000);
        JsonObject command = new JsonObject();
        command.addProperty("typeref", "configure-client-command");
        command.add("header", header);
        command.add("payload", payload);
        JsonArray messages = new JsonArray();
        messages.add(command);
        JsonObject reply = new JsonObject();
        reply.add("messages", messages);
        return reply;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        PricingBackend backend = new PricingBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("pricing backend on 127.0.0.1:" + backend.port());
    }
}
