/* Stand-in for Google Mobile Ads' LoadAdError (shrunk name c.c.a.b.a.m): an AdError plus the ad unit
 * that failed (d). */
package c.c.a.b.a;

public class m extends a_2 {
    public final String d;

    public m(int code, String message, String adUnitId) {
        super(code, message);
        this.d = adUnitId;
    }

    /** The one load error of the stand-in: a request without an ad unit id. */
    public static m noAdUnitId(String adUnitId) {
        return new m(1, "Invalid request: missing ad unit id", adUnitId);
    }
}
