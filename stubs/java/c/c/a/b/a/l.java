/* Stand-in for Google Mobile Ads' FullScreenContentCallback (shrunk name c.c.a.b.a.l): a dismissed,
 * b failed to show, c shown. */
package c.c.a.b.a;

public abstract class l {
    public void a() {
    }

    public void b(a_2 error) {
    }

    public void c() {
    }
}
