/* Stand-in for Volley's RequestQueue (shrunk name c.b.b.o): each added request goes out over HTTP on
 * a worker thread; the answer comes back on the main looper. */
package c.b.b;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class o {
    /** The disk cache. */
    public final c.b.b.w.d_2 e;

    public o(c.b.b.w.d_2 cache) {
        this.e = cache;
    }

    /** Adds the request: it is sent at once. Method 0 is GET, 1 is POST with the request's params. */
    public c.b.b.w.i a(final c.b.b.w.i request) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each request gets its own thread and never reads or fills the disk cache e. Volley
        // instead serves cacheable GET answers from that cache and uses a fixed pool of network
        // dispatchers.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                t error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.b).openConnection();
                    connection.setRequestMethod(request.a == 1 ? "POST" : "GET");
                    connection.setUseCaches(false);
                    Map<String, String> params = request.g();
                    if (request.a == 1 && params != null) {
                        StringBuilder form = new StringBuilder();
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            form.append(form.length() == 0 ? "" : "&")
                                    .append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                        }
                        connection.setDoOutput(true);
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    int status = connection.getResponseCode();
                    if (status < 200 || status > 299) {
                        error = new t("HTTP " + status + " from " + request.b);
                    } else {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        try (InputStream in = connection.getInputStream()) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                bytes.write(buffer, 0, n);
                            }
                        }
                        // Always decodes as UTF-8, unlike StringRequest, which takes the charset
                        // from the Content-Type header.
                        body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    error = new t(e.toString());
                }
                final String answer = body;
                final t failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            request.d.a(failure);
                        } else {
                            request.c.a(answer);
                        }
                    }
                });
            }
        }).start();
        return request;
    }
}
