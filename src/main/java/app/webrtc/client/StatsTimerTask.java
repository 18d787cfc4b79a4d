/*
 * Runs on the Timer's thread and only queues getStats on the shared executor, so the connection is
 * never touched from the timer thread.
 */
package app.webrtc.client;

import java.util.TimerTask;

/**
 * Asks for the peer connection's stats on its executor; scheduled every second once the call connects.
 */
public class StatsTimerTask extends TimerTask {
    public final PeerConnectionClient client;

    public StatsTimerTask(PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        PeerConnectionClient.executor.execute(client::getStats);
    }
}
