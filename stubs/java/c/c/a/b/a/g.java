/* Stand-in for Google Mobile Ads' AdSize (shrunk name c.c.a.b.a.g): width and height in dp; n marks
 * an adaptive size. */
package c.c.a.b.a;

public class g {
    public static final g a = new g(320, 50);
    public static final g e = new g(300, 250);
    public static final g i = new g(0, 0);

    public final int width;
    public final int height;
    public boolean n;

    public g(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
