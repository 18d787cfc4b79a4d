/*
 * Robolectric tests of the in-call controls. Each test opens a video CallActivity in a room of its
 * own through startCall, taps views by id, and checks the dialogs, popups, toasts and capturer
 * state that follow. Between steps, idle() runs the main looper. For work queued on
 * PeerConnectionClient.executor, the tests submit an empty task and wait on get() before reading
 * client fields. Repeat taps are gated by the CallFragment's lastClickTime field, and moving it
 * back 1200 ms lets the next tap through.
 */
package app.webrtc.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import app.webrtc.client.PeerConnectionClient;

import com.Mivavan.Chat.Video.Call.R;
import com.Mivavan.Chat.Video.Call.activity.CallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.webrtc.CameraVideoCapturer;

import testsupport.TestServers;

@RunWith(RobolectricTestRunner.class)
public class CallControlsTest {
    @Before
    public void startServers() {
        TestServers.start();
    }

    @Test
    public void hangUpAndBackAskBeforeEndingTheCall() {
        CallActivity caller = startCall();
        View hangUp = caller.findViewById(R.id.button_call_disconnect);
        // Within 1200 ms of the last accepted tap (or of the controls' creation): ignored.
        fragment(caller).lastClickTime = System.currentTimeMillis();
        hangUp.performClick();
        // The ignored tap opens no confirmation, so the most recent dialog is still the activity's
        // own progress dialog.
        assertSame(caller.progressDialog, ShadowDialog.getLatestDialog());

        // Moving the last accepted tap 1200 ms into the past reaches the threshold, so this tap is
        // accepted and the end-call question appears.
        fragment(caller).lastClickTime -= 1200;
        hangUp.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to end video call?", shadowOf(confirm).getMessage().toString());
        // The negative answer keeps the call: the dialog closes and the activity does not finish.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(confirm.isShowing());
        assertFalse(caller.isFinishing());

        // Back asks the same question, here compared with the call_end_question string, and the
        // positive answer finishes the activity.
        caller.onBackPressed();
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(caller.getString(R.string.call_end_question), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(caller.isFinishing());

        // A fresh call checks that the positive answer reached from the hang-up button also
        // finishes the activity.
        caller = startCall();
        fragment(caller).lastClickTime -= 1200;
        caller.findViewById(R.id.button_call_disconnect).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(caller.isFinishing());
    }

    @Test
    public void micDimsAndSwitchCameraFlipsTheCamera() throws Exception {
        CallActivity caller = startCall();
        View mic = caller.findViewById(R.id.button_call_toggle_mic);
        mic.performClick();
        // Muting dims the button to 0.3 alpha and clears micEnabled, and unmuting restores full
        // alpha.
        assertEquals(0.3f, mic.getAlpha(), 0f);
        assertFalse(caller.micEnabled);
        // The audio track is changed on the executor, so the empty task's get() returns only once
        // that earlier work is done.
        PeerConnectionClient.executor.submit(() -> { }).get();
        assertFalse("the sent audio is muted", caller.peerConnectionClient.localAudioTrack.enabled());
        mic.performClick();
        assertEquals(1.0f, mic.getAlpha(), 0f);

        PeerConnectionClient client = caller.peerConnectionClient;
        // The camera capturer is set on another thread, so the loop polls every 5 ms while running
        // the main looper, and fails after 10 s if no CameraVideoCapturer appears.
        long deadline = System.currentTimeMillis() + 10000;
        while (!(client.videoCapturer instanceof CameraVideoCapturer)) {
            if (System.currentTimeMillis() > deadline) {
                fail("no camera");
            }
            Thread.sleep(5);
            idle();
        }
        // The switch runs on the executor, and after waiting on it the capturer must report
        // frontFacing as false.
        caller.findViewById(R.id.button_call_switch_camera).performClick();
        PeerConnectionClient.executor.submit(() -> { }).get();
        assertFalse(((CameraVideoCapturer) client.videoCapturer).frontFacing);
        caller.disconnect();
    }

    @Test
    public void reportBalloonBlocksOrReports() {
        CallActivity caller = startCall();
        // Block finishes the call and toasts "User Blocked".
        openBalloon(caller).findViewById(R.id.btn_block).performClick();
        assertTrue(caller.isFinishing());
        assertEquals("User Blocked", ShadowToast.getTextOfLatestToast());

        caller = startCall();
        View balloon = openBalloon(caller);
        // Report hides the balloon and shows a dialog of choices. btn_report2 only closes that
        // dialog and leaves the call up, while btn_report1 below finishes the activity with a
        // success toast.
        balloon.findViewById(R.id.btn_report).performClick();
        assertFalse(latestPopup().isShowing());
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list.isShowing());
        list.findViewById(R.id.btn_report2).performClick();
        assertFalse(list.isShowing());
        assertFalse(caller.isFinishing());

        openBalloon(caller).findViewById(R.id.btn_report).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_report1).performClick();
        assertTrue(caller.isFinishing());
        assertEquals("Report Submitted successfully", ShadowToast.getTextOfLatestToast());
    }

    /** As MainActivity opens it, in a room of its own. */
    private static CallActivity startCall() {
        // setup() takes the activity through create, start and resume. The nanoTime suffix keeps
        // each call out of rooms used by earlier calls.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallActivity.class)
                .putExtra(CallActivity.EXTRA_ROOMID, "controls" + System.nanoTime())
                .putExtra(CallActivity.EXTRA_VIDEO_CALL, true);
        CallActivity caller = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        idle();
        return caller;
    }

    private static CallFragment fragment(CallActivity caller) {
        // The call controls live in the fragment held in call_fragment_container, and the tests
        // reach its lastClickTime through this cast.
        return (CallFragment) caller.getFragmentManager().findFragmentById(R.id.call_fragment_container);
    }

    /** Taps the report icon; the balloon shows once the posted task runs. */
    private static View openBalloon(CallActivity caller) {
        caller.findViewById(R.id.iv_report).performClick();
        idle();
        // The application shadow returns the most recently shown popup, so this is the balloon
        // that the tap just opened.
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void idle() {
        // Runs every task that is currently due on the main looper, including ones posted by the
        // taps above.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
