/* Stand-in for WebRTC's StatsObserver: receives the reports of one stats request. */
package org.webrtc;

public interface StatsObserver {
    void onComplete(StatsReport[] reports);
}
