package com.Mivavan.Chat.Video.Call.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;



import app.net.socket.SocketConnection;
import app.webrtc.client.AudioRecorder;
import app.webrtc.client.PeerConnectionClient;

import com.Mivavan.Chat.Video.Call.MainActivity;
import com.Mivavan.Chat.Video.Call.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.webrtc.IceCandidate;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SessionDescription;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import testsupport.TestServers;

@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {
    /**
     * The counter combined with nanoTime keeps room names distinct between calls, even within a
     * single test.
     */
    private static final AtomicInteger rooms = new AtomicInteger();

    @Before
    public void startServers() {
        TestServers.start();
    }

    @Test
    public void twoCallersMeetThroughTheRoomAndAThirdFindsItFull() throws Exception {
        // The start button fires the CallActivity intent, which is reused with a fresh room so the
        // test does not share the default call_room_id.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_start_call).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(main.getString(R.string.call_room_id), intent.getStringExtra(CallActivity.EXTRA_ROOMID));
        String room = room();
        intent.putExtra(CallActivity.EXTRA_ROOMID, room);

        CallActivity first = start(new Intent(intent));
        // The second caller waits until the first has its signaling parameters, so the first joins
        // an empty room and becomes the initiator.
        waitFor(() -> first.signalingParameters != null);
        CallActivity second = start(new Intent(intent));
        waitFor(() -> first.connected && second.connected);
        assertTrue(first.signalingParameters.isInitiator);
        assertFalse(second.signalingParameters.isInitiator);
        for (CallActivity caller : new CallActivity[] {first, second}) {
            assertTrue(caller.iceConnected);
            assertFalse(caller.progressDialog.isShowing());
        }
        // Connected in time: the ICE timeout leaves the call up.
        ShadowLooper.idleMainLooper(CallActivity.ICE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        assertFalse(first.isFinishing());

        // A third join finds two callers, and the room's FULL answer is shown as an error whose
        // neutral button finishes the activity.
        CallActivity third = start(new Intent(intent));
        waitFor(() -> third.isError);
        assertErrorShown("Room response error: FULL").getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(third.isFinishing());

        // One side hangs up: the link drops, the other's call ends and it leaves the room.
        first.disconnect();
        waitFor(second::isFinishing);
        assertFalse(second.connected);
        // The ended call drops its PeerConnectionClient reference.
        assertNull(second.peerConnectionClient);
        // Polling until a fresh join is the initiator shows that the second caller has left the
        // room.
        waitFor(() -> joinsEmptyRoom(room));
    }

    @Test
    public void savesTheInputAudioToAFileUpToTheCap() throws Exception {
        // With the save flag, the client records input audio into a file directly under
        // getFilesDir().
        CallActivity caller = start(call(room()).putExtra(CallActivity.EXTRA_SAVE_INPUT_AUDIO_TO_FILE, true));
        PeerConnectionClient client = caller.peerConnectionClient;
        waitFor(() -> client.recorder != null && client.recorder.file.length() > 0);
        AudioRecorder recorder = client.recorder;
        assertEquals(caller.getFilesDir(), recorder.file.getParentFile());

        // bytesWritten is set on the executor, where the recorder works. After this, 100 ms and
        // one more executor round must leave the file length unchanged.
        PeerConnectionClient.executor.submit(() -> recorder.bytesWritten = 58348800L).get();
        long length = recorder.file.length();
        Thread.sleep(100);
        PeerConnectionClient.executor.submit(() -> { }).get();
        assertEquals(length, recorder.file.length());
        caller.disconnect();
    }

    @Test
    public void screenCaptureAsksPermissionAndItsStopShowsTheError() throws Exception {
        CallActivity refused = start(call(room()).putExtra(CallActivity.EXTRA_SCREENCAPTURE, true));
        // Cancelling the capture permission request leaves no progress dialog and shows the
        // refusal as an error whose neutral button finishes the activity.
        ShadowActivity.IntentForResult ask = shadowOf(refused).getNextStartedActivityForResult();
        shadowOf(refused).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertNull(refused.progressDialog);
        assertErrorShown("Screen capture was not allowed.").getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(refused.isFinishing());

        CallActivity caller = start(call(room()).putExtra(CallActivity.EXTRA_SCREENCAPTURE, true));
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        // An accepted request carries CAPTURE_PERMISSION_REQUEST_CODE, and the OK result lets the
        // client create a ScreenCapturerAndroid.
        assertEquals(CallActivity.CAPTURE_PERMISSION_REQUEST_CODE, request.requestCode);
        shadowOf(caller).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        PeerConnectionClient client = caller.peerConnectionClient;
        waitFor(() -> client.videoCapturer != null);

        ((ScreenCapturerAndroid) client.videoCapturer).stopCapture();
        idle();
        assertTrue(caller.isError);
        assertErrorShown("User revoked permission to capture the screen.");
        caller.disconnect();
    }

    @Test
    public void socketConnectionAnswersTheBodyOrTheError() throws Exception {
        // A join of a new room gives a body with is_initiator true and no error; an unknown path
        // gives only an error containing HTTP 404.
        String[] answer = request("/join/" + room());
        assertTrue(answer[0], answer[0].contains("\"is_initiator\":true"));
        assertNull(answer[1]);
        answer = request("/no/such/path/here");
        assertNull(answer[0]);
        assertTrue(answer[1], answer[1].contains("HTTP 404"));
    }

    @Test
    public void remoteCandidatesWaitForTheRemoteDescription() throws Exception {
        CallActivity caller = start(call(room()));
        waitFor(() -> caller.signalingParameters != null);
        PeerConnectionClient client = caller.peerConnectionClient;
        // A loopback listening socket supplies a real port for the TCP host candidate, which is
        // added before any remote description exists.
        ServerSocket peer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        client.addRemoteIceCandidate(new IceCandidate("0", 0,
                "candidate:1 1 tcp 2122260223 127.0.0.1 " + peer.getLocalPort() + " typ host tcptype passive"));
        // Even after the executor and the looper have run, the candidate must not have connected
        // ICE, because it is held until a remote description is set.
        PeerConnectionClient.executor.submit(() -> { }).get();
        idle();
        assertFalse(caller.iceConnected);

        // Setting the answer releases the held candidate, after which both iceConnected and
        // connected must become true.
        client.setRemoteDescription(new SessionDescription(SessionDescription.Type.ANSWER, "v=0\r\n"));
        waitFor(() -> caller.iceConnected && caller.connected);
        caller.disconnect();
        peer.close();
    }

    @Test
    public void loopbackCallAnswersItselfOnlyInAnEmptyRoom() throws Exception {
        String room = room();
        // The loopback caller joins an empty room and connects to itself; a second loopback caller
        // in the same room is refused as busy.
        CallActivity loopback = start(call(room).putExtra(CallActivity.EXTRA_LOOPBACK, true));
        waitFor(() -> loopback.connected);
        CallActivity busy = start(call(room).putExtra(CallActivity.EXTRA_LOOPBACK, true));
        waitFor(() -> busy.isError);
        assertErrorShown("Loopback room is busy.");
        loopback.disconnect();
        busy.disconnect();
    }

    @Test
    public void callWithoutIceByTheTimeoutEnds() throws Exception {
        CallActivity caller = start(call(room()));
        waitFor(() -> caller.signalingParameters != null);
        PeerConnectionClient client = caller.peerConnectionClient;
        // No peer ever joins, so advancing the main looper by ICE_TIMEOUT_MS ends the call. The
        // activity drops the client at once and closes it on the executor.
        ShadowLooper.idleMainLooper(CallActivity.ICE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        assertTrue(caller.isFinishing());
        assertNull(caller.peerConnectionClient);
        PeerConnectionClient.executor.submit(() -> { }).get();
        assertTrue(client.closed);
    }

    private static String room() {
        // For example, the third room made in a run is "room3x" followed by the current nanoTime.
        return "room" + rooms.incrementAndGet() + "x" + System.nanoTime();
    }

    private static Intent call(String room) {
        return new Intent(RuntimeEnvironment.getApplication(), CallActivity.class)
                .putExtra(CallActivity.EXTRA_ROOMID, room);
    }

    private static CallActivity start(Intent intent) {
        // setup() returns the activity resumed; any work it queued on other threads still has to
        // be awaited with waitFor.
        return Robolectric.buildActivity(CallActivity.class, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (bounded) for work on other threads, running the main looper meanwhile. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked right after each looper run, so one that is already true
        // returns without sleeping, and after 10 s the test fails.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out");
            }
            Thread.sleep(5);
        }
    }

    private static AlertDialog assertErrorShown(String message) {
        // Only the most recent AlertDialog is examined, so this must be called right after the
        // error is raised.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    /** Whether a join of the room is its initiator's; a join as the second caller is taken back. */
    private static boolean joinsEmptyRoom(String room) throws Exception {
        String join = request("/join/" + room)[0];
        // A non-initiator join means another client is still in the room, so the probe leaves
        // again with its client_id and does not occupy the room itself.
        if (join.contains("\"is_initiator\":false")) {
            request("/leave/" + room + "/" + new JSONObject(join).getString("client_id"));
        }
        return join.contains("\"is_initiator\":true");
    }

    /** One request through SocketConnection: {body, error}. */
    private static String[] request(String path) throws InterruptedException {
        String[] answer = new String[2];
        // The listener is called on another thread. The latch hands its answer back, and the 10 s
        // await fails the test if no callback arrives.
        CountDownLatch done = new CountDownLatch(1);
        new SocketConnection("http://127.0.0.1:18081", path, "", new SocketConnection.ConnectionListener() {
            @Override
            public void onSuccess(String data) {
                // The body goes into slot 0 and an error into slot 1, so callers tell the two
                // outcomes apart by which slot is non-null.
                answer[0] = data;
                done.countDown();
            }

            @Override
            public void onError(String error) {
                answer[1] = error;
                done.countDown();
            }
        }).connect();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return answer;
    }
}
