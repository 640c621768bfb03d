package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.WindowManager;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.FullPhotoClock.MainFragmentApplyingImage;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;

/**
 * The always-on display shown over the lock screen when the screen goes off. It hosts the photo
 * clock, the side clock or the chosen clock, as the saved flags say.
 */
public class LockedzeeGapScreenActivity extends Activity {

    /**
     * The showing instance; null once it is destroyed.
     */
    static LockedzeeGapScreenActivity lockedScreenAkiraActivity_obj;
    CustomSharedPreference sharedPreference_obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreference_obj = new CustomSharedPreference(this);
        lockedScreenAkiraActivity_obj = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Fragment fragment;
        if (sharedPreference_obj.getPictureClock()) {
            // The lock screen shows the applied photo clock, never the last preview's.
            sharedPreference_obj.setIsFromView(false);
            fragment = MainFragmentApplyingImage.newInstance();
        } else if (sharedPreference_obj.getSideClock()) {
            fragment = galviVelClockCoenerFragment.newInstance();
        } else {
            fragment = galviVelViewClockFragment.newInstance();
        }
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        if (lockedScreenAkiraActivity_obj == this) {
            lockedScreenAkiraActivity_obj = null;
        }
        super.onDestroy();
    }

    public static LockedzeeGapScreenActivity getLockedScreenAkiraActivity_obj() {
        return lockedScreenAkiraActivity_obj;
    }

    public void finish_layout() {
        sharedPreference_obj.setScreen_status(false);
        finish();
    }
}
