/*
 * Lists eight clock styles in a grid and opens AdjustPictureActivity for the tapped one, passing
 * its index as the "pos" extra. The grid and its adapter are rebuilt in every onResume, so the
 * date and battery text are fresh after returning from another screen. The NoteSevenSmall
 * preference is true while this grid is showing and set to false on a tap and in onDestroy. A
 * native banner ad is requested once in onCreate and appears only if it loads.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.FullPhotoClock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;

public class PhotoClockActivity extends AppCompatActivity {
    MainMenuAdapter mainMenuAdapter_obj;
    GridView gvMainClocks;
    ImageView btnScreenService;
    CustomSharedPreference sharedPreference_obj;
    TextView tvDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_clock);

        loadNativeAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showClocks();
    }

    void showClocks() {
        // The preference object is created here, so onDestroy relies on onResume having run at
        // least once.
        sharedPreference_obj = new CustomSharedPreference(PhotoClockActivity.this);
        sharedPreference_obj.setNoteSevenSmall(true);
        gvMainClocks = findViewById(R.id.gv_mainmenue);
        // The count of 8 matches the eight backgrounds MainMenuAdapter assigns to indices 0 to 7.
        mainMenuAdapter_obj = new MainMenuAdapter(this, 8);
        gvMainClocks.setAdapter(mainMenuAdapter_obj);
        gvMainClocks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cleared before leaving, so the next screen starts with the flag off; onResume
                // sets it back to true when this screen returns.
                sharedPreference_obj.setNoteSevenSmall(false);
                Intent intent = new Intent(PhotoClockActivity.this, AdjustPictureActivity.class);
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        sharedPreference_obj.setNoteSevenSmall(false);
        super.onDestroy();
    }

    //facebook native banner ad
    protected void loadNativeAd() {
        // The placement id comes from a string resource; a load error is only logged, so the ad
        // area stays as the layout defines it.
        final NativeBannerAd mNativeBannerAd = new NativeBannerAd(this, getString(R.string.facebook_photoclockbanner));
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {

                Log.i("iamine", "enter intering erro == " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // On load, the ad is rendered with the HEIGHT_120 template and added to
                // ad_container when that view exists, and the border layout is shown if it was
                // gone.
                RelativeLayout relAdBorder = findViewById(R.id.rel_adborder);
                View adView = NativeBannerAdView.render(PhotoClockActivity.this, mNativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                LinearLayout nativeAdContainer = findViewById(R.id.ad_container);
                if (nativeAdContainer != null) {
                    nativeAdContainer.addView(adView);
                }
                if (relAdBorder.getVisibility() == View.GONE) {
                    relAdBorder.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        mNativeBannerAd.loadAd();
    }
}
