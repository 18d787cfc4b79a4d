/* Stand-in for the ad-configuration server the app fetches at start (R.string.ad_config): answers
 * GET /ad_config with the current JSON, on 127.0.0.1 only. No JSON set (null) answers HTTP 500. */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class AdConfigServer {
    private final HttpServer server;
    private volatile String json;

    private AdConfigServer(HttpServer server, String json) {
        this.server = server;
        this.json = json;
    }

    public static AdConfigServer start(int port, String json) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final AdConfigServer adConfigServer = new AdConfigServer(server, json);
        server.createContext("/ad_config", adConfigServer::answer);
        server.start();
        return adConfigServer;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String current = json;
        byte[] body = (current != null ? current : "no ad configuration").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", current != null ? "application/json; charset=utf-8" : "text/plain");
        exchange.sendResponseHeaders(current != null ? 200 : 500, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
