/* Stand-in for Volley's StringRequest (shrunk name c.b.b.w.i): method (0 GET, 1 POST), url and the two
 * listeners; g() gives the POST params. */
package c.b.b.w;

import java.util.Map;

import c.b.b.p;

public class i {
    public final int a;
    public final String b;
    public final p.b_2 c;
    public final p.a_2 d;

    public i(int method, String url, p.b_2 listener, p.a_2 errorListener) {
        this.a = method;
        this.b = url;
        this.c = listener;
        this.d = errorListener;
    }

    public Map<String, String> g() {
        return null;
    }
}
