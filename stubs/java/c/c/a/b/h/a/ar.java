/* Stand-in for Google Mobile Ads' client API (shrunk name ar) that ad-loader builders are made from. */
package c.c.a.b.h.a;

public class ar {
}
