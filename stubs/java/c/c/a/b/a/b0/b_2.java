/* Stand-in for Google Mobile Ads' NativeAd (shrunk name c.c.a.b.a.b0.b_2): a() the star rating;
 * c_2 the listener for a loaded native ad. */
package c.c.a.b.a.b0;

public abstract class b_2 {
    public abstract Double a();

    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
