/* Stand-in for the Balloon popup library's VectorTextView: a plain TextView; the app only uses it as a
 * field type (app.balloon.views.BalloonViews). */
package com.skydoves.balloon.vectortext;

import android.content.Context;
import android.widget.TextView;

public class VectorTextView extends TextView {
    public VectorTextView(Context context) {
        super(context);
    }
}
