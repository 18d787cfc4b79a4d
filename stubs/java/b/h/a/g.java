/* Stand-in for the shrunk size-code mapping b.h.a.g: callers pass 1 (small) or 2 (large), their
 * switches read 0 and 1. */
package b.h.a;

public class g {
    public static int e(int code) {
        return code - 1;
    }
}
