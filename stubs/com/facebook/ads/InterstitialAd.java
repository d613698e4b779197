/*
 * Stand-in for the ad network's SDK, which is not rebuilt here: loading succeeds at once, and
 * showing reports the ad displayed and then dismissed, as when a user closes it. A test may set
 * noFill, and loading then reports an error, as when no ad can be had.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public static boolean noFill;

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    /**
     * Calls back at once on the caller's thread, unlike the SDK, which loads over the network and
     * reports later.
     */
    public void loadAd(LoadConfig config) {
        listener = config.listener;
        if (noFill) {
            listener.onError(this, new AdError());
        } else {
            listener.onAdLoaded(this);
        }
    }

    /**
     * No full-screen ad opens here.
     */
    public void show() {
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }

    public void destroy() {
        listener = null;
    }

    public static class LoadConfig {
        final InterstitialAdListener listener;

        LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class LoadConfigBuilder {
        private InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }
}
