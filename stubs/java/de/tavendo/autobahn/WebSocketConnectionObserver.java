/* Stand-in for Autobahn's connection observer: what a WebSocketConnection reports, on the main looper. */
package de.tavendo.autobahn;

public interface WebSocketConnectionObserver {
    enum WebSocketCloseNotification { NORMAL, CANNOT_CONNECT, CONNECTION_LOST }

    void onOpen();

    void onClose(WebSocketCloseNotification code, String reason);

    void onTextMessage(String payload);
}
