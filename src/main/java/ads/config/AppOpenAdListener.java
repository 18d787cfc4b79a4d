package ads.config;

import com.Mivavan.Chat.Video.Call.adclass.AppOpenManager;

/**
 * c sets AppOpenManager.isShowingAd. a drops the used ad, resets the flag and calls fetchAd for
 * the next one; b, a failed show, drops the ad and calls fetchAd too.
 */
public class AppOpenAdListener extends c.c.a.b.a.l {
    public final AppOpenManager manager;

    public AppOpenAdListener(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void b(c.c.a.b.a.a_2 adError) {
        manager.appOpenAd = null;
        manager.fetchAd();
    }

    @Override
    public void c() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void a() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.fetchAd();
    }
}
