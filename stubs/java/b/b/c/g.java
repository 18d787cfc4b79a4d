/* Stand-in for AppCompat's AlertDialog (shrunk name b.b.c.g) and its builder g.a_2, on the framework
 * AlertDialog: title, message and both buttons show. */
package b.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertController;

public class g extends AlertDialog {
    public final AlertController m = new AlertController();

    public g(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (m.f != null) {
            setMessage(m.f);
        }
        super.onCreate(savedInstanceState);
        m.F = findViewById(android.R.id.message);
    }

    public static class a_2 {
        public final Params a;

        public a_2(Context context) {
            a = new Params(context);
        }

        public g a() {
            g dialog = new g(a.context);
            dialog.setTitle(a.d);
            dialog.m.f = a.f;
            if (a.g != null) {
                dialog.setButton(BUTTON_POSITIVE, a.g, a.h);
            }
            if (a.i != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.i, a.j);
            }
            // Only cancelable is copied here, unlike AppCompat's builder, which also calls
            // setCanceledOnTouchOutside(true) when the dialog is cancelable.
            dialog.setCancelable(a.k);
            return dialog;
        }
    }

    public static class Params {
        public final Context context;
        public CharSequence d;
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public boolean k = true;

        Params(Context context) {
            this.context = context;
        }
    }
}
