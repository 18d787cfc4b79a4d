/* Stand-in for Google Mobile Ads' initialization status (shrunk name rt) of a settings manager. */
package c.c.a.b.h.a;

public class rt {
    public final st manager;

    public rt(st manager) {
        this.manager = manager;
    }
}
