/*
 * Carries one call's signaling on a private HandlerThread: public methods post to handler, so
 * state and roomInfo are used on that thread. connectToRoom sends a join request whose answer
 * arrives on the request's own thread; onRoomJoined parses it there and posts a RoomConnectTask
 * back to handler. Outgoing offers, answers and candidates become JSON here and leave by HTTP post
 * or through wsChannel. Incoming socket messages are parsed in onWebSocketMessage and delivered to
 * the activity; reportError lets only the first error through, and disconnectFromRoom ends the
 * thread for good.
 */
package app.webrtc.client;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import app.net.socket.SocketConnection;

import com.Mivavan.Chat.Video.Call.activity.CallActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Signaling over the room server: joins the room over HTTP, then (RoomConnectTask) registers on the
 * room's WebSocket. The offering side posts its messages to the room, the answering side sends them
 * over the socket; messages from the other caller go to the CallActivity. Runs on its own thread.
 */
public class WsRtcClient implements RtcClient {
    public static final String TAG = "WSRTCClient";

    /**
     * NEW until the room is joined, CLOSED after disconnectFromRoom, and ERROR after the first
     * reported error; sendOfferSdp and the leave request need CONNECTED.
     */
    public enum RtcState { NEW, CONNECTED, CLOSED, ERROR }

    public final Context context;
    /**
     * Bound to the looper of the thread started in the constructor; every post in this class goes
     * here.
     */
    public final Handler handler;
    public final WebSocketChannelClient wsChannel;
    public RoomConnectionMessages.RoomInfo roomInfo;
    public RtcState state = RtcState.NEW;
    /**
     * Chooses the path in sendMessage: true posts to messageUrl, false sends through wsChannel.
     */
    public boolean isInitiator;
    /**
     * Target of sendOfferSdp and of the offerer's posts; it must be set before either runs.
     */
    public String messageUrl;
    /**
     * Posted to once by disconnectFromRoom, and only from CONNECTED.
     */
    public String leaveUrl;

    /** Answers to posted messages: anything but SUCCESS is an error. */
    public final SocketConnection.ConnectionListener postListener = new SocketConnection.ConnectionListener() {
        @Override
        public void onSuccess(String data) {
            // A plain substring test: {"result":"SUCCESS"} passes, while {"result":"ERROR"} fails,
            // as does any body without the quoted word.
            if (!data.contains("\"SUCCESS\"")) {
                reportError("Room server error: " + data);
            }
        }

        @Override
        public void onError(String error) {
            // Runs on the request's thread; reportError itself hops to handler.
            reportError("Room server error: " + error);
        }
    };

    /** The context must be the CallActivity, which receives the other caller's messages. */
    public WsRtcClient(Context context) {
        this.context = context;
        HandlerThread handlerThread = new HandlerThread(TAG);
        // Started before getLooper, which returns null for a thread that is not alive.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // The channel keeps this client to reach handler, postListener and reportError.
        wsChannel = new WebSocketChannelClient(this);
    }

    @Override
    public void connectToRoom(final RoomConnectionMessages.RoomInfo roomInfo) {
        // Stored at once, outside the post; the send methods later read its isLoopback flag.
        this.roomInfo = roomInfo;
        handler.post(() -> {
            // Resets from ERROR as well, so a join retried after an error can report errors again.
            state = RtcState.NEW;
            Log.d(TAG, "Join room: " + roomInfo.roomId);
            // The join URL is baseUrl + "/join/" + roomId + any query: roomId "r1" with
            // urlParameters "a=1" gives baseUrl/join/r1?a=1.
            new SocketConnection(roomInfo.baseUrl, "/join/" + roomInfo.roomId + getUrlParameters(roomInfo), "",
                    new SocketConnection.ConnectionListener() {
                        @Override
                        public void onSuccess(String data) {
                            onRoomJoined(data);
                        }

                        @Override
                        public void onError(String error) {
                            reportError("Room connection error: " + error);
                        }
                    }).connect();
        });
    }

    /** Parses the join answer and continues with RoomConnectTask on this client's thread. */
    public void onRoomJoined(String data) {
        // Runs on the HTTP request's thread and changes no state; the result reaches handler
        // through RoomConnectTask. A missing key, a wrong type or a body that is not JSON throws
        // JSONException, which ends in one reported error.
        try {
            JSONObject json = new JSONObject(data);
            String result = json.getString("result");
            // Any result but SUCCESS stops here, before the other keys are read.
            if (!"SUCCESS".equals(result)) {
                reportError("Room response error: " + result);
                return;
            }
            RoomConnectionMessages.RoomResponse response = new RoomConnectionMessages.RoomResponse(
                    json.getBoolean("is_initiator"), json.getString("client_id"), json.getString("wss_url"), json.getString("wss_post_url"));
            // Each entry is itself a JSON string, so it is parsed a second time. Types other than
            // offer and candidate are ignored, and a later offer replaces an earlier one.
            JSONArray messages = json.getJSONArray("messages");
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = new JSONObject(messages.getString(i));
                String type = message.getString("type");
                if (type.equals("offer")) {
                    response.offerSdp = new SessionDescription(SessionDescription.Type.OFFER, message.getString("sdp"));
                } else if (type.equals("candidate")) {
                    // Candidates keep the order in which the room stored them.
                    response.iceCandidates.add(toCandidate(message));
                }
            }
            handler.post(new RoomConnectTask(new CallSignalingAdapter(this), response));
        } catch (JSONException e) {
            reportError("Room response parse error: " + e.getMessage());
        }
    }

    public String getUrlParameters(RoomConnectionMessages.RoomInfo roomInfo) {
        // null gives no query; "a=1" gives "?a=1".
        return roomInfo.urlParameters != null ? "?" + roomInfo.urlParameters : "";
    }

    @Override
    public void sendOfferSdp(final SessionDescription sdp) {
        handler.post(() -> {
            // Requires CONNECTED; otherwise nothing is posted and an error is reported.
            if (state != RtcState.CONNECTED) {
                reportError("Sending offer SDP in non connected state.");
                return;
            }
            // The offer is always posted to messageUrl, whichever path sendMessage would take.
            new SocketConnection(messageUrl, "", descriptionJson(sdp), postListener).connect();
            // The echoed answer reuses the offer's text with only its type changed to ANSWER.
            if (roomInfo.isLoopback) {
                // A loopback call answers itself with its own offer.
                activity().onRemoteDescription(new SessionDescription(SessionDescription.Type.ANSWER, sdp.description));
            }
        });
    }

    @Override
    public void sendAnswerSdp(final SessionDescription sdp) {
        // No state check here: wsChannel sends over the socket once registered and posts to the
        // room otherwise.
        handler.post(() -> wsChannel.send(descriptionJson(sdp)));
    }

    @Override
    public void sendIceCandidate(final IceCandidate candidate) {
        handler.post(() -> {
            // The message carries type "candidate", the label from sdpMLineIndex, the id from
            // sdpMid and the candidate text from sdp.
            sendMessage(new JSONObject(candidateMap(candidate)).toString());
            // In loopback the candidate is fed straight back as if it came from the other caller.
            if (roomInfo.isLoopback) {
                activity().onRemoteIceCandidate(candidate);
            }
        });
    }

    @Override
    public void sendIceCandidates(final IceCandidate[] candidates) {
        handler.post(() -> {
            // Each candidate becomes the same object sendIceCandidate sends, and all of them go
            // into the candidates array of one remove-candidates message; an empty array still
            // sends a message.
            List<JSONObject> removed = new ArrayList<>();
            for (IceCandidate candidate : candidates) {
                removed.add(new JSONObject(candidateMap(candidate)));
            }
            sendMessage(new JSONObject(Map.of("type", "remove-candidates", "candidates", new JSONArray(removed))).toString());
            if (roomInfo.isLoopback) {
                activity().onRemoteIceCandidatesRemoved(candidates);
            }
        });
    }

    @Override
    public void disconnectFromRoom() {
        handler.post(() -> {
            Log.d(TAG, "Disconnect. Room state: " + state);
            // The leave request is sent only from CONNECTED; from NEW or ERROR the room is left
            // without telling the server.
            if (state == RtcState.CONNECTED) {
                new SocketConnection(leaveUrl, "", "", postListener).connect();
            }
            state = RtcState.CLOSED;
            // The channel sets its own closed flag, so the socket's close is not reported as an
            // error.
            wsChannel.disconnect();
            // quitSafely runs the messages already due and then stops the looper; posts after that
            // never run, so this client cannot be used again.
            handler.getLooper().quitSafely();
        });
    }

    /** A message from the other caller, on this client's thread. */
    public void onWebSocketMessage(String message) {
        // WebSocketChannelClient calls this on handler, and only for messages that arrive while
        // registered.
        try {
            JSONObject json = new JSONObject(message);
            String type = json.getString("type");
            if (type.equals("candidate")) {
                activity().onRemoteIceCandidate(toCandidate(json));
            } else if (type.equals("remove-candidates")) {
                JSONArray array = json.getJSONArray("candidates");
                IceCandidate[] candidates = new IceCandidate[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    // Each entry uses the id, label and candidate keys that candidateMap writes.
                    candidates[i] = toCandidate(array.getJSONObject(i));
                }
                activity().onRemoteIceCandidatesRemoved(candidates);
            } else if (type.equals("offer") || type.equals("answer")) {
                // "offer" becomes Type.OFFER and "answer" becomes Type.ANSWER; Locale.US keeps the
                // upper-casing independent of the device's language.
                activity().onRemoteDescription(new SessionDescription(
                        SessionDescription.Type.valueOf(type.toUpperCase(java.util.Locale.US)), json.getString("sdp")));
            } else {
                // Any other type is reported as an error, which puts the client in ERROR.
                reportError("Unexpected WebSocket message: " + message);
            }
        } catch (JSONException e) {
            reportError("WebSocket message JSON parsing error: " + e.getMessage());
        }
    }

    /** Reports an error once to the CallActivity; the client stops in state ERROR. */
    public void reportError(final String errorMessage) {
        // Logged at once on the caller's thread, even for errors that the state check then drops.
        Log.e(TAG, errorMessage);
        handler.post(() -> {
            // Checked on handler, so when errors come from several threads only the first reaches
            // the activity, until connectToRoom resets the state.
            if (state != RtcState.ERROR) {
                state = RtcState.ERROR;
                // CallErrorTask runs on the UI thread, the only thread allowed to touch the
                // activity's views.
                activity().runOnUiThread(new CallActivity.CallErrorTask(activity(), errorMessage));
            }
        });
    }

    /** The offering side posts to the room, the answering side sends over the socket. */
    private void sendMessage(String message) {
        if (isInitiator) {
            new SocketConnection(messageUrl, "", message, postListener).connect();
        } else {
            wsChannel.send(message);
        }
    }

    private CallActivity activity() {
        // Throws ClassCastException if the context given to the constructor is not a CallActivity.
        return (CallActivity) context;
    }

    private static String descriptionJson(SessionDescription sdp) {
        // canonicalForm gives the lower-case type, as in {"type":"answer","sdp":...}, which
        // onWebSocketMessage parses back.
        return new JSONObject(Map.of("type", sdp.type.canonicalForm(), "sdp", sdp.description)).toString();
    }

    private static Map<String, Object> candidateMap(IceCandidate candidate) {
        // Map.of throws NullPointerException on a null value, so sdpMid and sdp must be set; the
        // label is boxed from an int.
        return Map.of("type", "candidate", "label", candidate.sdpMLineIndex, "id", candidate.sdpMid, "candidate", candidate.sdp);
    }

    private static IceCandidate toCandidate(JSONObject json) throws JSONException {
        // Reverses candidateMap: id becomes sdpMid, label becomes sdpMLineIndex and candidate
        // becomes sdp; a label that is not a number throws JSONException.
        return new IceCandidate(json.getString("id"), json.getInt("label"), json.getString("candidate"));
    }
}
