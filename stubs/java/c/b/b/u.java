/* Stand-in for Volley's log (VolleyLog, shrunk name c.b.b.u). */
package c.b.b;

import android.util.Log;

public class u {
    public static void b(String message) {
        Log.d("Volley", message);
    }
}
