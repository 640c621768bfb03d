/*
 * Shows a settings screen for a memo: an on/off toggle, an editable memo text and a size
 * percentage. The text and size each live in a panel that opens and collapses, and values are read
 * from and written to a CustomSharedPreference object. onCreate loads the stored values and wires
 * the toggle and panel headers. Opening a panel through SelMemoText or AdjustMemoSize binds that
 * panel's OK and Cancel buttons, whose handlers save or discard the edit and clear the open flag.
 * Separately, loadNativeAd requests a Facebook native ad, and once it loads, inflateAd fills a
 * container with its fields.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;

import java.util.ArrayList;
import java.util.List;

public class galviVelWriteTextActivity extends Activity {

    private int brightness;
    SeekBar seekBar;
    CustomSharedPreference sharedPreference_obj;

    /**
     * Working slider value: 30 until onCreate replaces it with the stored size, then updated by
     * every slider move and written back only when the size panel's OK is pressed.
     */
    int seekbar_val = 30;
    TextView txtPerc;
    TextView tvMemoText, tvMemoSize, tvTitle;
    Button btnMemo, btnMemoSize, btnMemoText;
    RelativeLayout relMemoSize, relText, relSize, relMemoText, relApply;
    /**
     * Track whether each panel is expanded; the toggle methods flip them, and the panels' OK and
     * Cancel handlers reset them to false.
     */
    boolean isMemoSizeOpen = false, isMemoTextOpen = false;

    /**
     * Kept as a field so onAdLoaded can compare the callback's ad with the one this activity
     * requested.
     */
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.content_memo);

        tvMemoText = findViewById(R.id.txt_memos);
        tvMemoSize = findViewById(R.id.txt_bright_seekbar);
        sharedPreference_obj = new CustomSharedPreference(this);
        // The memo label starts with the stored text, so it matches what was saved last time.
        tvMemoText.setText(sharedPreference_obj.getClock_memo_tetx());

        btnMemo = findViewById(R.id.btn_memo);
        btnMemoSize = findViewById(R.id.btn_brightness);
        relMemoSize = findViewById(R.id.rel_brightness);
        relText = findViewById(R.id.rel_Text);
        relSize = findViewById(R.id.rel_size);
        relApply = findViewById(R.id.rel_apply);
        btnMemoText = findViewById(R.id.btn_charg_opt);
        relMemoText = findViewById(R.id.rel_charg_opt);
        // Seeds the working value so that pressing OK without moving the slider writes back the
        // stored size.
        seekbar_val = sharedPreference_obj.getClock_memo_size();
        if (sharedPreference_obj.getMemoenable())
            btnMemo.setBackgroundResource(R.drawable.toggle_on);
        else
            btnMemo.setBackgroundResource(R.drawable.toggle_off);

        tvMemoSize.setText("Size Control");

        btnMemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current state is read from the preference object, not a local field, so each
                // tap inverts what is stored: stored true becomes toggle_off and false, and false
                // becomes toggle_on and true.
                if (sharedPreference_obj.getMemoenable()) {
                    btnMemo.setBackgroundResource(R.drawable.toggle_off);
                    sharedPreference_obj.setMemoenable(false);
                } else {
                    btnMemo.setBackgroundResource(R.drawable.toggle_on);
                    sharedPreference_obj.setMemoenable(true);
                }
            }
        });

        relApply.setVisibility(View.VISIBLE);

        // Both the row and its arrow button call the same toggle, so tapping either one opens or
        // closes the size panel.
        relSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               AdjustMemoSize();
            }
        });
        btnMemoSize.setOnClickListener(new
        View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdjustMemoSize();
            }
        });
        relText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelMemoText();
            }
        });
        btnMemoText.setOnClickListener(new
        View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelMemoText();
            }
        });

        // The ad request starts after all views and listeners are wired; its result arrives later
        // through the listener.
        loadNativeAd();
    }

    /**
     * Opening the panel calls LinearMemoText each time, which rebinds OK and Cancel;
     * setOnClickListener replaces any earlier listener, so handlers do not stack up.
     */
    public void SelMemoText(){
        if (isMemoTextOpen) {
            relMemoText.setVisibility(View.GONE);
            btnMemoText.setBackgroundResource(R.drawable.ic_down);
            isMemoTextOpen = false;
        } else {
            relMemoText.setVisibility(View.VISIBLE);
            btnMemoText.setBackgroundResource(R.drawable.up);
            isMemoTextOpen = true;

            LinearMemoText();
        }
    }

    /**
     * Toggles the size panel, using the same open and close pattern as SelMemoText. The slider is
     * set up again from the stored size each time the panel opens.
     */
    public void AdjustMemoSize(){
        if (isMemoSizeOpen) {
            relMemoSize.setVisibility(View.GONE);
            btnMemoSize.setBackgroundResource(R.drawable.ic_down);
            isMemoSizeOpen = false;
        } else {
            relMemoSize.setVisibility(View.VISIBLE);
            btnMemoSize.setBackgroundResource(R.drawable.up);
            isMemoSizeOpen = true;
            memo_size_dialog();
        }
    }

    public void LinearMemoText() {
        // These views live inside the text panel in the activity layout; final lets the anonymous
        // listeners capture them.
        final EditText edtMemo = findViewById(R.id.edt_memo);
        final Button btnOk = findViewById(R.id.btn_memo_apply);
        Button btnCancel = findViewById(R.id.btn_memo_cancel);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input stores an empty string, and other input stores the typed text. Both
                // branches then read the value back from preferences for the label, so the label
                // shows what the getter returns rather than the raw input.
                if (edtMemo.getText().length() == 0) {
                    sharedPreference_obj.setClock_memo_tetx("");

                    tvMemoText.setText(sharedPreference_obj.getClock_memo_tetx());
                } else {
                    sharedPreference_obj.setClock_memo_tetx(edtMemo.getText().toString());
                    tvMemoText.setText(sharedPreference_obj.getClock_memo_tetx());
                }

                // Both OK and Cancel collapse the panel and reset isMemoTextOpen, so the next
                // toggle opens it again.
                relMemoText.setVisibility(View.GONE);
                btnMemoText.setBackgroundResource(R.drawable.ic_down);
                isMemoTextOpen = false;
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relMemoText.setVisibility(View.GONE);
                btnMemoText.setBackgroundResource(R.drawable.ic_down);
                isMemoTextOpen = false;
            }
        });
    }

    /**
     * Takes a single View parameter, the shape of a click handler. It opens the size controls only
     * when the stored text differs from the literal "write memo text".
     */
    public void LinearMemoSize(View vw) {
        if (!sharedPreference_obj.getClock_memo_tetx().equals("write memo text")) {
            memo_size_dialog();
        }
    }

    public void memo_size_dialog() {

        Button button_ok = findViewById(R.id.btn_upd_dok);
        Button button_cancel = findViewById(R.id.btn_upd_dcancel);
        seekBar = findViewById(R.id.seekBar);

        // Progress runs from 0 to 100 and starts at the stored size. The label shows that number
        // with a percent sign, so a stored 45 reads "45 %".
        seekBar.setMax(100);
        seekBar.setProgress(sharedPreference_obj.getClock_memo_size());
        txtPerc = findViewById(R.id.txtPercentage);
        txtPerc.setText(sharedPreference_obj.getClock_memo_size() + " %");
        seekBar.setKeyProgressIncrement(1);
        // Each move copies the raw progress into seekbar_val and the label. brightness is floored
        // at 20: progress 10 gives brightness 20, while the label still reads "10 %".
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                if (progress <= 20) {
                    brightness = 20;
                } else {
                    brightness = progress;
                }

                seekbar_val = progress;
                txtPerc.setText(seekbar_val + " %");
            }

            public void onStartTrackingTouch(SeekBar sb) {
            }

            public void onStopTrackingTouch(SeekBar sb) {
            }
        });
        // Cancel collapses the panel and clears the flag without writing anything to preferences.
        button_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                relMemoSize.setVisibility(View.GONE);
                btnMemoSize.setBackgroundResource(R.drawable.ic_down);
                isMemoSizeOpen = false;
            }
        });
        button_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Writes the working value first, then collapses the panel the same way Cancel
                // does.
                sharedPreference_obj.setClock_memo_size(seekbar_val);

                relMemoSize.setVisibility(View.GONE);
                btnMemoSize.setBackgroundResource(R.drawable.ic_down);
                isMemoSizeOpen = false;
            }
        });

    }

    private void loadNativeAd() {
        // The placement id comes from a string resource. Of the listener's callbacks below, only
        // onAdLoaded does any work.
        nativeAd = new NativeAd(this, getResources().getString(R.string.facebook_native_memo));

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }

                // The ad container is made visible only after an ad has actually loaded.
                LinearLayout lyFbContainer = findViewById(R.id.ll_fbad_container);
                lyFbContainer.setVisibility(View.VISIBLE);
                inflateAd(nativeAd);
            }


            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        nativeAd.loadAd();
    }

    private void inflateAd(NativeAd nativeAd) {

        // Drops any earlier view registration on this ad before it is bound to newly inflated
        // views.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(galviVelWriteTextActivity.this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        // The inflated layout is appended to the native ad container, so each call adds another
        // child.
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(galviVelWriteTextActivity.this, nativeAd, nativeAdLayout);
        // Clearing first keeps exactly one AdOptionsView in the choices container, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);


        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
}
