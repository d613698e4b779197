/* Stand-in for the ad network's SDK, which is not rebuilt here: there is nothing to initialize. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing, unlike the SDK's setup call.
     */
    public static void initialize(Context context) {
    }
}
