/*
 * Makes a single POST with the connection's payload and reports exactly one outcome to the
 * connection's listener. The listener is called on this task's thread, not on the caller's.
 */
package app.net.socket;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One HTTP request of a SocketConnection, run on its own thread: the payload is posted to host + path,
 * the answer's body goes to onSuccess, a failure (no connection, or a status other than 200) to onError.
 */
public class ConnectionTask implements Runnable {
    public final SocketConnection connection;

    public ConnectionTask(SocketConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(connection.host + connection.path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            // Both timeouts are 10 seconds; a timeout is thrown as an IOException and so ends in
            // onError.
            http.setConnectTimeout(10000);
            http.setReadTimeout(10000);
            OutputStream outputStream = http.getOutputStream();
            outputStream.write(connection.payload.getBytes(StandardCharsets.UTF_8));
            outputStream.close();
            int responseCode = http.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                connection.listener.onError("HTTP " + responseCode + " from " + connection.host + connection.path);
                return;
            }
            connection.listener.onSuccess(SocketConnection.readStream(http.getInputStream()));
        } catch (IOException e) {
            // Also catches a malformed URL, since MalformedURLException is an IOException.
            connection.listener.onError("HTTP error: " + e.getMessage());
        }
    }
}
