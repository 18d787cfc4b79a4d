/* Stand-in for WebRTC's Java audio device module: its input records from android.media.AudioRecord
 * (WebRtcAudioRecord) and hands each recorded chunk to the samples-ready callback. */
package org.webrtc.audio;

public class JavaAudioDeviceModule {
    public final WebRtcAudioRecord audioInput;

    public JavaAudioDeviceModule(SamplesReadyCallback samplesReadyCallback) {
        audioInput = new WebRtcAudioRecord(samplesReadyCallback);
    }

    public void release() {
        audioInput.stopRecording();
    }

    public interface SamplesReadyCallback {
        void onWebRtcAudioRecordSamplesReady(AudioSamples samples);
    }

    /** One chunk of recorded 16-bit PCM. */
    public static class AudioSamples {
        private final byte[] data;

        public AudioSamples(byte[] data) {
            this.data = data;
        }

        public byte[] getData() {
            return data;
        }
    }
}
