/*
 * Tracks the room socket in WebSocketState and decides, per message, whether it goes over the
 * socket or, before registration, as an HTTP post to postUrl. register may come before or after
 * the socket opens: the ids are stored first, and onOpen registers with them later. Every observer
 * callback is reposted to the client's handler, so state changes on one thread only. The closed
 * flag tells a close this side started apart from a drop.
 */
package app.webrtc.client;

import android.util.Log;

import app.net.socket.SocketConnection;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketConnectionObserver;

import org.json.JSONObject;

import java.util.Map;

/**
 * The room's WebSocket: registers this client in its room, then sends and receives the callers'
 * messages. Until it is registered, messages are posted to the room server (postUrl) instead.
 * Used on the WsRtcClient's thread; the socket's events are handed there.
 */
public class WebSocketChannelClient {
    public static final String TAG = "WSChannelRTCClient";

    public enum WebSocketState { NEW, CONNECTED, REGISTERED, CLOSED, ERROR }

    public final WsRtcClient client;
    /**
     * NEW, then CONNECTED on open, REGISTERED after register, and CLOSED or ERROR at the end.
     */
    public WebSocketState state = WebSocketState.NEW;
    public String wsUrl;
    public String postUrl;
    public String roomId;
    public String clientId;
    /** Set when this side closes the socket, so that the close is not an error. */
    public boolean closed;
    public WebSocketConnection socket;
    public WebSocketObserver observer;

    public WebSocketChannelClient(WsRtcClient client) {
        this.client = client;
    }

    /** Registers this client on the room's socket, at once if it is open, else when it opens. */
    public void register(String roomId, String clientId) {
        this.roomId = roomId;
        this.clientId = clientId;
        // Before the socket opens, or once already registered, this only stores the ids; onOpen
        // registers with them when the socket opens.
        if (state != WebSocketState.CONNECTED) {
            Log.d(TAG, "WebSocket register() in state " + state);
            return;
        }
        // Example: {"cmd":"register","roomid":"r1","clientid":"c1"}; Map.of throws
        // NullPointerException on a null value, so both ids must be set.
        socket.sendTextMessage(new JSONObject(Map.of("cmd", "register", "roomid", roomId, "clientid", clientId)).toString());
        state = WebSocketState.REGISTERED;
    }

    public void send(String message) {
        if (state == WebSocketState.REGISTERED) {
            socket.sendTextMessage(message);
        } else {
            // Not registered: the message is posted to postUrl instead, and the client's
            // postListener checks the reply.
            new SocketConnection(postUrl, "", message, client.postListener).connect();
        }
    }

    public void disconnect() {
        // Does nothing before the socket exists or once closed, so a second call has no effect.
        if (socket != null && state != WebSocketState.CLOSED) {
            // Set before disconnect, so the resulting onClose is not reported as an error.
            closed = true;
            socket.disconnect();
            state = WebSocketState.CLOSED;
        }
    }

    public void reportError(String errorMessage) {
        // ERROR keeps a later onClose from reporting the same failure again.
        state = WebSocketState.ERROR;
        client.reportError(errorMessage);
    }

    public class WebSocketObserver implements WebSocketConnectionObserver {
        /** The argument is not used. */
        public WebSocketObserver(Object unused) {
        }

        @Override
        public void onOpen() {
            client.handler.post(() -> {
                Log.d(TAG, "WebSocket connection opened to: " + wsUrl);
                state = WebSocketState.CONNECTED;
                // roomId is null until register has been called; if it is set, registration
                // happens now.
                if (roomId != null) {
                    register(roomId, clientId);
                }
            });
        }

        @Override
        public void onClose(WebSocketCloseNotification code, String reason) {
            client.handler.post(() -> {
                Log.d(TAG, "WebSocket connection closed. Code: " + code + ". Reason: " + reason);
                // Only an unexpected close is reported; after disconnect or an earlier error it is
                // only logged.
                if (!closed && state != WebSocketState.ERROR) {
                    reportError("WebSocket connection closed: " + code);
                }
                state = WebSocketState.CLOSED;
            });
        }

        @Override
        public void onTextMessage(String payload) {
            client.handler.post(() -> {
                // Messages that arrive before registration are dropped.
                if (state == WebSocketState.REGISTERED) {
                    client.onWebSocketMessage(payload);
                }
            });
        }
    }
}
