/*
 * Builds a standard-size banner ad with the app's banner unit from Constant, adds it to the given
 * container and starts its load.
 */
package com.draledor.mosalsalati.utility;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobAds {
    /**
     * Puts a banner ad into the container and loads it.
     */
    public static void BnnaerAds(Activity activity, LinearLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Constant.adMobBanner);
        // The view is added before loadAd, so the container gains a child even if the load fails,
        // and each call adds one more banner.
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
