/*
 * Wraps a room join answer and the call screen so the pair can be posted as a Runnable; run passes
 * the answer to CallActivity.onConnectedToRoom, which builds the peer connection from it.
 */
package app.webrtc.client.listeners;

import app.webrtc.client.RoomConnectionMessages;

import com.Mivavan.Chat.Video.Call.activity.CallActivity;

/**
 * Runs on the UI thread: hands the room's join answer to the call screen.
 */
public class RoomConnectedRunnable implements Runnable {
    public final CallActivity activity;
    public final RoomConnectionMessages.RoomResponse response;

    public RoomConnectedRunnable(CallActivity activity, RoomConnectionMessages.RoomResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        activity.onConnectedToRoom(response);
    }
}
