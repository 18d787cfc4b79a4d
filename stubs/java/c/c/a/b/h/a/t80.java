/* Stand-in for Google Mobile Ads' wrapper (shrunk name t80) of a native-ad-loaded listener. */
package c.c.a.b.h.a;

import c.c.a.b.a.b0.b_2;

public class t80 {
    public final b_2.c_2 a;

    public t80(b_2.c_2 listener) {
        this.a = listener;
    }
}
