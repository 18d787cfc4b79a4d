/*
 * Shows the in-call controls and passes taps on to the host activity through CallEvents. The host
 * must implement CallEvents, because onAttach casts it. The report icon opens a balloon with block
 * and report choices, and report in turn opens a dialog of options. Disconnect is debounced and
 * asks for confirmation. The mic toggle dims its button when the mic is off. onStart reads the
 * launch arguments and hides camera switching for audio-only calls.
 */
package app.webrtc.client.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.balloon.ArrowAlignment;
import app.balloon.ArrowOrientation;
import app.balloon.BalloonAnimation;
import app.balloon.ShowBalloonTask;
import app.util.DisplayUtils;

import com.Mivavan.Chat.Video.Call.R;
import com.skydoves.balloon.Balloon;

public class CallFragment extends Fragment {
    /**
     * Set in onAttach, and null before the fragment is attached.
     */
    public CallEvents callEvents;
    public Context hostContext;
    public ImageButton micButton;
    public ImageButton switchCameraButton;
    /**
     * Defaults to true, which is kept when no arguments are supplied.
     */
    public boolean isVideoCall = true;
    /**
     * Starts at construction time, so a disconnect tap within 1200 ms of creating the fragment is
     * ignored.
     */
    public long lastClickTime = System.currentTimeMillis();
    public static final int NO_FLAGS = 0;

    /**
     * toggleMic returns the new enabled state, which the mic button uses to choose its alpha.
     */
    public interface CallEvents {
        void endCall();

        boolean toggleMic();

        void switchCamera();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement CallEvents.
        this.callEvents = (CallEvents) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        View controlView = inflater.inflate(R.layout.fragment_call, parent, false);
        // Stored so the listeners and ReportBannerCountTask can use the activity context later.
        hostContext = getActivity();


        ImageButton disconnectButton = controlView.findViewById(R.id.button_call_disconnect);

        ImageView reportButton = controlView.findViewById(R.id.iv_report);
        switchCameraButton = controlView.findViewById(R.id.button_call_switch_camera);
        micButton = controlView.findViewById(R.id.button_call_toggle_mic);


        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new balloon is built on every tap of the report icon.
                Balloon.Builder builder = new Balloon.Builder(hostContext);
                builder.y= R.layout.dialog_raise_issue;
                builder.f = DisplayUtils.dpToPx(builder.P, 10);
                builder.a(ArrowOrientation.RIGHT);
                builder.h= ArrowAlignment.ALIGN_ANCHOR;
                builder.g= 0.5f;
                builder.b= 0.55f;
                builder.m= DisplayUtils.dpToPxFloat(builder.P, 2f);
                builder.B= true;
                builder.H= BalloonAnimation.CIRCULAR;
                builder.N= false;
                Balloon balloon = new Balloon(builder.P, builder);

                // Showing is posted to the report button's message queue rather than done inline.
                reportButton.post(new ShowBalloonTask(balloon, reportButton, balloon, reportButton, 0, 0));

                TextView buttonBlock = balloon.l().findViewById(R.id.btn_block);
                TextView buttonReport = balloon.l().findViewById(R.id.btn_report);
                buttonBlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Blocking ends the call and then shows a toast, with nothing else done
                        // here.
                        callEvents.endCall();
                        Toast.makeText(hostContext, "User Blocked", Toast.LENGTH_SHORT).show();
                    }
                });
                buttonReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new dialog is created on each tap of the report choice.
                        Dialog dialog = new Dialog(hostContext);
                        // It must be requested before setContentView.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // Only the layout's own background shows.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.dialog_report_list);
                        dialog.setCancelable(true);
                        try {
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The first option ends the call with a toast, and the second just closes
                        // the dialog.
                        dialog.findViewById(R.id.btn_report1).setOnClickListener(new ReportSubmitListener(CallFragment.this));

                        dialog.findViewById(R.id.btn_report2).setOnClickListener(new DismissDialogListener(CallFragment.this, dialog));
                        // Handler() binds to the calling thread's looper, which is the UI thread
                        // in a click handler. The task runs 100 ms later.
                        new Handler().postDelayed(new ReportBannerCountTask(CallFragment.this), 100);
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                        balloon.k();
                    }
                });
            }
        });
        disconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long clickTime = System.currentTimeMillis();
                // A tap is accepted only 1200 ms or more after the last accepted one. For example,
                // with the last tap at 1000, a tap at 1900 (gap 900) is ignored, and a tap at 2300
                // (gap 1300) is accepted and becomes the new lastClickTime. The timestamp updates
                // even if the dialog is later cancelled.
                if (clickTime - lastClickTime >= 1200) {
                    lastClickTime = clickTime;

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Do you want to end video call?");
                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "okay",
                            new EndCallClickListener(CallFragment.this));

                    builder.setNegativeButton(
                            "Cancel",
                            new CancelDialogListener(CallFragment.this));

                    builder.create();
                    builder.show();
                }
            }
        });

        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callEvents.switchCamera();
            }
        });
        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean enabled = callEvents.toggleMic();
                // 1.0 means the mic is on; 0.3 dims the button while it is muted.
                micButton.setAlpha(enabled ? 1.0f : 0.3f);
            }
        });
        return controlView;
    }

    @Override
    public void onStart() {
        super.onStart();
        @SuppressWarnings("DataFlowIssue")
        Bundle args = getArguments();
        // Without arguments, the field defaults stay, so the call is treated as video.
        if (args != null) {
            args.getString("org.appspot.apprtc.ROOMID");
            // A missing key yields true.
            isVideoCall = args.getBoolean("org.appspot.apprtc.VIDEO_CALL", true);
            if (isVideoCall) {
                args.getBoolean("org.appsopt.apprtc.VIDEO_CAPTUREQUALITYSLIDER", false);
            }
        }
        // Runs whether or not arguments exist, so an audio call set in the arguments hides the
        // switch.
        if (!isVideoCall) {
            // The button keeps its layout space.
            switchCameraButton.setVisibility(View.INVISIBLE);
        }
    }

}
