/*
 * Starts the ad SDK before the rest of application startup; the base class adds multidex support.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting;

import android.support.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;

public class galviVelApp  extends MultiDexApplication {

    @Override
    public void onCreate() {
        AudienceNetworkAds.initialize(this);
        super.onCreate();
    }
 }
