/*
 * Collects three grants before forwarding to LoadingActivity: the READ_PHONE_STATE runtime
 * permission, notification-listener access (inferred from NotiServiceListner appearing among
 * running services), and, on API 23 and above, permission to write system settings. The Allow
 * button checks these in that order and stops at the first one missing. It then either requests
 * the permission or shows a dialog that opens the matching settings screen with request code 10 or
 * 200. onRequestPermissionsResult and onActivityResult resume the chain from the step just
 * returned from, and every successful path ends by starting LoadingActivity and calling finish().
 * Entrance animations are attached to the layout's views when the screen opens.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelReceiverAndServices.NotiServiceListner;

public class galviVelTakingAccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contentnoti_permission);

        // setAnimation only attaches each animation; it plays when the views are first drawn.
        callanimation();
        findViewById(R.id.btn_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // readPhoneState requests the permission itself when it is missing and returns
                // false. The flow then continues in onRequestPermissionsResult, not in this
                // listener.
                if (readPhoneState()) {
                    if (isNLServiceRunning()) {
                        if (checksettings()) {
                            Intent i = new Intent(galviVelTakingAccessActivity.this, LoadingActivity.class);
                            startActivity(i);
                            finish();
                        } else {
                            dialogSettings();
                        }
                    } else {
                        dialogNoification();
                    }

                }
            }
        });
    }

    /**
     * Listener access is judged by whether the service is running. The method scans running
     * services with no practical limit and compares each class name with NotiServiceListner's
     * fully qualified name.
     */
    private boolean isNLServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (NotiServiceListner.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /*Permission results*/

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since request 1 asks for READ_PHONE_STATE alone. An
        // empty array, as when the request is interrupted, does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //user granted
            if (isNLServiceRunning()) {
                // settingPermission shows the write-settings dialog itself when access is missing.
                // When it returns false, the flow resumes in onActivityResult with code 200.
                if (settingPermission()) {
                    Intent i = new Intent(galviVelTakingAccessActivity.this, LoadingActivity.class);
                    startActivity(i);
                    finish();
                }
            } else {
                dialogNoification();
            }
        }
    }
    /*Notification Dialog*/

    private void dialogNoification() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please enable notification listener permission.");
        builder.setCancelable(true);
        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        // When the user returns from this settings screen, onActivityResult is
                        // called with code 10 and re-checks the listener.
                        Intent notificationSettings = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                        startActivityForResult(notificationSettings, 10);
                    }
                });
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The result code from the settings screens is ignored; the real state is re-checked
        // instead.
        if (requestCode == 10) {
            if (isNLServiceRunning()) {
                // The LoadingActivity start is deferred by 100 ms on the main looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (settingPermission()) {
                            Intent i = new Intent(galviVelTakingAccessActivity.this, LoadingActivity.class);
                            startActivity(i);
                            finish();


                        }
                    }
                }, 100);
            } else {
                // The listener is still not running, so the user stays here and can press Allow
                // again.
                Toast.makeText(getApplicationContext(), "please allow Notification permission", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == 200) {
            // If write access is still missing, nothing happens and the user stays on this screen.
            if (checksettings()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent(galviVelTakingAccessActivity.this, LoadingActivity.class);
                        startActivity(i);
                        finish();

                    }
                }, 100);
            }
        }
    }
    /*dialog settings*/

    private void dialogSettings() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please allow change system settings permission.");
        builder.setCancelable(true);
        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        // The package: URI opens the write-settings toggle for this app
                        // specifically.
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 200);
                    }
                });
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }
    /*Read phone state*/

    private boolean readPhoneState() {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE);

        // Uses request code 1, whose answer arrives in onRequestPermissionsResult.
        if (result != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(galviVelTakingAccessActivity.this,
                    new String[]{android.Manifest.permission.READ_PHONE_STATE}, 1);

            return false;
        } else {
            return true;
        }
    }

    /*Settings permission*/
    public boolean settingPermission() {
        // Below API 23 there is no runtime check for writing settings, so the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean retVal = android.provider.Settings.System.canWrite(getApplicationContext());
            if (!retVal) {
                //permission is not granted
                dialogSettings();

                return false;
            }
        }

        return true;
    }

    /**
     * The same test as settingPermission but without showing a dialog, so callers can pick which
     * dialog to show.
     */
    public boolean checksettings() {
        boolean retVal = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            retVal = android.provider.Settings.System.canWrite(getApplicationContext());
        }

        return retVal;
    }

    private void callanimation() {
        // Each cast requires the anim resource's root element to be a translate animation; any
        // other type throws ClassCastException.
        TranslateAnimation forTranslateAnimator = (TranslateAnimation) AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_first_cache);
        TranslateAnimation forTranslateAnimatorSecond = (TranslateAnimation) AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_second_cache);
        TranslateAnimation forTranslateAnimatorthird = (TranslateAnimation) AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_third_cache);
        TranslateAnimation forTranslateAnimatorfourth = (TranslateAnimation) AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_fourth_cache);
        TranslateAnimation forTranslateAnimatorfifth = (TranslateAnimation) AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_fifth_cache);
        TranslateAnimation forTranslateAnimatorSix = (TranslateAnimation) AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_sixth_cache);

        findViewById(R.id.one).setAnimation(forTranslateAnimator);
        findViewById(R.id.two).setAnimation(forTranslateAnimatorSecond);
        findViewById(R.id.three).setAnimation(forTranslateAnimatorthird);
        findViewById(R.id.four).setAnimation(forTranslateAnimatorfourth);
        findViewById(R.id.five).setAnimation(forTranslateAnimatorfifth);
        // The Allow button gets the sixth animation, so it animates along with the five views
        // above.
        findViewById(R.id.btn_allow).setAnimation(forTranslateAnimatorSix);
    }

}
