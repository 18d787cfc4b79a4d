/* Stand-in for Google Mobile Ads' AdRequest (shrunk name c.c.a.b.a.f_2) and its builder a_2. */
package c.c.a.b.a;

public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
