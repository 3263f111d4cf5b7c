// Stand-in for Google Mobile Ads (an ad service): the banner is a plain grey box of its size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

public class AdView extends android.view.View {
    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new LinearLayout.LayoutParams((int) (size.width * density), (int) (size.height * density)));
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Requests nothing here, unlike the SDK, which fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
