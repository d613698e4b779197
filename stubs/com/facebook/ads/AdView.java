/*
 * Stand-in for the ad network's SDK, which is not rebuilt here: the banner is a plain grey bar of
 * the banner's height, labelled "Ad", that fetches nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setHeight(Math.round(size.height * context.getResources().getDisplayMetrics().density));
    }

    /**
     * Requests nothing, unlike the SDK, which fetches a banner over the network.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
