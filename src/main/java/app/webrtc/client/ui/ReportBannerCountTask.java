/*
 * Counts one banner load through AdConfig.incrementBannerLoadCount, using the fragment's
 * hostContext as it stands when the task runs.
 */
package app.webrtc.client.ui;

import ads.config.AdConfig;

/**
 * Runs 100 ms after the report dialog is built and uses the context saved in onCreateView.
 */
public class ReportBannerCountTask implements Runnable {
    public final CallFragment fragment;

    public ReportBannerCountTask(CallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AdConfig.incrementBannerLoadCount(this.fragment.hostContext);
    }
}
