/*
 * Drives the customise screen and the memo screen under Robolectric by clicking their views, then
 * checks both what the screen shows and what CustomSharedPreference returns afterwards. The helper
 * assertToggleFlips clicks a toggle twice, so each toggle it checks ends with the value it started
 * with, and later steps still see that value. Controls that need a permission are first checked
 * without the grant, through the settings screen they open, and again after AppStartTest grants
 * it.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities.galviVelGhariCustomized;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities.galviVelWriteTextActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customise screen and the memo screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomiseAndMemoTest {

    /**
     * Built on the Robolectric application, so it reads back the values the screens under test
     * have stored.
     */
    Application app = RuntimeEnvironment.getApplication();
    CustomSharedPreference preference = new CustomSharedPreference(app);

    /**
     * Reads one stored flag at each call, so assertToggleFlips sees the value after each click
     * rather than one captured before it.
     */
    interface Flag {
        boolean get();
    }

    /**
     * Expects the first click to negate the flag and to give the button toggle_on when it was off,
     * toggle_off when it was on. For example, a flag stored false reads true with toggle_on after
     * the first click, and false again after the second.
     */
    void assertToggleFlips(Activity screen, int button, Flag flag) {
        boolean before = flag.get();
        screen.findViewById(button).performClick();
        assertEquals(!before, flag.get());
        assertEquals(before ? R.drawable.toggle_off : R.drawable.toggle_on, ClockScreensTest.drawableId(screen.findViewById(button)));
        screen.findViewById(button).performClick();
        assertEquals(before, flag.get());
    }

    @Test
    public void customiseTogglesBrightnessAndChargingOption() throws Exception {
        // All later clicks act on this one activity instance, so an open or closed panel carries
        // over from one step to the next.
        Activity screen = AppStartTest.start(new Intent(app, galviVelGhariCustomized.class));
        assertToggleFlips(screen, R.id.btn_single_tap, new Flag() { public boolean get() { return preference.getSingle_tap(); } });
        assertToggleFlips(screen, R.id.btn_double_tap, new Flag() { public boolean get() { return preference.getDoubble_tap(); } });
        assertToggleFlips(screen, R.id.btn_filing, new Flag() { public boolean get() { return preference.getFiling_tap(); } });
        assertToggleFlips(screen, R.id.btn_battery, new Flag() { public boolean get() { return preference.getBabttery_status(); } });
        assertToggleFlips(screen, R.id.btn_batterymod, new Flag() { public boolean get() { return preference.getBabttery_mode(); } });
        assertToggleFlips(screen, R.id.btn_locked, new Flag() { public boolean get() { return preference.getIsScreenLocked(); } });

        // Notification icons and music keys need the listener: without it they open its settings.
        screen.findViewById(R.id.btn_noti).performClick();
        // Without a running listener the click only opens the notification-listener settings, and
        // the flag stays false.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
        assertFalse(preference.getNoti_service());
        // From here the listener counts as running, so the same button now toggles the flag.
        AppStartTest.listenerRunning(app);
        assertToggleFlips(screen, R.id.btn_noti, new Flag() { public boolean get() { return preference.getNoti_service(); } });
        assertToggleFlips(screen, R.id.btn_music_controll, new Flag() { public boolean get() { return preference.getMusic_control(); } });

        // Brightness: without the settings grant the panel asks for it; with it, OK stores the value.
        AppStartTest.writeSettingsAllowed(false);
        screen.findViewById(R.id.btn_brightness).performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertEquals(View.GONE, screen.findViewById(R.id.rel_brightness).getVisibility());
        AppStartTest.writeSettingsAllowed(true);
        // OK without a drag stores the brightness the panel shows.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 204);
        screen.findViewById(R.id.btn_brightness).performClick();
        assertEquals("80 %", ((TextView) screen.findViewById(R.id.txtPercentage)).getText().toString());
        screen.findViewById(R.id.btn_upd_dok).performClick();
        assertEquals(80, preference.getAmoled_scrren_brightness());
        screen.findViewById(R.id.btn_brightness).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_brightness).getVisibility());
        ((SeekBar) screen.findViewById(R.id.seekBar)).setProgress(128);
        assertEquals("50 %", ((TextView) screen.findViewById(R.id.txtPercentage)).getText().toString());
        screen.findViewById(R.id.btn_upd_dok).performClick();
        assertEquals(50, preference.getAmoled_scrren_brightness());
        assertEquals(View.GONE, screen.findViewById(R.id.rel_brightness).getVisibility());

        // Charging option: OK stores the choice, Cancel keeps the stored one.
        screen.findViewById(R.id.rel_charg_cont).performClick();
        // Tapping a row only marks its checkbox; the stored option changes on OK alone.
        screen.findViewById(R.id.rel_charge2).performClick();
        assertEquals(R.drawable.btncb_on, ClockScreensTest.drawableId(screen.findViewById(R.id.btn_charge2)));
        screen.findViewById(R.id.btn_charg_ok).performClick();
        assertEquals(2, preference.getCharg_Optios());
        screen.findViewById(R.id.rel_charg_cont).performClick();
        // Option 3 is tapped but cancelled, so 2 must stay stored and the panel must close.
        screen.findViewById(R.id.rel_charge3).performClick();
        screen.findViewById(R.id.btn_charg_cancel).performClick();
        assertEquals(2, preference.getCharg_Optios());
        assertEquals(View.GONE, screen.findViewById(R.id.rel_charg_opt).getVisibility());
        // OK without a tap keeps the stored option.
        screen.findViewById(R.id.rel_charg_cont).performClick();
        screen.findViewById(R.id.btn_charg_ok).performClick();
        assertEquals(2, preference.getCharg_Optios());
    }

    @Test
    public void memoToggleTextAndSize() throws Exception {
        // The memo screen reuses ids from the customise screen: rel_charg_opt is its text panel,
        // and rel_brightness, seekBar and btn_upd_dok make up its size panel.
        Activity screen = AppStartTest.start(new Intent(app, galviVelWriteTextActivity.class));
        TextView memo = screen.findViewById(R.id.txt_memos);
        assertEquals("write memo text", memo.getText().toString());
        assertToggleFlips(screen, R.id.btn_memo, new Flag() { public boolean get() { return preference.getMemoenable(); } });

        EditText edit = screen.findViewById(R.id.edt_memo);
        screen.findViewById(R.id.rel_Text).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_charg_opt).getVisibility());
        // The typed text reaches the stored memo and the memo view only when Apply is clicked.
        edit.setText("Gym at six");
        screen.findViewById(R.id.btn_memo_apply).performClick();
        assertEquals("Gym at six", preference.getClock_memo_tetx());
        assertEquals("Gym at six", memo.getText().toString());

        screen.findViewById(R.id.rel_Text).performClick();
        edit.setText("not kept");
        screen.findViewById(R.id.btn_memo_cancel).performClick();
        assertEquals("Gym at six", preference.getClock_memo_tetx());

        screen.findViewById(R.id.rel_Text).performClick();
        // An empty memo is stored as the empty string and not swapped for the default text.
        edit.setText("");
        screen.findViewById(R.id.btn_memo_apply).performClick();
        assertEquals("", preference.getClock_memo_tetx());

        SeekBar size = screen.findViewById(R.id.seekBar);
        screen.findViewById(R.id.rel_size).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_brightness).getVisibility());
        // The size slider opens at 30 while no size has been stored.
        assertEquals(30, size.getProgress());
        size.setProgress(55);
        screen.findViewById(R.id.btn_upd_dok).performClick();
        assertEquals(55, preference.getClock_memo_size());
        screen.findViewById(R.id.rel_size).performClick();
        // Cancel throws away the moved slider: 55 stays stored, and the panel closes.
        size.setProgress(80);
        screen.findViewById(R.id.btn_upd_dcancel).performClick();
        assertEquals(55, preference.getClock_memo_size());
        assertEquals(View.GONE, screen.findViewById(R.id.rel_brightness).getVisibility());
    }
}
