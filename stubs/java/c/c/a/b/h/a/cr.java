/* Stand-in for Google Mobile Ads' client singleton (shrunk name cr): a the instance, c its client
 * API. */
package c.c.a.b.h.a;

public class cr {
    public static final cr a = new cr();

    public final ar c = new ar();
}
