/*
 * Builds Google Mobile Ads views and appends them to a caller-supplied LinearLayout. Each public
 * show method picks one of two ad unit IDs at random. It then passes that ID to a private create
 * method, which sets the unit and size and starts loading with a default request. The returned
 * view is added to the layout.
 */
package com.valsanor.slime;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.Random;

public class AdHelper {

    public static String interstitialAdUnitIds[] = {"YOUR_INTERSTITIAL_AD_UNIT_ID_1", "YOUR_INTERSTITIAL_AD_UNIT_ID_2"};
    private static String bannerAdUnitIds[] = {"YOUR_BANNER_AD_UNIT_ID_1", "YOUR_BANNER_AD_UNIT_ID_2"};
    private static String nativeAdUnitIds[] = {"YOUR_NATIVE_AD_UNIT_ID_1", "YOUR_NATIVE_AD_UNIT_ID_2"};

    public static void showBannerAd(Activity act, LinearLayout vw) {
        Random random = new Random();
        // nextInt(2) yields 0 or 1, which matches the two-entry arrays; adding IDs also needs this
        // bound raised, or the new entries are never chosen.
        int x = random.nextInt(2);
        vw.addView(createBannerAd(act, bannerAdUnitIds[x]));
    }

    public static void showNativeAd(Activity act, LinearLayout vw, AdSize sz) {
        Random random = new Random();
        int x = random.nextInt(2);
        vw.addView(createNativeAd(act, nativeAdUnitIds[x], sz));
    }

    private static AdView createBannerAd(Activity act, String adUnitId) {


        AdView adView = new AdView(act);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.BANNER);
        // Loading starts before the view is attached; the caller attaches the returned view to its
        // layout.
        adView.loadAd(new AdRequest.Builder().build());
        return adView;

    }

    private static NativeExpressAdView createNativeAd(Activity act, String adUnitId, AdSize size) {


        NativeExpressAdView adView = new NativeExpressAdView(act);
        adView.setAdUnitId(adUnitId);
        // The size comes from the caller, for example 280 by 150 dp from the details screen.
        adView.setAdSize(size);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;

    }
}
