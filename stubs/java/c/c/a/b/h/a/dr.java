/* Stand-in for Google Mobile Ads' client singleton (shrunk name dr): a the instance, d its flag
 * reader. */
package c.c.a.b.h.a;

public class dr {
    public static final dr a = new dr();

    public final fv d = new fv();
}
