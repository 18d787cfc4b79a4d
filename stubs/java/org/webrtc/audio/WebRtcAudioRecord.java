/* Stand-in for WebRTC's audio input: records 48 kHz mono 16-bit PCM from android.media.AudioRecord
 * on its own thread, one 10 ms chunk per run of the app's AudioRecordTask (which calls a()). */
package org.webrtc.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import app.audio.task.AudioRecordTask;

import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WebRtcAudioRecord {
    private static final int SAMPLE_RATE = 48000;

    private final JavaAudioDeviceModule.SamplesReadyCallback samplesReadyCallback;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final byte[] buffer = new byte[SAMPLE_RATE / 100 * 2];
    private AudioRecord audioRecord;

    public WebRtcAudioRecord(JavaAudioDeviceModule.SamplesReadyCallback samplesReadyCallback) {
        this.samplesReadyCallback = samplesReadyCallback;
    }

    public void startRecording() {
        executor.execute(() -> {
            int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minBufferSize, 2 * buffer.length));
            audioRecord.startRecording();
            executor.submit(new AudioRecordTask(this));
        });
    }

    /** Reads one chunk, hands it to the callback and schedules the next read while recording. */
    public void a() {
        if (audioRecord == null) {
            return;
        }
        int read = audioRecord.read(buffer, 0, buffer.length);
        if (read > 0 && samplesReadyCallback != null) {
            samplesReadyCallback.onWebRtcAudioRecordSamplesReady(new JavaAudioDeviceModule.AudioSamples(Arrays.copyOf(buffer, read)));
        }
        executor.schedule(new AudioRecordTask(this), 10, TimeUnit.MILLISECONDS);
    }

    public void stopRecording() {
        executor.execute(() -> {
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            }
        });
        executor.shutdown();
    }
}
