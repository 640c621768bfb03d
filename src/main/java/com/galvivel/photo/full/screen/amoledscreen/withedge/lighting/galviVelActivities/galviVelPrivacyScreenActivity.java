/*
 * First-launch consent gate driven by a "firstTimeInside" flag in the "SpeakCallerName"
 * preferences. On later launches it never shows its layout: it forwards straight to
 * LoadingActivity if READ_PHONE_STATE is granted, or to the access screen otherwise. On first
 * launch it loads the privacy.txt asset on a background thread and renders it as HTML on the main
 * thread. A checkbox, also ticked automatically when the user scrolls to the end, controls the
 * start button's styling. Only getStartedClicked with the box ticked clears the flag, so this
 * screen reappears until the terms are accepted.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class galviVelPrivacyScreenActivity extends Activity {
    /**
     * Mirrors the checkbox state; getStartedClicked reads this field rather than the view.
     */
    boolean isChecked = false;
    CheckBox checkbox;
    TextView btnStart;
    TextView tv_Info;
    ScrollView scrollEnd;
    /**
     * Written by the background thread and read on the main thread only inside the Runnable posted
     * after reading ends.
     */
    StringBuilder total = new StringBuilder();
    BufferedReader reader = null;

    private SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPref = getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install with no stored key shows the consent screen.
        boolean firstTime = sharedPref.getBoolean("firstTimeInside", true);

        // finish() after each startActivity keeps this screen out of the back stack; this path
        // never sets a layout.
        if (!firstTime) {

            if (readPhoneState())
            {
                Intent i = new Intent(galviVelPrivacyScreenActivity.this, LoadingActivity.class);
                startActivity(i);
                finish();

            }
            else {
                Intent i = new Intent(galviVelPrivacyScreenActivity.this, galviVelTakingAccessActivity.class);
                startActivity(i);
                finish();
            }
        }
        else {
            setContentView(R.layout.activity_user_consent);
            scrollEnd = findViewById(R.id.scrollEnd);


            btnStart = findViewById(R.id.btn_start);
            btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    getStartedClicked();
                }
            });
            tv_Info = findViewById(R.id.tv_info);


            // read the privacy text from assets off the main thread
            Thread thread = new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        reader = new BufferedReader(new InputStreamReader(getAssets().open("privacy.txt")));


                        String line;

                        // Lines are joined with no separator, so line breaks in the file are
                        // dropped and layout must come from HTML tags.
                        while ((line = reader.readLine()) != null) {
                            total.append(line);
                        }
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The post runs even after an IOException, showing whatever text was read,
                    // which may be empty. The view may only be touched on the main looper.
                    new Handler(getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {

                            tv_Info.setText(Html.fromHtml(total.toString().trim()));

                        }
                    });
                }
            });
            thread.start();


            scrollEnd.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

                @Override
                public void onScrollChanged() {

                    // Detects that the ScrollView's single child is fully scrolled into view. For
                    // example, a child bottom of 2000 with height 800 and scrollY 1200 gives 2000
                    // <= 2000, so the end is reached. checkbox is assigned further down, but this
                    // listener fires only on scrolls after onCreate returns.
                    if (scrollEnd.getChildAt(0).getBottom() <= (scrollEnd.getHeight() + scrollEnd.getScrollY())) {
                        //scroll end is reached
                        checkbox.setChecked(true);
                    }
                }
            });


            checkbox = findViewById(R.id.checkbox);
            // Ticking only changes the button styling; the button stays clickable and
            // getStartedClicked enforces the check.
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                    isChecked = checked;
                    if (isChecked) {
                        btnStart.setBackgroundResource(R.drawable.btn_back_filled);
                        btnStart.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        btnStart.setBackgroundResource(R.drawable.custom_backgound_button_simple);
                        btnStart.setTextColor(getResources().getColor(R.color.linecolor));
                    }
                }
            });
        }
    }

    /**
     * Only checks the grant and never requests it, so this screen never shows a permission prompt.
     */
    private boolean readPhoneState() {

        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    public void getStartedClicked() {
        if (isChecked) {
            // apply() writes to disk asynchronously, but the in-memory value changes at once, so
            // the next launch sees false.
            sharedPref.edit().putBoolean("firstTimeInside", false).apply();
            Intent i = new Intent(galviVelPrivacyScreenActivity.this, galviVelTakingAccessActivity.class);
            startActivity(i);
            finish();
        } else {
            Toast.makeText(this, "Please accept the terms and conditions.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the policy document in a browser only when a connected network is reported; otherwise
     * it shows a toast.
     */
    public void policyClicked(View view) {

        if (isNetworkAvailable())
        {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/document/d/EXAMPLE_DOCUMENT_ID/edit"));
            startActivity(browserIntent);
        }else {
            Toast.makeText(getApplicationContext(), "No interent availabe !", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Returns false when the connectivity service is unavailable or there is no active network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (conMgr != null) {
            activeNetwork = conMgr.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnected();

    }
}
