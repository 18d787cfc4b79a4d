/* Stand-in for Google Mobile Ads' internal ad request (shrunk name ot) built from nt. */
package c.c.a.b.h.a;

import java.util.ArrayList;
import java.util.List;

public class ot {
    public final List<String> testDevices;

    public ot(nt builder) {
        this.testDevices = new ArrayList<>(builder.d);
    }
}
