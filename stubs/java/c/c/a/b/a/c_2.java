/* Stand-in for Google Mobile Ads' AdListener (shrunk name c.c.a.b.a.c_2): c failed to load, f loaded,
 * g opened. */
package c.c.a.b.a;

public abstract class c_2 {
    public void c(m error) {
    }

    public void f() {
    }

    public void g() {
    }
}
