/* Stand-in for Google Mobile Ads' flag registry (shrunk name fv): a(context) loads the flags, j3 one
 * flag, a(flag) reads a flag's value. */
package c.c.a.b.h.a;

import android.content.Context;

public class fv {
    public static final wu<Boolean> j3 = new wu<>(Boolean.TRUE);

    public static void a(Context context) {
    }

    public <T> T a(wu<T> flag) {
        return flag.a;
    }
}
