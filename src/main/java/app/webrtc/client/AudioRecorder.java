/*
 * Receives captured audio sample buffers and appends them to one PCM file. All file work runs on
 * PeerConnectionClient's single executor, so opening, writing and closing happen in the order they
 * were requested. start must be queued before the first samples for them to be written, and stop
 * closes the stream only after every write queued before it.
 */
package app.webrtc.client;

import android.content.Context;
import android.util.Log;

import org.webrtc.audio.JavaAudioDeviceModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the recorded input audio (raw PCM) to a file in the app's files folder; each chunk is
 * written by an AudioFileWriteTask on the peer connection executor.
 */
public class AudioRecorder implements JavaAudioDeviceModule.SamplesReadyCallback {
    public final File file;
    /**
     * Null before start's task has run, after a failed open, and after stop.
     */
    public OutputStream outputStream;
    public long bytesWritten;

    public AudioRecorder(Context context) {
        file = new File(context.getFilesDir(), "recorded_input_audio.pcm");
    }

    public void start() {
        PeerConnectionClient.executor.execute(() -> {
            try {
                // Opening replaces any earlier recording in the same file.
                outputStream = new FileOutputStream(file);
            } catch (IOException e) {
                Log.e("RecordedAudioToFile", "Failed to open audio output file: " + e.getMessage());
            }
        });
    }

    @Override
    public void onWebRtcAudioRecordSamplesReady(JavaAudioDeviceModule.AudioSamples samples) {
        PeerConnectionClient.executor.execute(new AudioFileWriteTask(this, samples));
    }

    public void stop() {
        PeerConnectionClient.executor.execute(() -> {
            // A second stop, or a stop after a failed open, finds null and does nothing.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Log.e("RecordedAudioToFile", "Failed to close audio output file: " + e.getMessage());
                }
                outputStream = null;
            }
        });
    }
}
