/*
 * Records charger state in CustomSharedPreference and closes the always-on screen when the
 * charging rule that showed it stops applying. On connect it stores true, and with charge option 3
 * it finishes an open LockedzeeGapScreenActivity. On disconnect it stores false and does the same
 * with option 2. galviVelOverlayService reads the stored flag when deciding whether to show the
 * screen.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelReceiverAndServices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities.LockedzeeGapScreenActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;

public class galviVelDetectChargeReceiver extends BroadcastReceiver {
    CustomSharedPreference sharedPreference_obj;

    @Override
    public void onReceive(Context context, Intent intent) {
        String mAction = intent.getAction();
        sharedPreference_obj = new CustomSharedPreference(context);

        try {


            // A null action or a preference error ends up in the empty catch below, so the
            // receiver returns without acting.
            if (mAction.equals(Intent.ACTION_POWER_CONNECTED)) {
                sharedPreference_obj.setCharge_noti_status(true);
                Log.i("iamnc", "cahrger connectes");
                // Option 3 shows the screen only while unplugged, so plugging in closes it, but
                // only when getScreen_status says it is showing.
                if (sharedPreference_obj.getCharg_Optios() == 3) {
                    if (sharedPreference_obj.getScreen_status()) {
                        if (LockedzeeGapScreenActivity.getLockedScreenAkiraActivity_obj() != null) {
                            LockedzeeGapScreenActivity.getLockedScreenAkiraActivity_obj().finish_layout();

                        }

                    }
                }

            } else if (mAction.equals(Intent.ACTION_POWER_DISCONNECTED)) {
                sharedPreference_obj.setCharge_noti_status(false);

                if (sharedPreference_obj.getCharg_Optios() == 2) {
                    if (sharedPreference_obj.getScreen_status()) {
                        if (LockedzeeGapScreenActivity.getLockedScreenAkiraActivity_obj() != null) {
                            LockedzeeGapScreenActivity.getLockedScreenAkiraActivity_obj().finish_layout();

                        }

                    }
                }
                Log.i("iamnc", "cahrger Diss connectes");


            }
        } catch (Exception e) {
        }

    }

}
