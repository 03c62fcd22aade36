/*
 * Stand-in for the essay server at http://api.example/: answers the app's two requests from
 * essays.json beside it, anything else with {}. The app reaches it through the JVM's http.proxyHost
 * and http.proxyPort.
 */
package essayserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class EssayServer implements HttpHandler {
    private final JSONArray essays;

    private EssayServer() throws IOException, JSONException {
        essays = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/essayserver/essays.json")), StandardCharsets.UTF_8));
    }

    /** Serves on this loopback port (0: any free one). */
    public static HttpServer start(int port) throws IOException, JSONException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new EssayServer());
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        JSONObject answer = new JSONObject();
        try {
            JSONArray found = new JSONArray();
            for (int i = 0; i < essays.length(); i++) {
                JSONObject essay = essays.getJSONObject(i);
                if (path.equals("/get_detail_by_id/" + essay.getString("zw_id"))) {
                    answer.put("value", essay);
                } else if (path.equals("/search_zuowen") && essay.getString("zw_gradename").equals(param(query, "grade"))
                        && essay.getString("zw_worddes").equals(param(query, "worddes"))
                        && (essay.getString("zw_name").contains(param(query, "keyword"))
                        || essay.getString("zw_content").contains(param(query, "keyword")))) {
                    found.put(new JSONObject(essay.toString()).put("zw_content", null));
                }
            }
            if (path.equals("/search_zuowen")) {
                answer.put("value", found);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** The URL-decoded value of name in the query, or "" when it is missing. */
    private static String param(String query, String name) throws IOException {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return "";
    }
}
