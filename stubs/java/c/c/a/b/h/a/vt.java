/* Stand-in for Google Mobile Ads' media content (shrunk name vt) of a native ad. */
package c.c.a.b.h.a;

public class vt {
    public final Object a;

    public vt(Object media) {
        this.a = media;
    }
}
