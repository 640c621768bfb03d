/*
 * Supplies the settings ViewPager with its two pages: position 0 is FlashSettingFragment and
 * position 1 is SettingsFragment, and both get titles from tabTitles. getItem builds a new
 * fragment each time the adapter asks for one.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Provides ViewPager with a new set of fragments
 */
public class FragPagerAdpt extends FragmentStatePagerAdapter {

    private Context           context;
    /**
     * getPageTitle indexes this array directly, so its length has to match mNumOfTabs and the
     * getItem cases.
     */
    private String[]          tabTitles = { "Lightning", "Notifications" };
    private int               mNumOfTabs = 2;


    public FragPagerAdpt(FragmentManager fm, EdgeLightActivity edgeLightActivity) {
            super(fm);
    }

    /**
     * Implements the factory method of the adapter
     */
    @Override
    public Fragment getItem(int position) {
        switch(position)
        {
            case 0:
                return new FlashSettingFragment();

            case 1:
                return new SettingsFragment();

            default:
                // Not reached while getCount returns 2.
                return null;
        }

    }

    /**
     * Provides the titles for every page
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

}
