package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask;

import com.facebook.ads.InterstitialAd;

/**
 * Shows the interstitial that LoadingActivity loads once for the settings screens; nothing is
 * shown while none has loaded.
 */
public class FacebookInterAds {

    public static InterstitialAd fb_interstitialAd;

    public void showFbInterSettings() {
        show_interstitial();
    }

    public void showFbInterEdgeLight() {
        show_interstitial();
    }

    public void showFbInterAnlog() {
        show_interstitial();
    }

    public void showFbInterDigital() {
        show_interstitial();
    }

    void show_interstitial() {
        if (fb_interstitialAd != null && fb_interstitialAd.isAdLoaded()) {
            fb_interstitialAd.show();
        }
    }
}
