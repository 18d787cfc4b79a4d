/* Stand-in for the cache-folder supplier of Volley's disk cache (shrunk name c.b.b.w.j). */
package c.b.b.w;

import java.io.File;

public class j {
    public final File folder;

    public j(File folder) {
        this.folder = folder;
    }

    public File a() {
        return folder;
    }
}
