/*
 * Runs one call from room join to hang-up. onCreate reads the intent extras into
 * PeerConnectionParameters and RoomInfo and creates the signaling and peer connection clients.
 * When screen capture is asked for, it waits for the capture permission before startCall. The join
 * answer reaches onConnectedToRoom through RoomConnectedRunnable, which builds the peer connection
 * and then offers or answers. Peer connection callbacks come in off the UI thread and are posted
 * back to it as tasks carrying the ms elapsed since startCall. disconnect closes and nulls both
 * clients, which every later callback checks, and errors go through CallErrorTask so only the
 * first one is shown.
 */
package com.Mivavan.Chat.Video.Call.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import b.b.c.j;

import app.ads.listeners.CallDismissDialogListener;
import app.ads.listeners.CallEndDialogListener;
import app.ads.listeners.CallHangupDialogListener;
import app.ads.listeners.DtlsConnectedTask;
import app.ads.listeners.DtlsDisconnectedTask;
import app.ads.listeners.IceCandidateTask;
import app.ads.listeners.IceCandidatesTask;
import app.ads.listeners.IceConnectedTask;
import app.ads.listeners.IceDisconnectedTask;
import app.ads.listeners.ScreenCaptureStopCallback;
import app.ads.listeners.SdpSendTask;
import app.ads.listeners.StatsCheckTask;
import app.webrtc.client.PeerConnectionClient;
import app.webrtc.client.RoomConnectionMessages;
import app.webrtc.client.RtcClient;
import app.webrtc.client.WsRtcClient;
import app.webrtc.client.ui.CallFragment;

import com.Mivavan.Chat.Video.Call.R;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.IceCandidate;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;

/**
 * The video call: joins the room named in the intent, connects to the other caller and shows the
 * call controls (CallFragment) over the two video views.
 */
public class CallActivity extends j implements CallFragment.CallEvents, PeerConnectionClient.PeerConnectionEvents {
    /**
     * Log tag for every line that reportStatus and the stats callback write.
     */
    public static final String TAG = "_CallRTCClient_";
    /**
     * Extra keys read in onCreate; the whole extras bundle is also handed to CallFragment as its
     * arguments. MainActivity sets only the room id and the video flag, so the other extras fall
     * back to the defaults given in onCreate.
     */
    public static final String EXTRA_ROOMID = "org.appspot.apprtc.ROOMID";
    public static final String EXTRA_VIDEO_CALL = "org.appspot.apprtc.VIDEO_CALL";
    public static final String EXTRA_LOOPBACK = "org.appspot.apprtc.LOOPBACK";
    public static final String EXTRA_URL_PARAMETERS = "org.appspot.apprtc.URL_PARAMETERS";
    public static final String EXTRA_VIDEO_BITRATE = "org.appspot.apprtc.VIDEO_BITRATE";
    public static final String EXTRA_SAVE_INPUT_AUDIO_TO_FILE = "org.appspot.apprtc.SAVE_INPUT_AUDIO_TO_FILE";
    public static final String EXTRA_SCREENCAPTURE = "org.appspot.apprtc.SCREENCAPTURE";
    /**
     * Request code of the screen capture permission prompt; onActivityResult ignores results that
     * carry any other code.
     */
    public static final int CAPTURE_PERMISSION_REQUEST_CODE = 1;
    /** A call whose ICE has not connected by then ends (StatsCheckTask). */
    public static final long ICE_TIMEOUT_MS = 30000;

    /**
     * Main-thread handler holding the delayed StatsCheckTask; disconnect clears everything posted
     * to it, so the check never runs after hang-up.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean connected;
    public boolean iceConnected;
    /**
     * Set by the first CallErrorTask; it stops later errors from opening a second dialog and makes
     * disconnect report RESULT_CANCELED.
     */
    public boolean isError;
    /**
     * Starts true; toggleMic flips it even before the peer connection exists.
     */
    public boolean micEnabled = true;
    public boolean screencaptureEnabled;
    /**
     * Set in startCall. The SDP, ICE and DTLS tasks receive now minus this value: a call started
     * at 1000 whose ICE connects at 4200 reports 3200 ms.
     */
    public long callStartedTimeMs;
    public ProgressDialog progressDialog;
    public RtcClient signalingClient;
    public RoomConnectionMessages.RoomInfo roomInfo;
    public RoomConnectionMessages.RoomResponse signalingParameters;
    public PeerConnectionClient peerConnectionClient;
    public PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;
    /**
     * Permission result saved by onActivityResult and handed to ScreenCapturerAndroid in
     * onConnectedToRoom; it stays null when screen capture is off.
     */
    public Intent mediaProjectionPermissionResultData;
    public SurfaceViewRenderer pipRenderer;
    public SurfaceViewRenderer fullscreenRenderer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        pipRenderer = findViewById(R.id.pip_video_view);
        fullscreenRenderer = findViewById(R.id.fullscreen_video_view);
        // Hides the small view and mirrors the full-screen one before any video arrives, so the
        // two renderers must be looked up first.
        updateVideoViews(true);

        Intent intent = getIntent();
        String roomId = intent.getStringExtra(EXTRA_ROOMID);
        // An absent or empty room id ends the activity before any client is created, so those
        // fields stay null.
        if (roomId == null || roomId.isEmpty()) {
            Log.e(TAG, "Incorrect room ID in intent!");
            finish();
            return;
        }
        screencaptureEnabled = intent.getBooleanExtra(EXTRA_SCREENCAPTURE, false);
        // When the extras are missing, video defaults on, the bitrate to 0 and audio saving off.
        peerConnectionParameters = new PeerConnectionClient.PeerConnectionParameters(
                intent.getBooleanExtra(EXTRA_VIDEO_CALL, true), intent.getIntExtra(EXTRA_VIDEO_BITRATE, 0),
                intent.getBooleanExtra(EXTRA_SAVE_INPUT_AUDIO_TO_FILE, false));
        // The server address comes from resources, loopback defaults off, and the URL parameters
        // may be null.
        roomInfo = new RoomConnectionMessages.RoomInfo(getString(R.string.room_server_url), roomId,
                intent.getBooleanExtra(EXTRA_LOOPBACK, false), intent.getStringExtra(EXTRA_URL_PARAMETERS));
        signalingClient = new WsRtcClient(this);
        // The application context is passed here, not the activity.
        peerConnectionClient = new PeerConnectionClient(getApplicationContext(), peerConnectionParameters, this);

        CallFragment callFragment = new CallFragment();
        callFragment.setArguments(intent.getExtras());
        getFragmentManager().beginTransaction().add(R.id.call_fragment_container, callFragment).commit();

        // With screen capture, the call waits for the user's answer to the prompt, and startCall
        // then runs from onActivityResult.
        if (screencaptureEnabled) {
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), CAPTURE_PERMISSION_REQUEST_CODE);
        } else {
            startCall();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAPTURE_PERMISSION_REQUEST_CODE) {
            // On a refusal the call never starts: the error dialog is shown directly, since this
            // already runs on the UI thread.
            if (resultCode != RESULT_OK) {
                new CallErrorTask(this, "Screen capture was not allowed.").run();
                return;
            }
            mediaProjectionPermissionResultData = data;
            startCall();
        }
    }

    public void startCall() {
        // Taken before connecting, so every elapsed time includes the room join.
        callStartedTimeMs = System.currentTimeMillis();
        reportStatus(this, "Connecting to: " + roomInfo.baseUrl);
        signalingClient.connectToRoom(roomInfo);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.call_connecting));
        // Not cancelable, so the user cannot dismiss it while the room is joining; disconnect
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // If the call is still up after ICE_TIMEOUT_MS, StatsCheckTask runs; disconnect removes it
        // before then.
        handler.postDelayed(new StatsCheckTask(this), ICE_TIMEOUT_MS);
    }

    /** The room's join answer (RoomConnectedRunnable): creates the peer connection, then offers or answers. */
    public void onConnectedToRoom(RoomConnectionMessages.RoomResponse params) {
        // The client is null after disconnect, so a join answer that arrives after hang-up is
        // dropped.
        if (peerConnectionClient == null) {
            return;
        }
        signalingParameters = params;
        reportStatus(this, "Joined room, initiator: " + params.isInitiator);
        VideoCapturer videoCapturer = null;
        // Audio-only calls pass a null capturer; otherwise the screen or the camera is captured,
        // as chosen in onCreate.
        if (peerConnectionParameters.videoCallEnabled) {
            videoCapturer = screencaptureEnabled
                    ? new ScreenCapturerAndroid(mediaProjectionPermissionResultData, new ScreenCaptureStopCallback(this))
                    : new CameraVideoCapturer();
        }
        peerConnectionClient.createPeerConnection(videoCapturer);
        // The initiator offers. A joiner answers only when the join answer already carries the
        // offer; otherwise it waits for onRemoteDescription.
        if (params.isInitiator) {
            peerConnectionClient.createOffer();
        } else if (params.offerSdp != null) {
            peerConnectionClient.setRemoteDescription(params.offerSdp);
            peerConnectionClient.createAnswer();
        }
        // Candidates that came with the join answer are added only after the peer connection and,
        // for a joiner, its remote description exist.
        for (IceCandidate candidate : params.iceCandidates) {
            peerConnectionClient.addRemoteIceCandidate(candidate);
        }
    }

    /** The other caller's offer or answer (from the signaling thread). */
    public void onRemoteDescription(final SessionDescription sdp) {
        // This comes from another thread, so it is posted to the UI thread and rechecks the
        // client, which disconnect may have nulled meanwhile. An answer is only set; an offer is
        // also answered.
        runOnUiThread(() -> {
            if (peerConnectionClient != null) {
                peerConnectionClient.setRemoteDescription(sdp);
                if (sdp.type == SessionDescription.Type.OFFER) {
                    peerConnectionClient.createAnswer();
                }
            }
        });
    }

    public void onRemoteIceCandidate(final IceCandidate candidate) {
        runOnUiThread(() -> {
            if (peerConnectionClient != null) {
                peerConnectionClient.addRemoteIceCandidate(candidate);
            }
        });
    }

    public void onRemoteIceCandidatesRemoved(final IceCandidate[] candidates) {
        runOnUiThread(() -> {
            if (peerConnectionClient != null) {
                peerConnectionClient.removeRemoteIceCandidates(candidates);
            }
        });
    }

    @Override
    public void onLocalDescription(SessionDescription sdp) {
        // Each peer connection callback below is posted to the UI thread as a task; the timed ones
        // carry the ms since startCall.
        runOnUiThread(new SdpSendTask(this, sdp, System.currentTimeMillis() - callStartedTimeMs));
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        runOnUiThread(new IceCandidateTask(this, candidate));
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        runOnUiThread(new IceCandidatesTask(this, candidates));
    }

    @Override
    public void onIceConnected() {
        runOnUiThread(new IceConnectedTask(this, System.currentTimeMillis() - callStartedTimeMs));
    }

    @Override
    public void onIceDisconnected() {
        runOnUiThread(new IceDisconnectedTask(this));
    }

    @Override
    public void onConnected() {
        runOnUiThread(new DtlsConnectedTask(this, System.currentTimeMillis() - callStartedTimeMs));
    }

    @Override
    public void onDisconnected() {
        runOnUiThread(new DtlsDisconnectedTask(this));
    }

    @Override
    public void onPeerConnectionStatsReady(StatsReport[] reports) {
        // Stats are only logged, on the thread that delivered them.
        for (StatsReport report : reports) {
            Log.d(TAG, "Stats: " + report);
        }
    }

    @Override
    public void onPeerConnectionError(String description) {
        // Routed through CallErrorTask so that only the first error shows a dialog.
        runOnUiThread(new CallErrorTask(this, description));
    }

    public static void reportStatus(CallActivity activity, String status) {
        // Reads roomInfo, so this must be called only after onCreate has built it.
        Log.d(TAG, activity.roomInfo.roomId + ": " + status);
    }

    /** Before the call connects only the full-screen view shows; then the small local view joins it. */
    public void updateVideoViews(boolean localOnly) {
        // With localOnly true, the small view is gone and the full-screen view is mirrored. With
        // false, the small view shows and the full-screen view is unmirrored. The small view is
        // always mirrored.
        pipRenderer.setVisibility(localOnly ? View.GONE : View.VISIBLE);
        pipRenderer.setMirror(true);
        fullscreenRenderer.setMirror(localOnly);
    }

    /** Leaves the room, closes the peer connection and finishes. */
    public void disconnect() {
        // A null token removes every callback and message, including the pending StatsCheckTask.
        handler.removeCallbacksAndMessages(null);
        if (signalingClient != null) {
            signalingClient.disconnectFromRoom();
            // Nulling both clients makes later callbacks and onConnectedToRoom do nothing, and
            // makes a second disconnect skip these steps.
            signalingClient = null;
        }
        if (peerConnectionClient != null) {
            peerConnectionClient.close();
            peerConnectionClient = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // RESULT_OK only when the call had connected and no error was reported.
        setResult(connected && !isError ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    public void disconnectWithErrorMessage(String errorMessage) {
        // Not cancelable, so the only way out of this dialog is the ok button and its
        // CallHangupDialogListener.
        new AlertDialog.Builder(this)
                .setTitle(R.string.call_error_title)
                .setMessage(errorMessage)
                .setCancelable(false)
                .setNeutralButton(android.R.string.ok, new CallHangupDialogListener(this))
                .create()
                .show();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action with a question; the call ends only through
        // CallEndDialogListener.
        new AlertDialog.Builder(this)
                .setMessage(R.string.call_end_question)
                .setCancelable(true)
                .setPositiveButton(android.R.string.yes, new CallEndDialogListener(this))
                .setNegativeButton(android.R.string.no, new CallDismissDialogListener(this))
                .create()
                .show();
    }

    @Override
    public void endCall() {
        disconnect();
    }

    @Override
    public boolean toggleMic() {
        // Returns the new state so the caller can show it; the flag flips even when there is no
        // peer connection.
        micEnabled = !micEnabled;
        if (peerConnectionClient != null) {
            peerConnectionClient.setAudioEnabled(micEnabled);
        }
        return micEnabled;
    }

    @Override
    public void switchCamera() {
        if (peerConnectionClient != null) {
            peerConnectionClient.switchCamera();
        }
    }

    /** Shows a call error once; its ok ends the call. */
    public static class CallErrorTask implements Runnable {
        public final CallActivity activity;
        public final String description;

        public CallErrorTask(CallActivity activity, String description) {
            this.activity = activity;
            this.description = description;
        }

        @Override
        public void run() {
            // Both callers shown run this on the UI thread, so the check and the set cannot
            // interleave.
            if (!activity.isError) {
                activity.isError = true;
                activity.disconnectWithErrorMessage(description);
            }
        }
    }
}
