/* Stand-in for Autobahn's WebSocketConnection: hands on to Java-WebSocket's client and delivers open,
 * text messages and close to its observer on the main looper. */
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

public class WebSocketConnection {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebSocketClient client;

    public void connect(URI uri, final WebSocketConnectionObserver observer) throws WebSocketException {
        if (!"ws".equals(uri.getScheme()) && !"wss".equals(uri.getScheme())) {
            throw new WebSocketException("Not a WebSocket URI: " + uri);
        }
        client = new WebSocketClient(uri) {
            private boolean opened;

            @Override
            public void onOpen(ServerHandshake handshake) {
                opened = true;
                mainHandler.post(observer::onOpen);
            }

            @Override
            public void onMessage(String message) {
                mainHandler.post(() -> observer.onTextMessage(message));
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // Only three notifications come out: NORMAL for close code 1000, CONNECTION_LOST
                // after opening, CANNOT_CONNECT before; Autobahn also reports protocol and
                // internal errors.
                WebSocketConnectionObserver.WebSocketCloseNotification notification = code == CloseFrame.NORMAL
                        ? WebSocketConnectionObserver.WebSocketCloseNotification.NORMAL
                        : opened ? WebSocketConnectionObserver.WebSocketCloseNotification.CONNECTION_LOST
                        : WebSocketConnectionObserver.WebSocketCloseNotification.CANNOT_CONNECT;
                mainHandler.post(() -> observer.onClose(notification, reason));
            }

            @Override
            public void onError(Exception ex) {
                // onClose follows every error.
            }
        };
        client.connect();
    }

    public void sendTextMessage(String payload) {
        client.send(payload);
    }

    public void disconnect() {
        if (client != null) {
            client.close();
        }
    }
}
