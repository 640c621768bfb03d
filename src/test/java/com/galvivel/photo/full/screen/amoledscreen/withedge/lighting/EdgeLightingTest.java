/*
 * Drives the edge lighting screen, its per-app list and the two light services under Robolectric,
 * checking what galviVelSharedPreference and the in-memory Room database hold after each step.
 * Notifications go through post, which hands one to a created NotiServiceListner, runs the
 * background work it starts and returns the service intent the app then started. That intent is
 * used to build EdgeCornerService or FlasheSideSerive directly. The helpers overlays, banner and
 * overlayWith read the overlay windows back from the shadow window manager, scanning from the
 * newest.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight.AppRoomDb;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight.EdgeCornerService;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight.EdgeLightActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight.FlasheSideSerive;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight.SettingsFragment;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight.appDbModel;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight.galviVelSharedPreference;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelReceiverAndServices.NotiServiceListner;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Edge lighting: its settings, the per-app list, and the light a notification switches on.
 */
@RunWith(RobolectricTestRunner.class)
public class EdgeLightingTest {

    /**
     * Shared by every test method to set up the edge light settings and to read them back.
     */
    Application app = RuntimeEnvironment.getApplication();
    galviVelSharedPreference preference = new galviVelSharedPreference(app);

    /**
     * The event bus and the in-memory database are one per process: each test starts without the
     * events and apps of the tests before it.
     */
    @Before
    public void forgetEarlierTests() {
        // Sticky events left by an earlier test would otherwise be delivered to this test's
        // screens and services when they register.
        EventBus.getDefault().removeAllStickyEvents();
        // Rows are deleted one by one through the DAO, so apps chosen in an earlier test cannot
        // light the edge or appear as stored here.
        for (appDbModel row : AppRoomDb.getInMemoryDatabase(app).appsDao().loadAllUsers()) {
            AppRoomDb.getInMemoryDatabase(app).appsDao().deleteUser(row);
        }
    }

    /**
     * A user's drag of the slider to the given progress.
     */
    static void slide(SeekBar bar, int progress) {
        // Calling the start and stop tracking callbacks around setProgress lets code that acts in
        // onStopTrackingTouch see a complete drag; setProgress by itself only reaches
        // onProgressChanged.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    /**
     * In the latest colour picker, taps the swatch at the index and OK; returns its colour.
     */
    static int pickInLatestPicker(int index) {
        // Swatches are the views in the dialog window whose tag is an Integer, counted in the
        // order Screens.views returns them. An index past the last swatch throws
        // IndexOutOfBoundsException.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<View> swatches = Screens.views(picker.getWindow().getDecorView(), new Screens.Match() {
            @Override
            public boolean matches(View view) {
                return view.getTag() instanceof Integer;
            }
        });
        View swatch = swatches.get(index);
        swatch.performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work triggered by OK finish before the caller reads the
        // stored colour.
        Screens.idle();
        return (Integer) swatch.getTag();
    }

    @Test
    public void settingsNeedTheOverlayGrantThenStoreEveryChoice() throws Exception {
        // Overlays are refused before the screen starts, so its opening takes the no-permission
        // path.
        ShadowSettings.setCanDrawOverlays(false);
        Activity edge = AppStartTest.start(new Intent(app, EdgeLightActivity.class));
        // The stored galaxy type starts no light while the feature is off and overlays are not allowed.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(edge).getNextStartedActivityForResult().intent.getAction());
        assertEquals(View.VISIBLE, edge.findViewById(R.id.cardTop).getVisibility());
        for (int card : new int[]{R.id.card_main, R.id.cardColor, R.id.card_settings}) {
            assertEquals(View.GONE, edge.findViewById(card).getVisibility());
        }
        edge.findViewById(R.id.check_button_settings_enable).performClick();
        // The grant is simulated by allowing overlays and then delivering RESULT_OK for the exact
        // request intent the button started; that result is what switches the cards.
        ShadowActivity.IntentForResult overlay = shadowOf(edge).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(edge).receiveResult(overlay.intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, edge.findViewById(R.id.cardTop).getVisibility());
        assertEquals(View.VISIBLE, edge.findViewById(R.id.card_settings).getVisibility());

        // The enable switch stores its flag and enables the controls.
        SwitchButton enable = edge.findViewById(R.id.switch_enable_edge);
        // Three clicks leave the feature on: on, off (checked by the controls and the edge style
        // toast), then on again.
        enable.performClick();
        assertTrue(preference.getEdgelightenabled());
        assertTrue(edge.findViewById(R.id.seekbar_oapcity).isEnabled());
        enable.performClick();
        assertFalse(preference.getEdgelightenabled());
        assertFalse(edge.findViewById(R.id.seekbar_oapcity).isEnabled());
        edge.findViewById(R.id.rel_edge_style).performClick();
        assertEquals("Enable edge light feature first", ShadowToast.getTextOfLatestToast());
        enable.performClick();

        // Switched off, the flash light goes too.
        edge.findViewById(R.id.flashing_radio).performClick();
        assertEquals(1, preference.getEdgeLightType());
        AppStartTest.running(app, FlasheSideSerive.class);
        enable.performClick();
        assertEquals(FlasheSideSerive.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        enable.performClick();
        // The toast count taken before choosing galaxy shows that this choice, made with the
        // feature on, brings up no toast.
        int toasts = ShadowToast.shownToastCount();
        edge.findViewById(R.id.galaxy_radio).performClick();
        assertEquals(2, preference.getEdgeLightType());
        assertEquals(toasts, ShadowToast.shownToastCount());

        edge.findViewById(R.id.img_color).performClick();
        // Each stored colour must equal the picked swatch's tag exactly: swatch 3 for the first
        // colour and swatch 20 for the second.
        assertEquals(pickInLatestPicker(3), preference.getEdgecornerColor1());
        edge.findViewById(R.id.img_color2).performClick();
        assertEquals(pickInLatestPicker(20), preference.getEdgecornerColor2());

        edge.findViewById(R.id.switch_button_gradient).performClick();
        assertFalse(preference.getGradEnabled());
        assertEquals(View.GONE, edge.findViewById(R.id.color_rel_4).getVisibility());
        // Opened with the gradient off, turning it on shows the second swatch.
        Activity again = AppStartTest.start(new Intent(app, EdgeLightActivity.class));
        again.findViewById(R.id.switch_button_gradient).performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_color2).getVisibility());
        again.findViewById(R.id.switch_button_gradient).performClick();

        slide((SeekBar) edge.findViewById(R.id.seekbar_oapcity), 60);
        assertEquals(60f, preference.getEdgecornerOpacity(), 0f);
        slide((SeekBar) edge.findViewById(R.id.seekbar_round), 50);
        assertEquals(50f, preference.getCornerRadius(), 0f);
        // Duration progress counts in seconds, so 6 stores 6000 ms.
        slide((SeekBar) edge.findViewById(R.id.seek_custom_duration), 6);
        assertEquals(6000L, preference.getEdgecornerTime());
        SeekBar speed = edge.findViewById(R.id.seek_custom_speed);
        // Speed positions map to four stored periods that get shorter as the slider moves right: 0
        // gives 5000, 33 gives 3000, 67 gives 2000 and 100 gives 1000 ms.
        long[] speeds = {5000, 3000, 2000, 1000};
        int[] positions = {0, 33, 67, 100};
        for (int i = 0; i < 4; i++) {
            slide(speed, positions[i]);
            assertEquals(speeds[i], preference.getEdgecornerSpeed());
        }
        // Thickness is not always stored as the raw progress: 75 stores 63 and 30 stores 40, while
        // 52 is stored unchanged.
        SeekBar width = edge.findViewById(R.id.seek_custom_thickness);
        slide(width, 75);
        assertEquals(63, preference.getEdgecornerWidth());
        slide(width, 30);
        assertEquals(40, preference.getEdgecornerWidth());
        slide(width, 52);
        assertEquals(52, preference.getEdgecornerWidth());
    }

    /**
     * Returns the views the shadow window manager holds for the context; the helpers below scan
     * this list from its end to prefer the newest window.
     */
    static List<View> overlays(Context context) {
        ShadowWindowManagerImpl windowManager = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getViews();
    }

    /**
     * The visible banner of the newest overlay window that has one.
     */
    static View banner(List<View> overlays) {
        // Scans from the end so a newer window's banner wins; hidden banners are skipped, and null
        // means no banner is showing.
        for (int i = overlays.size() - 1; i >= 0; i--) {
            View banner = overlays.get(i).findViewById(R.id.achievementView);
            if (banner != null && banner.getVisibility() == View.VISIBLE) {
                return banner;
            }
        }
        return null;
    }

    /**
     * Appends each TextView's text followed by '|', so a title and a message read as Anna|Lunch at
     * noon?|.
     */
    static String bannerText(View banner) {
        StringBuilder text = new StringBuilder();
        for (View view : Screens.views(banner, new Screens.Match() {
            @Override
            public boolean matches(View view) {
                return view instanceof TextView;
            }
        })) {
            text.append(((TextView) view).getText()).append('|');
        }
        return text.toString();
    }

    /**
     * Idles until a laid-out row's tv_app_name equals the title, and fails the test if no such row
     * ever appears; rows the RecyclerView has not laid out are never searched.
     */
    View appRow(final RecyclerView list, final String title) {
        // A one-element array lets the anonymous Condition hand back the row it found.
        final View[] row = new View[1];
        assertTrue(Screens.idleUntil(new Screens.Condition() {
            @Override
            public boolean holds() {
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView name = list.getChildAt(i).findViewById(R.id.tv_app_name);
                    if (title.equals(name.getText().toString())) {
                        row[0] = list.getChildAt(i);
                        return true;
                    }
                }
                return false;
            }
        }));
        return row[0];
    }

    /**
     * Names of the laid-out rows, each followed by '|', so a whole name can be found as name|.
     */
    static String titles(RecyclerView list) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_app_name)).getText()).append('|');
        }
        return titles.toString();
    }

    @Test
    public void theAppListIsWholeAfterLeavingDuringItsScanAndOnceAfterANewView() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        AlwaysOnDisplayTest.installApp(app, "com.chat.app");
        final List<Runnable> scans = new ArrayList<>();
        // Background tasks are collected here instead of run, so the activity can leave and come
        // back before any app scan has finished.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable scan) {
                scans.add(scan);
            }
        });
        ActivityController<EdgeLightActivity> edge = Robolectric.buildActivity(EdgeLightActivity.class).setup();
        edge.pause().stop().start().resume();
        // Loops over a copy, so a task queued while these run cannot disturb the iteration.
        for (Runnable scan : new ArrayList<>(scans)) {
            scan.run();
        }
        Screens.idle();
        RecyclerView list = edge.get().findViewById(R.id.recycler_view);
        assertTrue(titles(list).contains("com.chat.app|"));
        // The item count after the first complete scan is the reference for the rescan below.
        int apps = list.getAdapter().getItemCount();

        FragmentManager fragments = edge.get().getSupportFragmentManager();
        // Detaching and attaching SettingsFragment rebuilds its view; the newest queued task is
        // then run, and it must not add the apps a second time.
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof SettingsFragment) {
                fragments.beginTransaction().detach(fragment).commitNow();
                fragments.beginTransaction().attach(fragment).commitNow();
            }
        }
        scans.get(scans.size() - 1).run();
        Screens.idle();
        list = edge.get().findViewById(R.id.recycler_view);
        assertEquals(apps, list.getAdapter().getItemCount());
    }

    List<appDbModel> stored(String packageName) {
        return AppRoomDb.getInMemoryDatabase(app).appsDao().findAppByPackageName(packageName);
    }

    @Test
    public void appListStoresTheChosenAppsWithTheirColoursAndPreviewsTheBanner() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        AlwaysOnDisplayTest.installApp(app, "com.chat.app");
        AlwaysOnDisplayTest.installApp(app, "com.sms.app");
        AlwaysOnDisplayTest.installApp(app, "com.my_notes");
        // The default SMS app is installed as an ordinary app as well, so it qualifies both as a
        // user app and as the SMS app.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.sms.app");
        // This stored name differs from com.my_notes only where the underscore stands, so a lookup
        // that read the underscore as any one character would hit both rows.
        appDbModel otherNotes = new appDbModel();
        otherNotes.names = "com.myxnotes";
        AppRoomDb.getInMemoryDatabase(app).appsDao().insertImage(otherNotes);
        Activity edge = AppStartTest.start(new Intent(app, EdgeLightActivity.class));
        RecyclerView list = edge.findViewById(R.id.recycler_view);
        View sms = appRow(list, "com.sms.app");
        View chat = appRow(list, "com.chat.app");
        // The default SMS app, a user app here, is listed once.
        assertEquals(1, titles(list).split("com.sms.app", -1).length - 1);

        // The switch stores the swatches as shown: the second is the background, the first the border.
        int yellow = app.getResources().getColor(R.color.yellow);
        int ripple2 = app.getResources().getColor(R.color.ripple2);
        // Switching a row on must also add an overlay with a visible preview banner whose
        // background is the stored background colour.
        chat.findViewById(R.id.switch_button_apps_list).performClick();
        Screens.idle();
        List<appDbModel> rows = stored("com.chat.app");
        assertEquals(1, rows.size());
        assertEquals(ripple2, rows.get(0).colorbg);
        assertEquals(yellow, rows.get(0).colorborder);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.img_colors_apps_list1).getVisibility());
        View preview = banner(overlays(edge));
        assertNotNull(preview);
        assertTrue(bannerText(preview).contains("Your notification message"));
        assertEquals(ripple2, ((GradientDrawable) preview.getBackground()).getColor().getDefaultColor());

        // Bound again, the row shows its saved colours where they were; a holder reused for an
        // app with no saved row starts off and leaves the saved row alone.
        RecyclerView.ViewHolder holder = list.getChildViewHolder(chat);
        int chatAt = holder.getAdapterPosition();
        list.getAdapter().bindViewHolder(holder, chatAt);
        assertEquals(yellow, ((ColorDrawable) chat.findViewById(R.id.img_colors_apps_list1).getBackground()).getColor());
        assertEquals(ripple2, ((ColorDrawable) chat.findViewById(R.id.img_colors_apps_list2).getBackground()).getColor());
        list.getAdapter().bindViewHolder(holder, list.getChildViewHolder(sms).getAdapterPosition());
        assertFalse(((SwitchButton) chat.findViewById(R.id.switch_button_apps_list)).isChecked());
        // The counts show that neither resetting the holder for the SMS app nor binding it back to
        // chat deletes or duplicates chat's stored row.
        assertEquals(1, stored("com.chat.app").size());
        list.getAdapter().bindViewHolder(holder, chatAt);
        assertEquals(1, stored("com.chat.app").size());

        // Picking from the row's own swatch updates both the database row and the colour the
        // swatch shows.
        chat.findViewById(R.id.img_colors_apps_list1).performClick();
        int border = pickInLatestPicker(5);
        assertEquals(border, stored("com.chat.app").get(0).colorborder);
        assertEquals(border, ((ColorDrawable) chat.findViewById(R.id.img_colors_apps_list1).getBackground()).getColor());
        chat.findViewById(R.id.img_colors_apps_list2).performClick();
        assertEquals(pickInLatestPicker(9), stored("com.chat.app").get(0).colorbg);

        // Switching off deletes the row and hides the colour swatches.
        chat.findViewById(R.id.switch_button_apps_list).performClick();
        assertTrue(stored("com.chat.app").isEmpty());
        assertEquals(View.GONE, chat.findViewById(R.id.img_colors_apps_list1).getVisibility());
        // Switching off an app whose name holds an underscore removes its row alone.
        View notes = appRow(list, "com.my_notes");
        // On then off, so com.my_notes is first stored and then removed.
        notes.findViewById(R.id.switch_button_apps_list).performClick();
        notes.findViewById(R.id.switch_button_apps_list).performClick();
        assertTrue(stored("com.my_notes").isEmpty());
        assertEquals(1, stored("com.myxnotes").size());
        // Switched on again, it is stored again.
        chat.findViewById(R.id.switch_button_apps_list).performClick();
        assertEquals(1, stored("com.chat.app").size());
        chat.findViewById(R.id.switch_button_apps_list).performClick();

        // The banner switch stores its flag and shows the preview; the second stores "without banner".
        edge.findViewById(R.id.swith_enable_notification).performClick();
        assertTrue(preference.getNotificationenabled());
        assertTrue(bannerText(banner(overlays(edge))).contains("Your app tittle"));
        edge.findViewById(R.id.switch_edge_without).performClick();
        assertTrue(preference.getEdgeWithenabled());
    }

    /**
     * The system posts a notification of the package to the running listener; returns the
     * service the app then starts, if any.
     */
    Intent post(NotiServiceListner listener, String packageName, String title, String text) throws Exception {
        // Drains the services already started, so the returned intent can only be one that this
        // notification caused.
        while (shadowOf(app).getNextStartedService() != null) {
            // services started before this notification
        }
        // Registers the notification, with id 3, as active on the listener's shadow, and keeps its
        // key to find it again.
        String key = shadowOf(listener).addActiveNotification(packageName, 3, AlwaysOnDisplayTest.notification(app, title, text));
        // The notification handed to onNotificationPosted is taken from getActiveNotifications,
        // the same list the listener itself can query.
        for (StatusBarNotification notification : listener.getActiveNotifications()) {
            if (notification.getKey().equals(key)) {
                listener.onNotificationPosted(notification);
            }
        }
        // The listener's app scan, then the light's database look-up, each run in the background.
        for (int step = 0; step < 2; step++) {
            AlwaysOnDisplayTest.backgroundTasksDone();
            Screens.idle();
        }
        // Null when the notification started no service.
        return shadowOf(app).getNextStartedService();
    }

    /**
     * Returns the newest window that contains the id, or null; unlike banner, it ignores
     * visibility.
     */
    static View overlayWith(List<View> overlays, int id) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i).findViewById(id) != null) {
                return overlays.get(i);
            }
        }
        return null;
    }

    /**
     * Follows three private fields from the layout to the shimmer's base colour and returns that
     * colour's alpha. A renamed field throws NoSuchFieldException and fails the test.
     */
    static int shimmerAlpha(View shimmerLayout) throws Exception {
        java.lang.reflect.Field drawable = shimmerLayout.getClass().getDeclaredField("mShimmerDrawable");
        drawable.setAccessible(true);
        Object shimmerDrawable = drawable.get(shimmerLayout);
        java.lang.reflect.Field shimmer = shimmerDrawable.getClass().getDeclaredField("mShimmer");
        shimmer.setAccessible(true);
        Object shimmerValue = shimmer.get(shimmerDrawable);
        java.lang.reflect.Field baseColor = shimmerValue.getClass().getDeclaredField("baseColor");
        baseColor.setAccessible(true);
        return Color.alpha((Integer) baseColor.get(shimmerValue));
    }

    /**
     * Allows overlays, switches on both the edge light and the banner, stores chat with red as its
     * background and blue as its border, and creates the listener service.
     */
    NotiServiceListner chosenAppAndListener() {
        ShadowSettings.setCanDrawOverlays(true);
        preference.setEdgelightenabled(true);
        preference.setNotificationenabled(true);
        AlwaysOnDisplayTest.installApp(app, "com.chat.app");
        AlwaysOnDisplayTest.installApp(app, "com.sms.app");
        appDbModel chosen = new appDbModel();
        chosen.names = "com.chat.app";
        chosen.colorbg = Color.RED;
        chosen.colorborder = Color.BLUE;
        AppRoomDb.getInMemoryDatabase(app).appsDao().insertImage(chosen);
        // A second chosen app, stored after the first: the light still names the notifying app.
        appDbModel second = new appDbModel();
        second.names = "com.mail.app";
        AppRoomDb.getInMemoryDatabase(app).appsDao().insertImage(second);
        // Only create runs, so the listener is set up but has received no start command.
        return Robolectric.buildService(NotiServiceListner.class).create().get();
    }

    @Test
    public void aChosenAppsNotificationLightsTheGalaxyEdgeWithItsBanner() throws Exception {
        // This phone has no default SMS app.
        NotiServiceListner listener = chosenAppAndListener();
        // Type 2 selects the galaxy light, EdgeCornerService.
        preference.setEdgeLightType(2);
        // A flash light still running does not keep the galaxy light from starting.
        AppStartTest.running(app, FlasheSideSerive.class);
        Intent light = post(listener, "com.chat.app", "Anna", "Lunch at noon?");
        assertEquals(EdgeCornerService.class.getName(), light.getComponent().getClassName());
        assertEquals("Anna", light.getStringExtra("pName"));
        assertEquals("Lunch at noon?", light.getStringExtra("message"));
        assertEquals("com.chat.app", light.getStringExtra("package"));
        assertEquals(Color.RED, light.getIntExtra("color1", 0));
        assertEquals(Color.BLUE, light.getIntExtra("color2", 0));
        // The intent carries the notification's title and text, the package, that app's stored
        // colours, and status 1.
        assertEquals(1, light.getIntExtra("status", 0));

        // The service is built from the exact intent the listener sent, as the system would start
        // it.
        ServiceController<EdgeCornerService> service = Robolectric.buildService(EdgeCornerService.class, light).create().startCommand(0, 1);
        View overlay = overlayWith(overlays(service.get()), R.id.relMainGalaxy);
        GradientDrawable border = (GradientDrawable) ((LayerDrawable) overlay.findViewById(R.id.relMainGalaxy).getBackground())
                .findDrawableByLayerId(R.id.gradientDrawble2);
        // The border takes its colour, width and radius from the screen settings, not the app's
        // red and blue, and its stroke is 25 less than the stored width.
        assertEquals(preference.getEdgecornerColor1(), shadowOf(border).getStrokeColor());
        assertEquals(preference.getEdgecornerWidth() - 25, shadowOf(border).getStrokeWidth());
        assertEquals(preference.getCornerRadius(), border.getCornerRadius(), 0f);
        View banner = overlay.findViewById(R.id.achievementView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(bannerText(banner).contains("Anna|Lunch at noon?|"));

        // Slider changes reach the running service through EventBus.
        Activity edge = AppStartTest.start(new Intent(app, EdgeLightActivity.class));
        // The slides are made on a fresh edge screen. A radius of 44 reaches the border unchanged,
        // and opacity 40 becomes alpha round(0.4 × 255) = 102 on the shimmer.
        slide((SeekBar) edge.findViewById(R.id.seekbar_round), 44);
        assertEquals(44f, border.getCornerRadius(), 0f);
        slide((SeekBar) edge.findViewById(R.id.seekbar_oapcity), 40);
        assertEquals(Math.round(0.4f * 255), shimmerAlpha(overlay.findViewById(R.id.shimmer_view_container)));

        // The banner goes after its two seconds; the service stops itself once the saved time has
        // passed after the newest notification.
        AppStartTest.running(app, EdgeCornerService.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(preference.getEdgecornerTime()));
        // The second start command stands for a newer notification that arrives after one saved
        // time has already passed.
        service.startCommand(0, 2);
        // 2100 ms is past the banner's two seconds; the service must not have stopped itself yet.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(preference.getEdgecornerTime()));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(View.GONE, banner.getVisibility());
        service.destroy();

        // While it runs, no second galaxy light starts; a message without text lights it with an
        // empty one.
        assertNull(post(listener, "com.chat.app", "Anna", "Still there?"));
        AppStartTest.running(app, FlasheSideSerive.class);
        // The flash service being marked running does not block the galaxy light, and the title is
        // sent unchanged next to the empty message.
        Intent untitled = post(listener, "com.chat.app", "Anna", null);
        assertEquals("Anna", untitled.getStringExtra("pName"));
        assertEquals("", untitled.getStringExtra("message"));
    }

    @Test
    public void flashTypeWithoutBannerAndTheSmsApp() throws Exception {
        NotiServiceListner listener = chosenAppAndListener();
        preference.setEdgeLightType(1);
        // Selects the flash light and turns on the flag that hides the banner.
        preference.setEdgeWithenabled(true);
        Intent light = post(listener, "com.chat.app", "Anna", "Lunch at noon?");
        assertEquals(FlasheSideSerive.class.getName(), light.getComponent().getClassName());
        ServiceController<FlasheSideSerive> flash = Robolectric.buildService(FlasheSideSerive.class, light).create().startCommand(0, 1);
        View overlay = overlayWith(overlays(flash.get()), R.id.rel_main);
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.rel_main).getVisibility());
        // The edge is visible and its banner is hidden.
        assertEquals(View.GONE, overlay.findViewById(R.id.achievementView).getVisibility());

        // A notification after the edge has gone lights it once more, in one overlay, for the saved time.
        AppStartTest.running(app, FlasheSideSerive.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(preference.getEdgecornerTime()));
        assertEquals(View.GONE, overlay.getVisibility());
        flash.startCommand(0, 2);
        // Counts the windows holding rel_main; exactly one means the repeat notification reused
        // the window instead of adding a second.
        int lit = 0;
        for (View window : overlays(flash.get())) {
            lit += window.findViewById(R.id.rel_main) == null ? 0 : 1;
        }
        assertEquals(1, lit);
        overlay = overlayWith(overlays(flash.get()), R.id.rel_main);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // After the saved time the edge hides again, and unlike the galaxy light the flash service
        // does not stop itself.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(preference.getEdgecornerTime() + 100));
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(shadowOf(flash.get()).isStoppedBySelf());
        flash.destroy();

        // With the flag off, the same intent shows the banner with the title and text.
        preference.setEdgeWithenabled(false);
        flash = Robolectric.buildService(FlasheSideSerive.class, light).create().startCommand(0, 1);
        overlay = overlayWith(overlays(flash.get()), R.id.rel_main);
        assertTrue(bannerText(overlay.findViewById(R.id.achievementView)).contains("Anna|Lunch at noon?|"));
        flash.destroy();

        // The default SMS app lights the edge without being chosen, and once when chosen too; an
        // unchosen app does not.
        preference.setEdgeLightType(2);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.sms.app");
        // com.sms.app has no stored row at this point, so only its being the default SMS app can
        // light the edge.
        Intent sms = post(listener, "com.sms.app", "Bob", "On my way");
        assertEquals(EdgeCornerService.class.getName(), sms.getComponent().getClassName());
        appDbModel chosenSms = new appDbModel();
        chosenSms.names = "com.sms.app";
        AppRoomDb.getInMemoryDatabase(app).appsDao().insertImage(chosenSms);
        assertEquals(EdgeCornerService.class.getName(), post(listener, "com.sms.app", "Bob", "Here").getComponent().getClassName());
        // post returned the first started service, and nothing further is queued, so the chosen
        // default SMS app started exactly one light.
        assertEquals(null, shadowOf(app).getNextStartedService());
        AlwaysOnDisplayTest.installApp(app, "com.other.app");
        // An installed app that is neither chosen nor the default SMS app starts nothing.
        assertEquals(null, post(listener, "com.other.app", "Spam", "Buy now"));
    }
}
