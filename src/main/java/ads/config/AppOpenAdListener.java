package ads.config;

import com.Mivavan.Chat.Video.Call.adclass.AppOpenManager;

/**
 * c sets AppOpenManager.isShowingAd. a drops the used ad, resets the flag and calls fetchAd for
 * the next one.
 */
public class AppOpenAdListener extends c.c.a.b.a.l {
    public final AppOpenManager manager;

    public AppOpenAdListener(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void b(c.c.a.b.a.a_2 adError) {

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
