/*
 * Loads one native ad and renders it into a caller's container. When nativeAd already holds an ad,
 * showAd binds its assets into a freshly inflated view. Otherwise it builds a loader for the
 * rotated native ID, registers an AdMobNativeShowListener, and requests an ad. That listener
 * stores the arriving ad and calls showAd again with the same arguments, so the second pass
 * renders it, while AdMobLoadListener routes load failures to the caller's AdMobLoadErrorListener.
 * This class never clears nativeAd, so after one ad arrives, later showAd calls reuse it rather
 * than requesting another.
 */
package ads.config;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import c.c.a.b.h.a.aq;
import c.c.a.b.h.a.ar;
import c.c.a.b.h.a.cr;
import c.c.a.b.h.a.m50;
import c.c.a.b.h.a.nt;
import c.c.a.b.h.a.ot;
import c.c.a.b.h.a.rp;
import c.c.a.b.h.a.s80;
import c.c.a.b.h.a.t80;
import c.c.a.b.h.a.tr;
import c.c.a.b.h.a.uq;
import c.c.a.b.h.a.vt;
import c.c.a.b.h.a.yt;
import c.c.a.b.h.a.zt;

import com.Mivavan.Chat.Video.Call.R;
import com.Mivavan.Chat.Video.Call.application.MyApp;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdMobNativeLoader {
    public c.c.a.b.a.b0.b_2 nativeAd;
    public c.c.a.b.a.e_2 adLoader;
    public NativeAdView adView;
    public AdMobLoadErrorListener errorListener;

    /**
     * layoutType 2 inflates ad_unified with a media view; any other value inflates
     * ad_unified_small, which gets no media view. The view is inflated with no parent before
     * nativeAd is checked.
     */
    public void showAd(Activity activity, ViewGroup container, int layoutType, AdMobLoadErrorListener errorListener) {
        this.errorListener = errorListener;
        adView = (NativeAdView) activity.getLayoutInflater().inflate(
                layoutType == 2 ? R.layout.ad_unified : R.layout.ad_unified_small, null);
        if (nativeAd != null) {
            if (layoutType == 2) {
                adView.setMediaView(adView.findViewById(R.id.ad_media));
            }
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            // the ad's assets are read through its internal implementation
            s80 nativeAdImpl = (s80) nativeAd;
            String headline;
            // Each remote read that throws RemoteException passes the exception to E2 and falls
            // back to null; a null headline leaves the TextView empty.
            try {
                headline = nativeAdImpl.a.b();
            } catch (RemoteException e) {
                c.c.a.b.c.a_2.E2("", e);
                headline = null;
            }
            ((TextView) adView.getHeadlineView()).setText(headline);
            if (layoutType == 2) {
                vt mediaContent;
                try {
                    if (nativeAdImpl.a.x() != null) {
                        mediaContent = new vt(nativeAdImpl.a.x());
                    } else {
                        mediaContent = null;
                    }
                } catch (RemoteException e) {
                    c.c.a.b.c.a_2.E2("", e);
                    mediaContent = null;
                }
                adView.getMediaView().setMediaContent(mediaContent);
            }
            String callToAction;
            try {
                callToAction = nativeAdImpl.a.k();
            } catch (RemoteException e) {
                c.c.a.b.c.a_2.E2("", e);
                callToAction = null;
            }
            // Call-to-action and advertiser are each read twice: once to choose visibility and
            // once for the text. A null first read, including one caused by a RemoteException,
            // hides the view with GONE.
            if (callToAction == null) {
                adView.getCallToActionView().setVisibility(View.GONE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                String callToActionText;
                try {
                    callToActionText = nativeAdImpl.a.k();
                } catch (RemoteException e) {
                    c.c.a.b.c.a_2.E2("", e);
                    callToActionText = null;
                }
                ((TextView) adView.getCallToActionView()).setText(callToActionText);
            }
            // When nativeAdImpl.c_4 is null the icon view is hidden; otherwise its b field becomes
            // the icon drawable.
            if (nativeAdImpl.c_4 == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.c_4
                        .b);
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            // The rating from a() is converted with floatValue; a null rating hides the RatingBar.
            if (nativeAd.a() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.a().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            String advertiser;
            try {
                advertiser = nativeAdImpl.a.h();
            } catch (RemoteException e) {
                c.c.a.b.c.a_2.E2("", e);
                advertiser = null;
            }
            if (advertiser == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                String advertiserText = null;
                try {
                    advertiserText = nativeAdImpl.a.h();
                } catch (RemoteException e) {
                    c.c.a.b.c.a_2.E2("", e);
                }
                ((TextView) adView.getAdvertiserView()).setText(advertiserText);
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // The ad is attached after every asset view has been registered and filled. The
            // container is then cleared, so only this ad view remains in it.
            adView.setNativeAd(nativeAd);
            container.removeAllViews();
            container.addView(adView);
        } else {
            Log.d("_AdMobNativeNew_", "InitAndShowAd: ");
            // Loading uses MyApp.instance rather than the activity; the activity is only carried
            // to the show listener for the later render.
            MyApp context = MyApp.instance;
            // Each request advances the persisted native ID counter in AdConfig.
            String adId = AdConfig.getAdMobNativeId(context);
            c.c.a.b.c.a_2.j(context, "context cannot be null");
            ar clientApi = cr.a.c;
            m50 adapterCreator = new m50();
            tr builder = (tr) new uq(clientApi, context, adId, adapterCreator).d(context, false);
            // The show listener captures the activity, container, layoutType and errorListener, so
            // its a method can repeat this exact showAd call once an ad arrives.
            AdMobNativeShowListener showListener = new AdMobNativeShowListener(this, activity, container, layoutType, errorListener);
            try {
                builder.T3(new t80(showListener));
            } catch (RemoteException e) {
                c.c.a.b.c.a_2.I2("Failed to add google native ad listener", e);
            }
            // This listener receives errorListener directly, not through the loader field.
            AdMobLoadListener adListener = new AdMobLoadListener(this, errorListener);
            try {
                builder.i1(new rp(adListener));
            } catch (RemoteException e) {
                c.c.a.b.c.a_2.I2("Failed to set AdListener.", e);
            }
            c.c.a.b.a.e_2 loader;
            // If building throws, a loader over a new yt wrapping a zt is created instead, so
            // adLoader is still assigned and the request below still runs.
            try {
                loader = new c.c.a.b.a.e_2(context, builder.b(), aq.a);
            } catch (RemoteException e) {
                c.c.a.b.c.a_2.E2("Failed to build AdLoader.", e);
                zt emptyLoader = new zt();
                loader = new c.c.a.b.a.e_2(context, new yt(emptyLoader), aq.a);
            }
            adLoader = loader;

            nt requestBuilder = new nt();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            ot adRequest = new ot(requestBuilder);
            try {
                // A RemoteException from the request goes only to E2; the caller's errorListener
                // is not called on this path.
                loader.c_4.g2(loader.a.a(loader.b, adRequest), 1);
            } catch (RemoteException e) {
                c.c.a.b.c.a_2.E2("Failed to load ads.", e);
            }
        }
    }

    /**
     * Receives the failure text taken from the ad error's b field.
     */
    public interface AdMobLoadErrorListener {
        void onError(String error);
    }
}
