/* Stand-in for Google Mobile Ads' wrapper (shrunk name rp) of an ad listener. */
package c.c.a.b.h.a;

import c.c.a.b.a.c_2;

public class rp {
    public final c_2 a;

    public rp(c_2 listener) {
        this.a = listener;
    }
}
