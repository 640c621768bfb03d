/*
 * Robolectric tests of when the always-on display service runs. One test covers the home screen,
 * reached through LoadingActivity: it starts galviVelOverlayService, its switch clears the stored
 * flag and stops the service, and a later start of the screen no longer starts it. The other sends
 * boot-completed broadcasts and checks that the service starts only while that flag is on. The
 * flag lives in CustomSharedPreference and carries over between the steps of each test.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Switch;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities.LoadingActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelReceiverAndServices.galviVelOverlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen and the restart of the always-on display after boot.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAndBootTest {

    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeSwitchRunsTheDisplayService() throws Exception {
        Activity home = AppStartTest.start(new Intent(app, LoadingActivity.class));
        // getNextStartedService takes the oldest recorded start off the queue, so this start is
        // used up here and the null check further down sees only later starts.
        assertEquals(galviVelOverlayService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ((Switch) home.findViewById(R.id.switch_aod_service)).performClick();
        // Clicking the switch from its on state stores false, and that stored value is what the
        // next start of the screen reads.
        assertFalse(new CustomSharedPreference(app).getClock_mainservice());
        assertEquals(galviVelOverlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Switched off, the next start of the home screen leaves the service alone.
        AppStartTest.start(new Intent(app, LoadingActivity.class));
        // Null means the second start of the screen queued no service start at all.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void bootRestartsTheDisplayServiceOnlyWhenEnabled() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered on the main looper, so the receiver only runs once the looper
        // is idled.
        Screens.idle();
        // Nothing in this test has touched the flag yet, so its default value is enough for the
        // receiver to start the service.
        assertEquals(galviVelOverlayService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        new CustomSharedPreference(app).setClock_mainservice(false);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Screens.idle();
        // The start from the first boot was already taken at the earlier check, so null here shows
        // that the second boot started nothing.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
