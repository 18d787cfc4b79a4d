/*
 * Holds the host, path, payload and listener for one request. Each call to connect starts a new
 * thread running ConnectionTask on this object, and nothing stops repeated calls.
 */
package app.net.socket;

import java.io.InputStream;
import java.util.Scanner;

public class SocketConnection {
    public final String host;
    public final String path;
    public final String payload;
    public final ConnectionListener listener;

    public SocketConnection(String host, String path, String payload, ConnectionListener listener) {
        this.host = host;
        this.path = path;
        this.payload = payload;
        this.listener = listener;
    }

    public static String readStream(InputStream inputStream) {
        // The \A delimiter matches only the start of input, so next() returns the whole stream as
        // one UTF-8 string; an empty stream yields an empty string.
        Scanner scanner = new Scanner(inputStream, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    public void connect() {
        new Thread(new ConnectionTask(this)).start();
    }

    public interface ConnectionListener {
        void onSuccess(String data);
        void onError(String error);
    }
}
