/*
 * Calls StartActivity.checkPermission for the third entry of permissions, passing 22 along with
 * it.
 */
package app.ads.listeners;

import com.Mivavan.Chat.Video.Call.activity.StartActivity;

import ads.config.AdConfig;

public class StartStoragePermissionTask implements Runnable {
    public final StartActivity activity;

    public StartStoragePermissionTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StartActivity.checkPermission(activity, StartActivity.permissions[2], 22);
    }
}
