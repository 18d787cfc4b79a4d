/*
 * Handles a report choice by ending the call through the fragment's CallEvents. It then shows a
 * confirmation toast, using the fragment's activity as context.
 */
package app.webrtc.client.ui;

import android.view.View;
import android.widget.Toast;

public class ReportSubmitListener implements View.OnClickListener {
    public final CallFragment fragment;

    public ReportSubmitListener(CallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.callEvents.endCall();
        Toast.makeText(this.fragment.getActivity(), "Report Submitted successfully", Toast.LENGTH_SHORT).show();

    }
}
