/*
 * Keeps one ad-configuration server and one room server running for the whole JVM, started lazily
 * by the first call to start or adConfig. Tests then swap the JSON the ad server answers with. The
 * synchronized null check makes later start calls return at once.
 */
package testsupport;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.server.AdConfigServer;
import standin.server.RoomServer;
import standin.server.StubServers;

/**
 * Starts the stand-in servers once per JVM and lets a test choose the served ad configuration.
 */
public class TestServers {
    private static AdConfigServer adConfigServer;

    public static synchronized void start() {
        if (adConfigServer != null) {
            return;
        }
        try {
            adConfigServer = AdConfigServer.start(StubServers.AD_CONFIG_PORT, sampleConfig());
            RoomServer.start(StubServers.ROOM_HTTP_PORT, StubServers.ROOM_WS_PORT);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The sample configuration that ships in stubs/. */
    public static String sampleConfig() throws Exception {
        // The relative path resolves against the working directory, so tests must run from a
        // folder that contains stubs/.
        return new String(Files.readAllBytes(Paths.get("stubs/ad_config.json")), StandardCharsets.UTF_8);
    }

    /** Serves this JSON from now on; null makes the request fail with HTTP 500. */
    public static void adConfig(String json) {
        start();
        // Takes effect for the next request the server receives, so it must be set before the
        // splash is built.
        adConfigServer.setJson(json);
    }
}
