/*
 * Robolectric tests that walk the app's start the way a user would: the launcher intent opens the
 * consent screen, then the permission screen, then LoadingActivity and each screen it opens. Each
 * test first sets fake system state, then taps views and reads the intents each screen starts. The
 * state set is the running-service list, the write-settings app-op, granted permissions and the
 * active network. That state must be in place before the step that checks it, because each screen
 * reads it only when a click or a returned result arrives. The static helpers are shared with
 * ClockScreensTest, which starts its screens through start.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities.LoadingActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities.galviVelPrivacyScreenActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities.galviVelTakingAccessActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelReceiverAndServices.NotiServiceListner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: first-run consent, the permission walk and the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * The Robolectric application whose shadows the tests change; granting permissions or changing
     * network info here is what the screens later read.
     */
    Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts the activity an intent names, as the system would.
     */
    static Activity start(Intent intent) throws Exception {
        // The intent must name a component; an implicit intent has none, so getComponent() returns
        // null and this line fails before any activity is built.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume. Screens.idle() then runs so
        // that work posted during startup has happened before the caller inspects the screen.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        Screens.idle();
        return activity;
    }

    /**
     * The next of this app's screens the activity started, past the system screens before it.
     */
    static Intent nextScreen(Activity activity) {
        Intent intent;
        // getNextStartedActivity removes each intent it returns from the queue. Implicit intents,
        // such as settings pages or a browser, are therefore consumed and skipped. The loop
        // returns the first explicit intent, or null once the queue is empty.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null when the manifest declares no launcher activity, and start then fails on
        // it.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * The system's answer that the notification listener is bound and running.
     */
    static void listenerRunning(Context context) {
        running(context, NotiServiceListner.class);
    }

    /**
     * The system's list of running services holds just this one.
     */
    static void running(Context context, Class<?> service) {
        // setServices replaces the whole list, so marking a second service as running this way
        // drops any service marked before.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(context, service);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
    }

    /**
     * The system's "modify system settings" switch for this app.
     */
    static void writeSettingsAllowed(boolean allowed) {
        Context context = RuntimeEnvironment.getApplication();
        // false maps to MODE_ERRORED rather than MODE_DEFAULT, so the app sees an explicit
        // refusal.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), context.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    static String dialogMessage() {
        // Reads the message of whichever dialog was shown last, so it must be called right after
        // the step that opens the expected dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    static android.support.v7.app.AlertDialog latestSupportDialog() {
        return (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The README's start command: from the launcher through consent and permissions to the home
     * screen and each screen it opens, the way a user taps, with a PNG of each screen under
     * target/screens/.
     */
    @Test
    public void walkFromLauncherToHome() throws Exception {
        // The switch is refused before the first screen starts, so the walk is forced through the
        // write-settings step at the end.
        writeSettingsAllowed(false);
        final galviVelPrivacyScreenActivity consent = (galviVelPrivacyScreenActivity) start(launcherIntent());
        final TextView info = consent.findViewById(R.id.tv_info);
        assertTrue(Screens.idleUntil(new Screens.Condition() {
            @Override
            public boolean holds() {
                // The consent text is filled in after startup, so the test waits for it before
                // taking the screenshot; if the text never appears, assertTrue fails.
                return info.getText().toString().contains("What the app reads");
            }
        }));
        Screens.screenshot(consent, "1-consent");
        ((CheckBox) consent.findViewById(R.id.checkbox)).performClick();
        consent.findViewById(R.id.btn_start).performClick();

        // The consent screen is expected to start only the explicit permission-screen intent, so
        // the queue is read directly rather than through nextScreen.
        Intent next = shadowOf(consent).getNextStartedActivity();
        assertEquals(galviVelTakingAccessActivity.class.getName(), next.getComponent().getClassName());
        galviVelTakingAccessActivity access = (galviVelTakingAccessActivity) start(next);
        Screens.screenshot(access, "2-permissions");

        // Allow asks for the phone state; the system grants it.
        access.findViewById(R.id.btn_allow).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(access).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        // Removes the permission dialog's for-result intent. Without this, the later read of the
        // next for-result intent would return this one instead of the listener settings intent.
        shadowOf(access).getNextStartedActivityForResult();   // the system's permission dialog
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // 0 is PackageManager.PERMISSION_GRANTED. Request code 1 matches the code the screen used,
        // as asserted above.
        access.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0});

        // Then the notification listener: the dialog opens its settings screen.
        assertEquals("Please enable notification listener permission.", dialogMessage());
        latestSupportDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        ShadowActivity.IntentForResult listenerSettings = shadowOf(access).getNextStartedActivityForResult();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", listenerSettings.intent.getAction());
        // The listener is marked as running before the result arrives, because the screen checks
        // for it when the settings page returns.
        listenerRunning(app);
        shadowOf(access).receiveResult(listenerSettings.intent, Activity.RESULT_OK, null);
        // Waits for the next dialog to replace the listener dialog; the message is checked on the
        // following line.
        Screens.idleUntil(new Screens.Condition() {
            @Override
            public boolean holds() {
                return dialogMessage().contains("system settings");
            }
        });

        // Then writing system settings.
        assertEquals("Please allow change system settings permission.", dialogMessage());
        latestSupportDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        ShadowActivity.IntentForResult writeSettings = shadowOf(access).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writeSettings.intent.getAction());
        assertEquals(200, writeSettings.requestCode);
        // The switch is turned on before the result is delivered, for the same reason the listener
        // was marked running before its result.
        writeSettingsAllowed(true);
        shadowOf(access).receiveResult(writeSettings.intent, Activity.RESULT_OK, null);
        Screens.idleUntil(new Screens.Condition() {
            @Override
            public boolean holds() {
                return access.isFinishing();
            }
        });

        // nextScreen passes over any started intent that has no component, such as the settings
        // pages opened above.
        Intent home = nextScreen(access);
        assertEquals(LoadingActivity.class.getName(), home.getComponent().getClassName());
        Activity homeScreen = start(home);
        Screens.screenshot(homeScreen, "3-home");

        // Every screen the home screen opens.
        int[] entries = {R.id.btn_open_digital, R.id.btn_open_analog, R.id.btn_open_side, R.id.btn_open_all_clocks,
                R.id.btn_open_customize, R.id.btn_open_memo, R.id.btn_open_photo, R.id.btn_open_edge};
        // Screenshot names are numbered after the first three screens. For i = 0 with a short
        // class name ".galviVelMultipleClockes.SideWatchActivity", the regex strips up to the last
        // dot, giving "4-SideWatchActivity".
        for (int i = 0; i < entries.length; i++) {
            homeScreen.findViewById(entries[i]).performClick();
            Intent screen = shadowOf(homeScreen).getNextStartedActivity();
            Screens.screenshot(start(screen), (4 + i) + "-" + screen.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }

        // A later launch skips consent and, with the phone state granted, goes straight home.
        Activity again = start(launcherIntent());
        assertNull(again.findViewById(R.id.btn_start));
        assertEquals(LoadingActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consentNeedsTheTickAndThePolicyLinkNeedsANetwork() throws Exception {
        Activity consent = start(launcherIntent());
        // The checkbox was never ticked, so the start button only toasts and starts nothing.
        consent.findViewById(R.id.btn_start).performClick();
        assertEquals("Please accept the terms and conditions.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(consent).getNextStartedActivity());

        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network: the policy link must toast instead of opening a browser.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        consent.findViewById(R.id.tv_policy).performClick();
        assertEquals("No interent availabe !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(consent).getNextStartedActivity());

        // A connected Wi-Fi network counts as available, so the same tap now starts an implicit
        // ACTION_VIEW intent.
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        consent.findViewById(R.id.tv_policy).performClick();
        Intent browser = shadowOf(consent).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https", browser.getData().getScheme());
    }

    @Test
    public void eachPermissionStepWaitsForTheGrantBeforeIt() throws Exception {
        // The phone state is granted before start. Allow therefore skips the permission request
        // and goes directly to the listener dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity access = start(new Intent(app, galviVelTakingAccessActivity.class));

        // The listener is not running: Allow asks for it, and coming back without it only toasts.
        access.findViewById(R.id.btn_allow).performClick();
        assertEquals("Please enable notification listener permission.", dialogMessage());
        latestSupportDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        ShadowActivity.IntentForResult listenerSettings = shadowOf(access).getNextStartedActivityForResult();
        // The result arrives while the listener is not marked running, so the screen only toasts
        // and starts no explicit screen.
        shadowOf(access).receiveResult(listenerSettings.intent, Activity.RESULT_OK, null);
        Screens.idle();
        assertEquals("please allow Notification permission", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(access));

        // With every grant in place, Allow goes straight home.
        listenerRunning(app);
        writeSettingsAllowed(true);
        access.findViewById(R.id.btn_allow).performClick();
        assertEquals(LoadingActivity.class.getName(), nextScreen(access).getComponent().getClassName());
    }
}
