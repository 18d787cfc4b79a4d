/* Stand-in for Google Mobile Ads' mediation adapter creator (shrunk name m50). */
package c.c.a.b.h.a;

public class m50 {
}
