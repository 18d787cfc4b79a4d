/* Stand-in for WebRTC's audio and video tracks: a kind ("audio"/"video"), an id and an enabled flag. */
package org.webrtc;

public class MediaStreamTrack {
    public final String kind;
    public final String id;
    private volatile boolean enabled = true;

    public MediaStreamTrack(String kind, String id) {
        this.kind = kind;
        this.id = id;
    }

    public boolean enabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
