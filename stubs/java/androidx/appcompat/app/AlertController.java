/* Stand-in for AppCompat's AlertController: the message (f) and its view (F) that callers set. */
package androidx.appcompat.app;

import android.widget.TextView;

public class AlertController {
    public CharSequence f;
    public TextView F;
}
