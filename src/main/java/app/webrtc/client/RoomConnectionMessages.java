/*
 * Two plain holders: RoomInfo is filled by the caller before connectToRoom, and RoomResponse is
 * filled by WsRtcClient.onRoomJoined from the join answer, then handed to RoomConnectTask.
 */
package app.webrtc.client;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * The room join request and the room server's answer to it.
 */
public class RoomConnectionMessages {

    public static class RoomInfo {
        public final String baseUrl;
        public final String roomId;
        /**
         * When true, WsRtcClient feeds its own offer, as an answer, and its own candidates back as
         * if they came from the other caller.
         */
        public final boolean isLoopback;
        /** Query appended to the room server's URLs, or null. */
        public final String urlParameters;

        public RoomInfo(String baseUrl, String roomId, boolean isLoopback, String urlParameters) {
            this.baseUrl = baseUrl;
            this.roomId = roomId;
            this.isLoopback = isLoopback;
            this.urlParameters = urlParameters;
        }
    }

    public static class RoomResponse {
        /**
         * Read from is_initiator in the join answer.
         */
        public final boolean isInitiator;
        public final String clientId;
        /**
         * From wss_url in the join answer; wss_post_url fills postUrl below.
         */
        public final String wsUrl;
        public final String postUrl;
        /** The offer the other caller stored before this one joined, or null. */
        public SessionDescription offerSdp;
        /** The candidates the other caller stored before this one joined. */
        public final List<IceCandidate> iceCandidates = new ArrayList<>();

        /**
         * Set from four required keys of the join answer; offerSdp and iceCandidates are filled
         * afterwards from its messages array.
         */
        public RoomResponse(boolean isInitiator, String clientId, String wsUrl, String postUrl) {
            this.isInitiator = isInitiator;
            this.clientId = clientId;
            this.wsUrl = wsUrl;
            this.postUrl = postUrl;
        }
    }
}
