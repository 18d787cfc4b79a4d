/* Stand-in for WebRTC's StatsReport: one report of plain counters. */
package org.webrtc;

import java.util.Map;

public class StatsReport {
    public final String type;
    public final Map<String, Long> values;

    public StatsReport(String type, Map<String, Long> values) {
        this.type = type;
        this.values = values;
    }

    @Override
    public String toString() {
        return type + " " + values;
    }
}
