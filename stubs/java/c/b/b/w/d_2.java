/* Stand-in for Volley's DiskBasedCache (shrunk name c.b.b.w.d_2): the entry map, its total size and
 * the folder supplier. */
package c.b.b.w;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds no files, unlike Volley's DiskBasedCache, which stores entries on disk.
 */
public class d_2 {
    public final Map<String, Object> a = new LinkedHashMap<>();
    public long b = 0L;
    public final j c_4;

    public d_2(j folderSupplier) {
        this.c_4 = folderSupplier;
    }
}
