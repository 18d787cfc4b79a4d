/*
 * Splash callbacks that reach the activity through the owning load callback: b calls
 * navigateToStartDelayed with 22, a calls it with 32, and c does nothing.
 */
package app.ads.listeners;

import c.c.a.b.a.a_2;

public class SplashInterstitialCallback extends c.c.a.b.a.l {
    public final SplashInterstitialLoadCallback owner;

    public SplashInterstitialCallback(SplashInterstitialLoadCallback parent) {
        owner = parent;
    }

    @Override
    public void b(a_2 ad) {
        owner.activity.navigateToStartDelayed(22);
    }

    @Override
    public void a() {
        owner.activity.navigateToStartDelayed(32);
    }

    @Override
    public void c() {
    }
}
