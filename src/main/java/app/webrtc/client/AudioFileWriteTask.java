/*
 * Appends one buffer of captured WebRTC audio to the recorder's output stream and adds its length
 * to the recorder's running byte count. It does nothing when the recorder has no stream. Once the
 * count reaches the fixed cap, later buffers are dropped.
 */
package app.webrtc.client;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

import org.webrtc.audio.JavaAudioDeviceModule;

public final class AudioFileWriteTask implements Runnable {
    public final AudioRecorder recorder;
    public final JavaAudioDeviceModule.AudioSamples samples;

    @Override
    public final void run() {
        OutputStream outputStream = recorder.outputStream;
        if (outputStream != null) {
            try {
                // The cap is checked before writing, so the last buffer accepted can carry the
                // total past the cap by up to one buffer's length.
                if (recorder.bytesWritten < 58348800L) {
                    outputStream.write(samples.getData());
                    // The count grows only after a successful write, because an IOException jumps
                    // past this line.
                    recorder.bytesWritten += samples.getData().length;
                }
            } catch (IOException e) {
                // The failure is logged and swallowed, so the thread running the task carries on.
                StringBuilder sb = new StringBuilder();
                sb.append("Failed to write audio to file: ");
                sb.append(e.getMessage());
                Log.e("RecordedAudioToFile", sb.toString());
            }
        }
    }

    public AudioFileWriteTask(AudioRecorder audioRecorder, JavaAudioDeviceModule.AudioSamples audioSamples) {
        this.recorder = audioRecorder;
        this.samples = audioSamples;
    }
}
