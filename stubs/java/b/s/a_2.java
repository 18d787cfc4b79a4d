/* Stand-in for Volley's request-queue factory (Volley.newRequestQueue, shrunk name b.s.a_2.s). */
package b.s;

import android.content.Context;

import java.io.File;

public class a_2 {
    /** A new request queue whose disk cache lives in the app's cache folder "volley". */
    public static c.b.b.o s(Context context) {
        File folder = new File(context.getCacheDir(), "volley");
        folder.mkdirs();
        return new c.b.b.o(new c.b.b.w.d_2(new c.b.b.w.j(folder)));
    }
}
