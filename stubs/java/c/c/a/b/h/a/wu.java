/* Stand-in for a Google Mobile Ads flag (shrunk name wu) with its default value a. */
package c.c.a.b.h.a;

public class wu<T> {
    public final T a;

    public wu(T defaultValue) {
        this.a = defaultValue;
    }
}
