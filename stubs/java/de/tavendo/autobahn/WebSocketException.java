/* Stand-in for Autobahn's WebSocketException: a socket that cannot be opened. */
package de.tavendo.autobahn;

public class WebSocketException extends Exception {
    public WebSocketException(String message) {
        super(message);
    }
}
