/*
 * Holds one app's label, icon and package name, set once by the constructor and read through three
 * getters; nothing changes them afterwards.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight;

import android.graphics.drawable.Drawable;

/**
 * One installed app in the edge lighting app list.
 */
public class AllAppsGetterSetter {
    private String title;
    private Drawable icon;
    private String packageName;

    /**
     * Each value is stored as given, null included; the type argument is not kept.
     */
    public AllAppsGetterSetter(String title, Drawable icon, String packageName, int type) {
        this.title = title;
        this.icon = icon;
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }
}
