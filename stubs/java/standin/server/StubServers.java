/* Starts the two stand-in servers that the app talks to (this machine only): the ad-configuration
 * server on 127.0.0.1:18080 and the room server on 127.0.0.1:18081 (HTTP) and :18082 (WebSocket).
 * Usage: StubServers [ad-config.json]   (default stubs/ad_config.json) */
package standin.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class StubServers {
    public static final int AD_CONFIG_PORT = 18080;
    public static final int ROOM_HTTP_PORT = 18081;
    public static final int ROOM_WS_PORT = 18082;

    public static void main(String[] args) throws Exception {
        String path = args.length > 0 ? args[0] : "stubs/ad_config.json";
        String json = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        AdConfigServer.start(AD_CONFIG_PORT, json);
        RoomServer.start(ROOM_HTTP_PORT, ROOM_WS_PORT);
        System.out.println("Ad configuration on http://127.0.0.1:" + AD_CONFIG_PORT + "/ad_config, room server on http://127.0.0.1:"
                + ROOM_HTTP_PORT + " and ws://127.0.0.1:" + ROOM_WS_PORT);
        Thread.currentThread().join();
    }
}
