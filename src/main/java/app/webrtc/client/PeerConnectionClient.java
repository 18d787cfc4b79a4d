/*
 * Drives one call's media through a single-threaded executor: public methods only queue tasks, so
 * they return at once and run in call order. Each task checks peerConnection and closed before
 * touching the connection. createPeerConnection must be queued before createOffer, createAnswer or
 * setRemoteDescription, or those tasks find no connection and do nothing. SDPObserver chains a
 * created description into setLocalDescription and decides when the local description goes to
 * events and when queued remote candidates are applied, while PCObserver forwards engine
 * callbacks.
 */
package app.webrtc.client;

import android.content.Context;
import android.util.Log;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.VideoCapturer;
import org.webrtc.audio.JavaAudioDeviceModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The media side of one call: creates the peer connection and the local tracks, makes the offer or
 * answer, applies remote descriptions and candidates and closes. All of it runs on one executor.
 */
public class PeerConnectionClient {
    public static final String TAG = "PCRTCClient";
    /**
     * Static, so every client, every AudioRecorder and every StatsTimerTask share this one thread;
     * a task can only run after all tasks queued before it, which is what keeps the
     * create-then-use order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Context context;
    public final PeerConnectionParameters parameters;
    public final PeerConnectionEvents events;
    public final PCObserver pcObserver = new PCObserver();
    /**
     * The same observer is passed to every create and set call, so its callbacks must tell from
     * offerPending and the descriptions already set which step just finished.
     */
    public final SDPObserver sdpObserver = new SDPObserver();
    /**
     * Passed as-is to createOffer; no constraint is added to it in this class.
     */
    public final MediaConstraints sdpMediaConstraints = new MediaConstraints();
    /**
     * Cancelled by close; a cancelled Timer accepts no new schedules, so a closed client cannot
     * restart its stats polling.
     */
    public final Timer statsTimer = new Timer();
    /**
     * Null until createPeerConnection's task runs, and null again after close; every task tests it
     * before use.
     */
    public PeerConnection peerConnection;
    public JavaAudioDeviceModule audioDeviceModule;
    /**
     * Null unless parameters.saveInputAudioToFile was set when the connection was created.
     */
    public AudioRecorder recorder;
    public VideoCapturer videoCapturer;
    public MediaStreamTrack localAudioTrack;
    /** Remote candidates that came before both descriptions were set; null once drained. */
    public List<IceCandidate> queuedRemoteCandidates;
    /**
     * The last description produced by a create call; onSetSuccess hands this stored value to
     * events.
     */
    public SessionDescription localSdp;
    /**
     * Set by close and never cleared; tasks that run after close see it and skip the connection.
     */
    public boolean closed;
    /** Set while this side offers; the answering side clears it (CreateAnswerTask). */
    public boolean offerPending;
    /**
     * Kept apart from the track, so a setAudioEnabled queued before the connection exists still
     * decides whether the new audio track starts enabled.
     */
    public boolean enableAudio = true;

    public PeerConnectionClient(Context context, PeerConnectionParameters parameters, PeerConnectionEvents events) {
        this.context = context;
        this.parameters = parameters;
        this.events = events;
    }

    public static class PeerConnectionParameters {
        public final boolean videoCallEnabled;
        /** Video bitrate cap in kbps; zero or less means no cap. */
        public final int videoMaxBitrate;
        /**
         * When true, createPeerConnection also starts an AudioRecorder that writes the captured
         * input to a file.
         */
        public final boolean saveInputAudioToFile;

        public PeerConnectionParameters(boolean videoCallEnabled, int videoMaxBitrate, boolean saveInputAudioToFile) {
            this.videoCallEnabled = videoCallEnabled;
            this.videoMaxBitrate = videoMaxBitrate;
            this.saveInputAudioToFile = saveInputAudioToFile;
        }
    }

    /** What the peer connection reports; called on the executor, connection changes on the engine's thread. */
    public interface PeerConnectionEvents {
        void onLocalDescription(SessionDescription sdp);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onIceConnected();

        void onIceDisconnected();

        void onConnected();

        void onDisconnected();

        /**
         * Receives the reports of one getStats call; StatsTimerTask causes one such call per timer
         * tick.
         */
        void onPeerConnectionStatsReady(StatsReport[] reports);

        /**
         * Gets the SDP failure text with a prefix, for example "setSDP error: " followed by the
         * engine's message.
         */
        void onPeerConnectionError(String description);
    }

    /** Creates the peer connection with an audio track and, given a capturer, a video track. */
    public void createPeerConnection(final VideoCapturer capturer) {
        executor.execute(() -> {
            // The recorder is created first so the audio module can be built from it; its file is
            // opened by a task that start queues behind this one.
            if (parameters.saveInputAudioToFile) {
                recorder = new AudioRecorder(context);
                recorder.start();
            }
            // recorder is still null here when saving is off.
            audioDeviceModule = new JavaAudioDeviceModule(recorder);
            // A fresh list turns on queuing in addRemoteIceCandidate; remote candidates wait here
            // until drainQueuedCandidates runs after both descriptions are set.
            queuedRemoteCandidates = new ArrayList<>();
            peerConnection = new PeerConnection(pcObserver);
            localAudioTrack = new MediaStreamTrack("audio", "ARDAMSa0");
            // Uses the value from any setAudioEnabled that ran earlier, so muting before the call
            // starts still holds.
            localAudioTrack.setEnabled(enableAudio);
            peerConnection.addTrack(localAudioTrack);
            audioDeviceModule.audioInput.startRecording();
            // Without a capturer the call is audio only: no video track is added and videoCapturer
            // stays null, so switchCamera does nothing.
            if (capturer != null) {
                videoCapturer = capturer;
                // startCapture takes width, height and frame rate: 1280 by 720 at 30 frames per
                // second.
                capturer.startCapture(1280, 720, 30);
                peerConnection.addTrack(new MediaStreamTrack("video", "ARDAMSv0"));
            }
            Log.d(TAG, "Peer connection created.");
        });
    }

    public void createOffer() {
        executor.execute(() -> {
            // Dropped without notice if the connection is not created yet or is already closed.
            if (peerConnection != null && !closed) {
                Log.d(TAG, "PC create OFFER");
                // Marks this side as the offerer before the engine answers, so onSetSuccess reads
                // the first completed set as the local offer.
                offerPending = true;
                peerConnection.createOffer(sdpObserver, sdpMediaConstraints);
            }
        });
    }

    public void createAnswer() {
        // Its task clears offerPending, so the observer follows the answering order.
        executor.execute(new CreateAnswerTask(this));
    }

    public void setRemoteDescription(final SessionDescription sdp) {
        executor.execute(() -> {
            // On the offerer this applies the answer, after which onSetSuccess drains the queue;
            // on the answerer it applies the offer, which the engine needs before an answer can be
            // created.
            if (peerConnection != null && !closed) {
                peerConnection.setRemoteDescription(sdpObserver, sdp);
            }
        });
    }

    public void addRemoteIceCandidate(final IceCandidate candidate) {
        executor.execute(() -> {
            if (peerConnection != null && !closed) {
                // Example: two candidates that arrive before both descriptions are set are held
                // here, then added in arrival order by drainQueuedCandidates; later ones go
                // straight to the connection.
                if (queuedRemoteCandidates != null) {
                    queuedRemoteCandidates.add(candidate);
                } else {
                    peerConnection.addIceCandidate(candidate);
                }
            }
        });
    }

    public void removeRemoteIceCandidates(IceCandidate[] candidates) {
        // Queued behind earlier tasks, so a removal never overtakes candidate additions queued
        // before it.
        executor.execute(new RemoveIceCandidatesTask(this, candidates));
    }

    /**
     * Runs on the caller's thread, not queued; in this class onSetSuccess calls it after checking
     * the connection. The list becomes null, so a second call does nothing and later candidates
     * skip the queue.
     */
    public void drainQueuedCandidates() {
        if (queuedRemoteCandidates != null) {
            Log.d(TAG, "Add " + queuedRemoteCandidates.size() + " remote candidates");
            for (IceCandidate candidate : queuedRemoteCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
            queuedRemoteCandidates = null;
        }
    }

    /**
     * Not queued itself; StatsTimerTask queues it on the executor, and the reports go straight to
     * events.
     */
    public void getStats() {
        if (peerConnection != null && !closed) {
            peerConnection.getStats(events::onPeerConnectionStatsReady);
        }
    }

    public void setAudioEnabled(final boolean enable) {
        executor.execute(() -> {
            // Stored even when no track exists yet, so createPeerConnection applies it to the new
            // track.
            enableAudio = enable;
            if (localAudioTrack != null) {
                localAudioTrack.setEnabled(enable);
            }
        });
    }

    public void switchCamera() {
        executor.execute(() -> {
            // Only a CameraVideoCapturer can switch; other capturers and an audio-only call ignore
            // the request.
            if (videoCapturer instanceof CameraVideoCapturer) {
                ((CameraVideoCapturer) videoCapturer).switchCamera();
            }
        });
    }

    public void close() {
        executor.execute(() -> {
            // Set first, so every task still queued behind this one skips the connection.
            closed = true;
            statsTimer.cancel();
            if (peerConnection != null) {
                peerConnection.close();
                // Nulled so that guards testing only peerConnection also fail from now on.
                peerConnection = null;
            }
            if (videoCapturer != null) {
                videoCapturer.dispose();
            }
            if (audioDeviceModule != null) {
                audioDeviceModule.release();
            }
            if (recorder != null) {
                // stop queues its own task, which runs after this one and after every sample write
                // queued before it, so the file keeps all audio written so far.
                recorder.stop();
            }
            Log.d(TAG, "Peer connection closed.");
        });
    }

    /**
     * Runs on the engine's thread, not on the executor; it only forwards and changes no client
     * state.
     */
    public class PCObserver implements PeerConnection.Observer {
        @Override
        public void onIceCandidate(IceCandidate candidate) {
            events.onIceCandidate(candidate);
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
            events.onIceCandidatesRemoved(candidates);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            Log.d(TAG, "IceConnectionState: " + newState);
            // Only CONNECTED and DISCONNECTED are forwarded; other states, such as CHECKING or
            // FAILED, are only logged.
            if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                events.onIceConnected();
            } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                events.onIceDisconnected();
            }
        }

        @Override
        public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
            Log.d(TAG, "PeerConnectionState: " + newState);
            if (newState == PeerConnection.PeerConnectionState.CONNECTED) {
                events.onConnected();
            } else if (newState == PeerConnection.PeerConnectionState.DISCONNECTED) {
                events.onDisconnected();
            }
        }
    }

    public class SDPObserver implements SdpObserver {
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            // Stored before the guard, so a description created just before close is kept but not
            // applied.
            localSdp = sdp;
            if (peerConnection != null && !closed) {
                // The result comes back through onSetSuccess on this same observer.
                peerConnection.setLocalDescription(sdpObserver, sdp);
            }
        }

        /**
         * Called after each successful set, local or remote. Offerer: the offer is set while no
         * remote description exists, so it goes to events; the answer is set next, so queued
         * candidates are drained. Answerer: setting the remote offer finds no local description
         * and does nothing; setting its own answer then sends it and drains.
         */
        @Override
        public void onSetSuccess() {
            if (peerConnection == null || closed) {
                return;
            }
            if (offerPending) {
                // The offering side sets its offer first, then the remote answer.
                if (peerConnection.getRemoteDescription() == null) {
                    events.onLocalDescription(localSdp);
                } else {
                    drainQueuedCandidates();
                }
            } else if (peerConnection.getLocalDescription() != null) {
                // The answering side sets the remote offer first, then its answer.
                events.onLocalDescription(localSdp);
                drainQueuedCandidates();
            }
        }

        @Override
        public void onCreateFailure(String error) {
            // Creation failures are only reported to events; the connection stays as it is.
            events.onPeerConnectionError("createSDP error: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            events.onPeerConnectionError("setSDP error: " + error);
        }
    }
}
