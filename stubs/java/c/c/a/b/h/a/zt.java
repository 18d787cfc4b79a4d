/* Stand-in for Google Mobile Ads' empty ad-loader builder (shrunk name zt): no ad unit and no
 * listeners, so a loader made from it sends nothing. */
package c.c.a.b.h.a;

public class zt {
    public String adUnitId;
    public t80 nativeListener;
    public rp adListener;
}
