/*
 * Hosts the edge-lighting settings screen: a ViewPager filled by FragPagerAdpt with two fragment
 * pages, tied to a TabLayout so tabs and pages stay in step. On API 23 and later it opens the
 * system page for the draw-over-other-apps permission if that permission is not yet granted. The
 * overlay window added by FlasheSideSerive needs this permission. One second after creation it
 * makes a delayed helper call on the main thread.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.FacebookInterAds;

public class EdgeLightActivity  extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edge_settings_layout);

        ViewPager vp = findViewById(R.id.viewpager);
        // Only the support FragmentManager is passed on; the adapter does not store the activity
        // argument.
        vp.setAdapter(new FragPagerAdpt(getSupportFragmentManager(), EdgeLightActivity.this));
        TabLayout mTabLayout = findViewById(R.id.navBar);
        // setupWithViewPager builds the tabs from the adapter's getPageTitle, so tab names come
        // from FragPagerAdpt.
        mTabLayout.setupWithViewPager(vp);
        // Settings.canDrawOverlays exists only from API 23, which matches the @RequiresApi on
        // checkPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            checkPermission();


        // Handler() binds to the calling thread's looper, here the main thread, so the call runs
        // on the UI thread 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                new FacebookInterAds().showFbInterEdgeLight();


            }
        },1000);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void checkPermission() {

        if (!Settings.canDrawOverlays(this)) {
            // The package: URI opens the permission page for this app directly.
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())), 0);
        }

    }

}
