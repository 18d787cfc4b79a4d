/* Stand-in for WebRTC's SessionDescription: an offer or answer as SDP text. */
package org.webrtc;

public class SessionDescription {
    public enum Type {
        OFFER, ANSWER;

        /** The lower-case name used on the wire ("offer", "answer"). */
        public String canonicalForm() {
            return name().toLowerCase(java.util.Locale.US);
        }
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
