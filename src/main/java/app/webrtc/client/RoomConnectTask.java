/*
 * Applies a room-join response to the WsRtcClient, then starts signaling. It first checks the
 * response against loopback mode and records whether this client is the initiator. It then builds
 * the message and leave URLs and marks the client CONNECTED. Next it posts RoomConnectedRunnable
 * to the activity's UI thread, opens the WebSocket channel and registers the room and client id on
 * it. The client's context must be a CallActivity, or the cast fails.
 */
package app.webrtc.client;

import android.util.Log;

import com.Mivavan.Chat.Video.Call.activity.CallActivity;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;

import java.net.URI;
import java.net.URISyntaxException;

import app.webrtc.client.listeners.RoomConnectedRunnable;

public class RoomConnectTask implements Runnable {

    public final CallSignalingAdapter listener;
    public final RoomConnectionMessages.RoomResponse roomResponse;

    @Override
    public void run() {
        WsRtcClient client = listener.client;
        RoomConnectionMessages.RoomResponse response = roomResponse;
        Log.d("WSRTCClient", "Room connection completed.");

        RoomConnectionMessages.RoomInfo room = client.roomInfo;
        // A loopback room is accepted only when this client is the initiator and there is no
        // offer. Otherwise the error is reported and the task returns before any client state
        // changes. For example, isInitiator true with offerSdp null proceeds, while isInitiator
        // false is rejected.
        if (room.isLoopback
                && (!response.isInitiator
                || response.offerSdp != null)) {
            client.reportError("Loopback room is busy.");
            return;
        } else if (!room.isLoopback
                && !response.isInitiator
                && response.offerSdp == null) {
            // A non-loopback joiner without an offer is only logged, and the connection continues.
            Log.w("WSRTCClient", "No offer SDP in room response.");
        }
        client.isInitiator = response.isInitiator;

        RoomConnectionMessages.RoomInfo roomInfo = client.roomInfo;
        // For example, baseUrl B, room r1 and client c7 give B/message/r1/c7, followed by whatever
        // getUrlParameters returns.
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append(roomInfo.baseUrl);
        messageBuilder.append("/");
        messageBuilder.append("message");
        messageBuilder.append("/");
        messageBuilder.append(roomInfo.roomId);
        messageBuilder.append("/");
        messageBuilder.append(response.clientId);
        messageBuilder.append(client.getUrlParameters(roomInfo));
        client.messageUrl = messageBuilder.toString();

        // Same shape as the message URL, with the leave segment instead.
        StringBuilder leaveBuilder = new StringBuilder();
        leaveBuilder.append(roomInfo.baseUrl);
        leaveBuilder.append("/");
        leaveBuilder.append("leave");
        leaveBuilder.append("/");
        leaveBuilder.append(roomInfo.roomId);
        leaveBuilder.append("/");
        leaveBuilder.append(response.clientId);
        leaveBuilder.append(client.getUrlParameters(roomInfo));
        client.leaveUrl = leaveBuilder.toString();
        StringBuilder debugMessage = new StringBuilder();
        debugMessage.append("Message URL: ");
        debugMessage.append(client.messageUrl);
        Log.d("WSRTCClient", debugMessage.toString());
        Log.d("WSRTCClient", "Leave URL: " + client.leaveUrl);
        // The client is marked CONNECTED before the WebSocket is opened.
        client.state = WsRtcClient.RtcState.CONNECTED;
        // Throws ClassCastException if the context is not a CallActivity.
        CallActivity activity = (CallActivity) client.context;
        activity.runOnUiThread(new RoomConnectedRunnable(activity, response));

        WebSocketChannelClient webSocketChannel = client.wsChannel;
        String webSocketUrl = response.wsUrl;
        String webSocketPostUrl = response.postUrl;
        webSocketChannel.disconnect();
        // The channel's fields are set up and the connect attempt made only when the state is NEW.
        // Any other state is logged, and the connect is skipped.
        if (webSocketChannel.state != WebSocketChannelClient.WebSocketState.NEW) {
            Log.e("WSChannelRTCClient", "WebSocket is already connected.");
        } else {
            webSocketChannel.wsUrl = webSocketUrl;
            webSocketChannel.postUrl = webSocketPostUrl;
            webSocketChannel.closed = false;
            Log.d("WSChannelRTCClient", "Connecting WebSocket to: " + webSocketUrl + ". Post URL: " + webSocketPostUrl);
            webSocketChannel.socket = new WebSocketConnection();
            // The observer is an inner instance bound to this channel, so socket callbacks reach
            // this channel object.
            webSocketChannel.observer = webSocketChannel. new WebSocketObserver(null);
            // Both URI parse errors and connection errors go through reportError, so none escapes
            // run().
            try {
                webSocketChannel.socket.connect(new URI(webSocketChannel.wsUrl), webSocketChannel.observer);
            } catch (URISyntaxException e) {
                webSocketChannel.reportError("URI error: " + e.getMessage());
            } catch (WebSocketException e2) {
                webSocketChannel.reportError("WebSocket connection error: " + e2.getMessage());
            }
        }
        // Register runs in both branches, right after the connect call or the skipped-connect log.
        client.wsChannel.register(client.roomInfo.roomId, response.clientId);
    }

    public RoomConnectTask(CallSignalingAdapter listener, RoomConnectionMessages.RoomResponse roomResponse) {
        this.listener = listener;
        this.roomResponse = roomResponse;
    }
}
