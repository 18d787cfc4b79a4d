/* Stand-in for AndroidX ContextCompat (shrunk b.j.c.a_2): the permission check. */
package b.j.c;

import android.content.Context;
import android.os.Process;

public class a_2 {
    public static int a(Context context, String permission) {
        // No null check, unlike ContextCompat, which rejects a null permission.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
