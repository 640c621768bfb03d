/*
 * Robolectric tests with native graphics. They drive the display end to end through the
 * application's own shared preferences. A test sets flags through CustomSharedPreference, then
 * starts the overlay service as the home screen does, sends broadcasts (screen off, battery,
 * power, phone state), or opens LockedzeeGapScreenActivity and the preview directly. Helpers
 * advance the main looper by fixed times so timed work, gesture timeouts and background tasks
 * finish before the test asserts. Both display fragments are checked for notifications and media
 * keys, and the preview is checked for its proximity wake lock.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.FullPhotoClock.AdjustPictureActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.FullPhotoClock.AlwaysOnDisplayActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.FullPhotoClock.MainFragmentApplyingImage;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities.LoadingActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities.LockedzeeGapScreenActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities.galviVelClockCoenerFragment;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities.galviVelViewClockFragment;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelReceiverAndServices.NotiServiceListner;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelReceiverAndServices.galviVelOverlayService;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.GhariAnalogView;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.SimpleDigitalGhari;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The always-on display over the lock screen: how it opens, what it shows and how it closes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlwaysOnDisplayTest {

    /**
     * Robolectric gives each test a fresh application, so preferences set here start from their
     * defaults in every test.
     */
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Wraps the same application's preferences the activities and service read, so a setter here
     * changes what they show.
     */
    CustomSharedPreference preference = new CustomSharedPreference(app);

    /**
     * A sticky broadcast stays available, so receivers registered later still get the last level.
     * With a scale of 100 the level is the percent: 80 reads as "80%".
     */
    void batteryAt(int level) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
        Screens.idle();
    }

    /**
     * Starts the display service with the intent the home screen sends, and waits until it
     * listens for the screen going off.
     */
    ServiceController<galviVelOverlayService> startDisplayService() throws Exception {
        // The home screen runs first, and the service is then built from the intent it asked to
        // start, so the test follows the real start path; start id 1 is the first start.
        AppStartTest.start(new Intent(app, LoadingActivity.class));
        ServiceController<galviVelOverlayService> service = Robolectric.buildService(galviVelOverlayService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // idleUntil runs the looper until the condition holds; assertTrue fails the test if the
        // screen-off receiver is never registered.
        assertTrue(Screens.idleUntil(new Screens.Condition() {
            @Override
            public boolean holds() {
                return shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF));
            }
        }));
        return service;
    }

    /**
     * Waits until the background tasks started before this call have run.
     */
    static void backgroundTasksDone() throws Exception {
        // The serial executor runs tasks in order, so this marker counts down only after every
        // task already queued on it.
        final CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        // The 10-second bound makes a stuck queue fail the test instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    /**
     * Turns the screen off and returns the activity it started, if any.
     */
    Intent screenOff() {
        // The looper is advanced 600 ms so work posted after the broadcast runs before the started
        // activity is read.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Returns null when nothing was started; the tests assert that null for the cases where
        // the display must stay closed.
        return shadowOf(app).getNextStartedActivity();
    }

    Activity showDisplay() throws Exception {
        return AppStartTest.start(new Intent(app, LockedzeeGapScreenActivity.class));
    }

    static Fragment shown(Activity display) {
        // The display puts its fragment in android.R.id.content, so looking up that id returns the
        // hosted fragment.
        return display.getFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void screenOffShowsTheFragmentTheFlagsChooseWithClockMemoBatteryAndDate() throws Exception {
        // The level is set before the service starts, so the sticky value is already there when
        // the display reads it.
        batteryAt(80);
        // 3 is neither 0, 1 nor an analog number (4, 5, 6, 7, 12, 13) in galviVelWatchesSetting,
        // so a SimpleDigitalGhari is expected at 935.
        preference.setClock_selected_number(3);
        preference.setClock_memo_size(90);
        ServiceController<galviVelOverlayService> service = startDisplayService();
        // A second start listens once; the service's notification opens nothing another app could fill in.
        service.startCommand(0, 2);
        backgroundTasksDone();
        // After two start commands there is still exactly one screen-off receiver.
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).size());
        // The foreground notification's content intent must be an immutable PendingIntent.
        assertTrue(shadowOf(shadowOf(service.get()).getLastForegroundNotification().contentIntent).isImmutable());
        Intent shown = screenOff();
        assertEquals(LockedzeeGapScreenActivity.class.getName(), shown.getComponent().getClassName());
        // The screen status is read as true once screen off has opened the display.
        assertTrue(preference.getScreen_status());

        // The activity is started from the intent the screen-off broadcast produced, not from a
        // new one.
        Activity display = AppStartTest.start(shown);
        assertTrue(shown(display) instanceof galviVelViewClockFragment);
        assertTrue(((LinearLayout) display.findViewById(R.id.linear_clock)).getChildAt(0) instanceof SimpleDigitalGhari);
        TextView memo = display.findViewById(R.id.txt_memo);
        assertEquals("write memo text", memo.getText().toString());
        assertEquals(70f, memo.getTextSize(), 0.01f);
        assertEquals("80%", ((TextView) display.findViewById(R.id.txt_battery)).getText().toString());
        assertEquals(View.VISIBLE, display.findViewById(R.id.tv_date).getVisibility());
        assertTrue(((TextView) display.findViewById(R.id.tv_date)).getText().length() > 0);
        Screens.screenshot(display, "aod-clock");
        display.finish();

        // With the picture flag still false, the side flag selects galviVelClockCoenerFragment.
        preference.setSideClock(true);
        display = showDisplay();
        assertTrue(shown(display) instanceof galviVelClockCoenerFragment);
        assertEquals("80%", ((TextView) display.findViewById(R.id.txt_batteryl)).getText().toString());
        display.finish();

        // The side flag stays true here, so this checks that the picture flag is tested first.
        preference.setPictureClock(true);
        display = showDisplay();
        assertTrue(shown(display) instanceof MainFragmentApplyingImage);
        // The clock container holds a single child.
        assertEquals(1, ((LinearLayout) display.findViewById(R.id.linear_clock)).getChildCount());
    }

    /**
     * The view lies wholly inside the display's window.
     */
    static void assertOnScreen(Activity display, int id) {
        // Checks that the view has a height and that its top in the window plus its height does
        // not pass the decor view's bottom.
        View view = display.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view.getHeight() > 0);
        assertTrue(at[1] + view.getHeight() <= display.getWindow().getDecorView().getHeight());
    }

    @Test
    public void analogClocksLeaveDateBatteryAndMemoOnScreenAndAPreviewLeavesTheAppliedPhotoClock() throws Exception {
        // 7 maps to the clock4 dial in analog_dial, so a GhariAnalogView is expected.
        preference.setClock_selected_number(7);
        Activity display = showDisplay();
        assertTrue(((LinearLayout) display.findViewById(R.id.linear_clock)).getChildAt(0) instanceof GhariAnalogView);
        for (int id : new int[]{R.id.tv_date, R.id.txt_battery, R.id.txt_memo}) {
            assertOnScreen(display, id);
        }
        display.finish();

        // "Show battery" off hides the battery row.
        preference.setBabttery_status(false);
        display = showDisplay();
        // The row is GONE, not just INVISIBLE, so it takes no space.
        assertEquals(View.GONE, display.findViewById(R.id.rel_batteryo).getVisibility());
        display.finish();

        // Photo clock 5 (analog) is applied; previewing photo clock 2 leaves it on the display.
        preference.setPictureClock(true);
        // Applied photo clock 5 maps through photo_clocks to 4, an analog dial. The preview opened
        // next uses pos 2, which maps to 1, the S8 text clock. So a GhariAnalogView at 995 shows
        // the applied clock won.
        preference.setClockNumber(5);
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity adjust = AppStartTest.start(new Intent(app, AdjustPictureActivity.class).putExtra("pos", 2));
        ClockScreensTest.clickOnClick(adjust, "ViewCLock");
        // This pops the activity the preview click started, so the later screenOff() call reads
        // the display's intent rather than this one.
        shadowOf(adjust).getNextStartedActivity();
        batteryAt(80);
        startDisplayService();
        display = AppStartTest.start(screenOff());
        // iv_digital_bg is the frame WatchesChangingClass builds around the photo clock; its first
        // child is the clock itself.
        ViewGroup clock = display.findViewById(R.id.iv_digital_bg);
        assertTrue(clock.getChildAt(0) instanceof GhariAnalogView);
        assertOnScreen(display, R.id.tv_date);
        assertOnScreen(display, R.id.txt_battery);
    }

    @Test
    public void screenOffShowsNothingDuringACallInBatteryModeBelowThirtyOrOutsideTheChargingOption() throws Exception {
        batteryAt(80);
        startDisplayService();
        Intent call = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // While the phone is ringing, screen off starts nothing.
        app.sendBroadcast(call.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        Screens.idle();
        assertNull(screenOff());
        // The same intent is reused; putExtra replaces the state with idle.
        app.sendBroadcast(call.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        Screens.idle();
        assertEquals(LockedzeeGapScreenActivity.class.getName(), screenOff().getComponent().getClassName());
        // With battery mode on, a level of 20 is below the 30 the test name gives, so nothing
        // opens.
        preference.setBabttery_mode(true);
        batteryAt(20);
        assertNull(screenOff());
        batteryAt(60);
        // With charging option 2 and no charger connected, nothing opens; connecting power at 1017
        // lets the display open again.
        preference.setCharg_Optios(2);
        assertNull(screenOff());
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        Screens.idle();
        assertEquals(LockedzeeGapScreenActivity.class.getName(), screenOff().getComponent().getClassName());
        // Turning the main service flag off stops the display from opening, even though the
        // service is still registered.
        preference.setClock_mainservice(false);
        assertNull(screenOff());
    }

    /**
     * Each event sits at x 100. All events of one gesture share downTime so the gesture detector
     * treats them as one sequence.
     */
    static void touch(View view, int action, long downTime, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 100, y, 0));
    }

    /**
     * Up comes 40 ms after down, short enough to count as a tap and not a long press.
     */
    static void tap(View view) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, down, 100);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        touch(view, MotionEvent.ACTION_UP, down, 100);
    }

    /**
     * 400 ms is longer than the standard 300 ms double-tap timeout, so a lone tap is confirmed as
     * a single tap before the test asserts.
     */
    void waitForGestures() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * The second tap starts 60 ms after the first ends, inside the double-tap window.
     */
    void doubleTap(View view) {
        tap(view);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        tap(view);
        waitForGestures();
    }

    /**
     * The finger moves down 300 px (y 100 to 400) in about 20 ms, fast enough to register as a
     * fling.
     */
    void fling(View view) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, down, 100);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        touch(view, MotionEvent.ACTION_MOVE, down, 250);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        touch(view, MotionEvent.ACTION_UP, down, 400);
    }

    @Test
    public void theDisplayClosesByTapDoubleTapFlingVolumeBatteryAndCharger() throws Exception {
        preference.setScreen_status(true);
        preference.setSingle_tap(false);
        Activity display = showDisplay();
        View root = shown(display).getView();
        // With single tap off, a confirmed tap leaves the display open.
        tap(root);
        waitForGestures();
        assertFalse(display.isFinishing());
        preference.setSingle_tap(true);
        tap(root);
        waitForGestures();
        assertTrue(display.isFinishing());
        // The screen status is cleared too, as finish_layout does before finishing.
        assertFalse(preference.getScreen_status());

        preference.setSingle_tap(false);
        display = showDisplay();
        root = shown(display).getView();
        // Double tap closes the display with single tap off, without this test setting the
        // double-tap toggle.
        doubleTap(root);
        assertTrue(display.isFinishing());

        preference.setFiling_tap(true);
        display = showDisplay();
        root = shown(display).getView();
        fling(root);
        assertTrue(display.isFinishing());

        Activity preview = AppStartTest.start(new Intent(app, AlwaysOnDisplayActivity.class));
        // A volume-down key press closes the preview.
        preview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue(preview.isFinishing());

        // On the preview too, double tap and fling follow their own toggles, with single tap off.
        preview = AppStartTest.start(new Intent(app, AlwaysOnDisplayActivity.class));
        root = shown(preview).getView();
        doubleTap(root);
        assertTrue(preview.isFinishing());
        preview = AppStartTest.start(new Intent(app, AlwaysOnDisplayActivity.class));
        root = shown(preview).getView();
        fling(root);
        assertTrue(preview.isFinishing());

        preference.setBabttery_mode(true);
        display = showDisplay();
        // An open display in battery mode closes once the level drops to 20.
        batteryAt(20);
        assertTrue(display.isFinishing());
        preference.setBabttery_mode(false);

        // Option 2 keeps the display while the charger is connected and closes it on disconnect.
        preference.setCharg_Optios(2);
        preference.setScreen_status(true);
        display = showDisplay();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        Screens.idle();
        assertFalse(display.isFinishing());
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        Screens.idle();
        assertTrue(display.isFinishing());

        // Option 3 closes the display as soon as power is connected.
        preference.setCharg_Optios(3);
        preference.setScreen_status(true);
        display = showDisplay();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        Screens.idle();
        assertTrue(display.isFinishing());
    }

    @Test
    public void thePreviewHoldsTheProximityLockOnlyWhileCoveredAndListensOnlyWhileResumed() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(sensors).addSensor(proximity);
        // A proximity reading of 0 stands for a covered sensor and 5 for an uncovered one.
        SensorEvent covered = SensorEventBuilder.newBuilder(proximity, new float[]{0}).build();
        ActivityController<AlwaysOnDisplayActivity> preview = Robolectric.buildActivity(AlwaysOnDisplayActivity.class).setup();
        shadowOf(sensors).sendSensorEventToListeners(covered);
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        shadowOf(sensors).sendSensorEventToListeners(covered);
        PowerManager.WakeLock second = ShadowPowerManager.getLatestWakeLock();
        // A second covered reading still leaves the newest wake lock held.
        assertTrue(second.isHeld());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{5}).build());
        assertFalse(first.isHeld());
        // One uncovered reading releases both locks taken while covered.
        assertFalse(second.isHeld());

        preview.pause();
        // The sensor listener is removed on pause and added back on resume.
        assertFalse(shadowOf(sensors).hasListener(preview.get()));
        preview.resume();
        assertTrue(shadowOf(sensors).hasListener(preview.get()));

        // Closed while covered, it lets the screen go and is no longer reachable.
        shadowOf(sensors).sendSensorEventToListeners(covered);
        // Destroying it while covered releases the lock and clears the static instance.
        preview.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertNull(AlwaysOnDisplayActivity.getAlwaysOnDisplayActivity_obj());
    }

    /**
     * A minimal PackageInfo is enough for the package manager to know these two packages;
     * com.gone.app is never installed.
     */
    static void installApp(Context context, String packageName) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.name = packageName;
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
    }

    static Notification notification(Context context, String ticker, String text) {
        // An 8x8 bitmap serves as the large icon so each notification carries one.
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        return new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setLargeIcon(icon)
                .setTicker(ticker)
                .setContentTitle(ticker)
                .setContentText(text)
                .build();
    }

    /**
     * The system binds the notification listener and holds one notification of a removed app, one
     * of a music player and one of a chat app.
     */
    NotiServiceListner listenerWithNotifications() {
        installApp(app, "com.chat.app");
        installApp(app, "com.music.player");
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "com.music.player";
        player.activityInfo.name = "Player";
        player.activityInfo.applicationInfo = new ApplicationInfo();
        player.activityInfo.applicationInfo.packageName = "com.music.player";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File("content://media/internal/audio/media")), "audio/*"), player);
        NotiServiceListner listener = Robolectric.buildService(NotiServiceListner.class).create().get();
        // The app that posted this one is gone: its icon cannot be read, the others still can.
        shadowOf(listener).addActiveNotification("com.gone.app", 4, notification(app, "Old", "From a removed app"));
        shadowOf(listener).addActiveNotification("com.music.player", 1, notification(app, "Player", "Blue in Green"));
        shadowOf(listener).addActiveNotification("com.chat.app", 2, notification(app, "Anna", "Lunch at noon?"));
        AppStartTest.listenerRunning(app);
        return listener;
    }

    @Test
    public void notificationsAndTheMusicTitleReachBothDisplayFragments() throws Exception {
        listenerWithNotifications();
        preference.setNoti_service(true);
        preference.setMusic_control(true);
        // Both display fragments are checked, without and with the photo clock.
        for (boolean picture : new boolean[]{false, true}) {
            preference.setPictureClock(picture);
            Activity display = showDisplay();
            final ListView icons = display.findViewById(R.id.grv_noti);
            // The adapter is set later, so the looper runs until it appears.
            assertTrue(Screens.idleUntil(new Screens.Condition() {
                @Override
                public boolean holds() {
                    return icons.getAdapter() != null;
                }
            }));
            assertEquals(View.VISIBLE, icons.getVisibility());
            // Three rows, including the one from the removed app.
            assertEquals(3, icons.getAdapter().getCount());
            assertEquals("Blue in Green", ((TextView) display.findViewById(R.id.tv_music)).getText().toString());
            assertEquals(View.VISIBLE, display.findViewById(R.id.ll_music).getVisibility());

            // Newest first: the chat message is row 0.
            icons.performItemClick(null, 0, 0);
            // The clicked row's message text goes into txt_select_title and its title into
            // txt_select_data.
            assertEquals("Lunch at noon?", ((TextView) display.findViewById(R.id.txt_select_title)).getText().toString());
            assertEquals("Anna", ((TextView) display.findViewById(R.id.txt_select_data)).getText().toString());
            if (!picture) {
                Screens.screenshot(display, "aod-notifications");
            }
            display.finish();
        }
    }

    /**
     * Collects the media-button key events broadcast so far, then clears them, so each check sees
     * only presses since the last call.
     */
    List<KeyEvent> mediaKeys() {
        List<KeyEvent> keys = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
                keys.add((KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT));
            }
        }
        shadowOf(app).clearBroadcastIntents();
        return keys;
    }

    /**
     * One press is exactly a down then an up, both with the given key code.
     */
    void assertPress(int keyCode) {
        List<KeyEvent> keys = mediaKeys();
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.ACTION_DOWN, keys.get(0).getAction());
        assertEquals(KeyEvent.ACTION_UP, keys.get(1).getAction());
        assertEquals(keyCode, keys.get(0).getKeyCode());
        assertEquals(keyCode, keys.get(1).getKeyCode());
    }

    @Test
    public void musicKeysSendMediaButtonPresses() throws Exception {
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        for (boolean picture : new boolean[]{false, true}) {
            preference.setPictureClock(picture);
            shadowOf(audioManager).setIsMusicActive(false);
            Activity display = showDisplay();
            // Broadcasts sent while the display opened are cleared so only the button presses are
            // counted.
            shadowOf(app).clearBroadcastIntents();
            display.findViewById(R.id.btn_farward).performClick();
            // With music not active, the forward button sends no key at all.
            assertTrue(mediaKeys().isEmpty());
            display.findViewById(R.id.btn_play).performClick();
            assertPress(KeyEvent.KEYCODE_MEDIA_PLAY);
            // After play, the button shows the pause icon; with music active, the next click sends
            // pause and restores the play icon.
            assertEquals(R.drawable.ic_pause, ClockScreensTest.drawableId(display.findViewById(R.id.btn_play)));

            shadowOf(audioManager).setIsMusicActive(true);
            display.findViewById(R.id.btn_play).performClick();
            assertPress(KeyEvent.KEYCODE_MEDIA_PAUSE);
            assertEquals(R.drawable.ic_play, ClockScreensTest.drawableId(display.findViewById(R.id.btn_play)));
            display.findViewById(R.id.btn_farward).performClick();
            assertPress(KeyEvent.KEYCODE_MEDIA_NEXT);
            display.findViewById(R.id.btn_previous).performClick();
            assertPress(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
            display.finish();
        }
    }
}
