/* Stand-in for AndroidX ActivityCompat (shrunk b.j.b.a_2): the permission request. */
package b.j.b;

import android.app.Activity;

public class a_2 {
    public static void c(Activity activity, String[] permissions, int requestCode) {
        // No SDK-level check, unlike ActivityCompat, which answers requests itself below API 23.
        activity.requestPermissions(permissions, requestCode);
    }
}
