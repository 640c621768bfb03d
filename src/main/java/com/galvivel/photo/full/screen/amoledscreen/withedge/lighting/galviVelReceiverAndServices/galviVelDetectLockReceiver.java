package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelReceiverAndServices;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Tells whether the device is protected by a secure lock screen.
 */
public class galviVelDetectLockReceiver {

    /**
     * True when a PIN, pattern or password protects the lock screen.
     */
    public static boolean doesDeviceHaveSecuritySetup(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }
}
