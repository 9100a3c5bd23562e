// Stands in for the exhibition's server: a small HTTP server that answers the app's commands over in-memory data.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The server's start and its command table. A command answers with the envelope the app's
 * BaseResponse reads: {"code":"200","success":true,"message":"success","data":...}. A failure is
 * {"code":...,"success":false,"message":...}; a missing, unknown or expired login token is HTTP 401
 * with code "401", which the app turns into onLoginTimeOut.
 */
public final class ExhibitServer {

    /**
     * One command: returns the answer's data (a JsonElement or anything Gson writes; null for
     * none), or throws CommandException to refuse.
     */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public static final int DEFAULT_PORT = 8090;

    static final Gson GSON = new GsonBuilder().create();

    private static final Map<String, Command> COMMANDS = new ConcurrentHashMap<>();
    private static final AtomicInteger BUSY = new AtomicInteger();
    private static HttpServer http;

    private ExhibitServer() {
    }

    /**
     * Starts on 127.0.0.1 (port 0: a free one) with the data file freshly loaded and every command
     * registered; returns the port. A running server is stopped first.
     */
    public static synchronized int start(int port) throws IOException {
        stop();
        Data.load();
        Sessions.clear();
        Sms.clear();
        COMMANDS.clear();
        Uploads.register();
        Commands.registerAll();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", ExhibitServer::serve);
        http.start();
        int actual = http.getAddress().getPort();
        ServerLog.log("listening on http://127.0.0.1:" + actual + "/ with data from " + Data.file());
        return actual;
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
            ServerLog.log("stopped");
        }
    }

    /**
     * A command that needs a valid login token (Authorization header).
     */
    public static void command(String path, Handler handler) {
        COMMANDS.put(path, new Command(handler, true));
    }

    /**
     * A command anyone may send: logins, SMS codes, app version.
     */
    public static void publicCommand(String path, Handler handler) {
        COMMANDS.put(path, new Command(handler, false));
    }

    /**
     * java server.ExhibitServer [port]: serves until the process is stopped.
     */
    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Exhibition server stand-in: http://127.0.0.1:" + port + "/");
    }

    /**
     * How many requests are being answered now.
     */
    public static int busy() {
        return BUSY.get();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        BUSY.incrementAndGet();
        try {
            if (path.startsWith(Uploads.FILES_PATH) && "GET".equals(exchange.getRequestMethod())) {
                Uploads.serveFile(exchange);
                return;
            }
            if (Pages.has(path)) {
                Pages.serve(exchange);
                return;
            }
            Command command = COMMANDS.get(path);
            if (command == null) {
                ServerLog.log(exchange.getRequestMethod() + " " + path + ": unknown command");
                answer(exchange, 404, failure("404", "Unknown command: " + path));
                return;
            }
            Req req = new Req(exchange);
            if (command.needsLogin && req.user() == null) {
                ServerLog.log(path + ": login token missing or expired");
                answer(exchange, 401, failure("401", "Your login has expired, please log in again"));
                return;
            }
            JsonObject envelope;
            try {
                Object data = command.handler.handle(req);
                envelope = new JsonObject();
                envelope.addProperty("code", "200");
                envelope.addProperty("success", true);
                envelope.addProperty("message", req.message());
                if (data != null) {
                    envelope.add("data", GSON.toJsonTree(data));
                }
                ServerLog.log(path + ": ok");
            } catch (CommandException e) {
                envelope = failure(e.getCode(), e.getMessage());
                ServerLog.log(path + ": refused (" + e.getCode() + ") " + e.getMessage());
            }
            answer(exchange, 200, envelope);
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            ServerLog.log(path + ": failed\n" + trace);
            answer(exchange, 500, failure("500", "Server error: " + e));
        } finally {
            exchange.close();
            BUSY.decrementAndGet();
        }
    }

    static JsonObject failure(String code, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("success", false);
        envelope.addProperty("message", message);
        return envelope;
    }

    static void answer(HttpExchange exchange, int status, JsonObject envelope) throws IOException {
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class Command {
        final Handler handler;
        final boolean needsLogin;

        Command(Handler handler, boolean needsLogin) {
            this.handler = handler;
            this.needsLogin = needsLogin;
        }
    }
}
