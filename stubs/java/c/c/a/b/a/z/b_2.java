/* Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (shrunk name c.c.a.b.a.z.b_2): b loaded
 * (callers override either form), a failed. */
package c.c.a.b.a.z;

import c.c.a.b.a.m;

public abstract class b_2 {
    public void b(Object ad) {
        b((a_2) ad);
    }

    public void b(a_2 ad) {
    }

    public void a(m error) {
    }
}
