/*
 * Starts galviVelOverlayService when this receiver fires, unless the clock is switched off in
 * CustomSharedPreference. From Android O it uses startForegroundService, which obliges the service
 * to call startForeground, as its onStartCommand does; earlier versions use startService. A
 * failure to start is caught and printed.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelReceiverAndServices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;

public class galviVelRebootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
         CustomSharedPreference mSharedPreference = new CustomSharedPreference(context);
        /*
        To check  clock enable or disable
         */
        boolean clockEnabled = mSharedPreference.getClock_mainservice();
        if(!clockEnabled){return;}

        try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(new Intent(context, galviVelOverlayService.class));
                } else {
                    context.startService(new Intent(context, galviVelOverlayService.class));
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
