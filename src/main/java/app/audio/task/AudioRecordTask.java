/*
 * Wraps a WebRtcAudioRecord in a Callable so an executor can invoke its a() method and receive a
 * fixed status string.
 */
package app.audio.task;

import java.util.concurrent.Callable;

import org.webrtc.audio.WebRtcAudioRecord;

public final class AudioRecordTask implements Callable {
    public final WebRtcAudioRecord audioRecord;

    public AudioRecordTask(WebRtcAudioRecord audioRecord) {
        this.audioRecord = audioRecord;
    }

    @Override
    public final Object call() {
        audioRecord.a();
        // This constant is returned whenever a() completes without throwing; nothing from the
        // recorder itself reaches the Future.
        return "Scheduled task is done";
    }
}
