/* Stand-in for Google Mobile Ads' internal ad-request builder (shrunk name nt): d the test devices. */
package c.c.a.b.h.a;

import java.util.ArrayList;
import java.util.List;

public class nt {
    public final List<String> d = new ArrayList<>();
}
