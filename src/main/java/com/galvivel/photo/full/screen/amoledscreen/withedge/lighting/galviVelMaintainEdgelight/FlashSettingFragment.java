/*
 * Provides the settings screen for an edge lighting effect that is drawn over other apps. On
 * creation it inflates the layout and loads persisted values from galviVelSharedPreference into the
 * switches, radio buttons, seek bars and colour swatches. It then gates the screen on the overlay
 * permission and on the master enable switch. Most user changes are written back to the
 * preferences and followed by stopping and starting EdgeCornerService or FlasheSideSerive, so a
 * fresh instance runs after each change. Opacity and radius drags are also posted as sticky
 * EventBus events while the finger moves, and the services are stopped again when the fragment
 * stops.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.kyleduo.switchbutton.SwitchButton;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class FlashSettingFragment extends Fragment {

    /**
     * switchButton opens the overlay-permission screen, switchButtonEnable turns the whole feature
     * on and off, and switch_button_gradient toggles the second colour; all three are bound in
     * initiateViews.
     */
    private SwitchButton switchButton, switchButtonEnable, switch_button_gradient;
    /**
     * The two type choices: checking Galaxy stores type 2 and checking Flash stores type 1, and
     * startRespectiveService reads that number back to pick a service.
     */
    RadioButton radioButtonGalaxy, radioButtonFlash;
    /**
     * Created in onCreateView before any view setup, because initiateViews and seekbarViews read
     * every stored value from it.
     */
    galviVelSharedPreference sharedPreferenUtilClass;
    /**
     * Swatches tinted with the stored first and second colours; they are enabled and disabled
     * together with the master switch.
     */
    CircleImageView circleImageView1, circleImageView2;
    /**
     * Bound in seekbarViews; checkPermission and the master switch listener enable or disable all
     * five together.
     */
    private IndicatorSeekBar
            seekbarOpacity, seekbarRadius, seekBarTime, seekBarSpeed, seekBarWidth;

    /**
     * The host captured in onAttach; onActivityResult passes it to the overlay-permission check.
     * The cast requires the host to be a FragmentActivity, otherwise onAttach throws
     * ClassCastException.
     */
    FragmentActivity activity;
    /**
     * Root view kept from onCreateView so that onActivityResult, which runs later, can still reach
     * the cards.
     */
    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }




    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_edge__light_setting_fragment, container, false);
        // Must exist before initiateViews runs, since that method reads stored settings on its
        // first lines.
        sharedPreferenUtilClass = new galviVelSharedPreference(getActivity());
        // initiateViews has to come before checkPermission, which dereferences the switches, radio
        // buttons, seek bars and swatches that initiateViews and seekbarViews assign.
        initiateViews(view);
        checkPermission(view);
        return view;
    }

    /**
     * Applies two gates to the already initialised screen and then wires switchButton. On API 23
     * and above without overlay permission, only cardTop stays visible. With the permission,
     * cardTop is hidden and the other three cards are shown. Below API 23 the card visibility is
     * left as the layout defines it.
     */
    public void checkPermission(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(!Settings.canDrawOverlays(getActivity())){
                view.findViewById(R.id.card_main).setVisibility(View.GONE);
                view.findViewById(R.id.cardColor).setVisibility(View.GONE);
                view.findViewById(R.id.card_settings).setVisibility(View.GONE);
                view.findViewById(R.id.cardTop).setVisibility(View.VISIBLE);
                // This uncheck runs before the listener below is attached, so it changes only the
                // checked state and does not launch the settings screen.
                switchButton.setChecked(false);
            }
            else{
                view.findViewById(R.id.cardTop).setVisibility(View.GONE);
                view.findViewById(R.id.card_main).setVisibility(View.VISIBLE);
                view.findViewById(R.id.cardColor).setVisibility(View.VISIBLE);
                view.findViewById(R.id.card_settings).setVisibility(View.VISIBLE);
            }
        }

        // switchButtonEnable already reflects the stored flag, set in initiateViews. The enabled
        // branch tints the switch, enables every control, writes true back, and removes the toast
        // handlers that the disabled branch installs.
        if(switchButtonEnable.isChecked()){
            switchButtonEnable.setBackColor(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));

            radioButtonGalaxy.setEnabled(true);
            radioButtonFlash.setEnabled(true);
            seekbarOpacity.setEnabled(true);
            seekbarRadius.setEnabled(true);
            seekBarSpeed.setEnabled(true);
            seekBarWidth.setEnabled(true);
            seekBarTime.setEnabled(true);

            circleImageView1.setEnabled(true);
            circleImageView2.setEnabled(true);
            view.findViewById(R.id.img_pick1).setEnabled(true);
            view.findViewById(R.id.img_pick2).setEnabled(true);

            sharedPreferenUtilClass.setEdgelightenabled(true);
            // Setting null removes any toast handler installed while the feature was off.
            view.findViewById(R.id.rel_edge_style).setOnClickListener(null);
            view.findViewById(R.id.rel_edge_opacity).setOnClickListener(null);
            view.findViewById(R.id.rel_edge_radius).setOnClickListener(null);

            view.findViewById(R.id.cardColor).setOnClickListener(null);
            view.findViewById(R.id.card_settings).setOnClickListener(null);
        }
        else{
            // The disabled branch greys the switch and disables every control. It then gives the
            // style, opacity and radius rows and the two cards click handlers that only show a
            // toast; nothing is persisted here.
            switchButtonEnable.setBackColor(ColorStateList.valueOf(getResources().getColor(R.color.circleIndicator)));
            switchButtonEnable.setThumbColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));

                radioButtonGalaxy.setEnabled(false);
                radioButtonFlash.setEnabled(false);
                seekbarOpacity.setEnabled(false);
                seekbarRadius.setEnabled(false);
                seekBarSpeed.setEnabled(false);
                seekBarWidth.setEnabled(false);
                seekBarTime.setEnabled(false);
                circleImageView1.setEnabled(false);
                circleImageView2.setEnabled(false);
                view.findViewById(R.id.img_pick1).setEnabled(false);
                view.findViewById(R.id.img_pick2).setEnabled(false);

                    radioButtonGalaxy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(getActivity(), "Enable edge lightning first", Toast.LENGTH_SHORT).show();

                        }
                    });

                    view.findViewById(R.id.rel_edge_style).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(getActivity(), "Enable edge light feature first", Toast.LENGTH_SHORT).show();

                        }
                    });

                    view.findViewById(R.id.rel_edge_opacity).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(getActivity(), "Enable edge light feature first", Toast.LENGTH_SHORT).show();

                        }
                    });

                    view.findViewById(R.id.rel_edge_radius).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(getActivity(), "Enable edge light feature first", Toast.LENGTH_SHORT).show();

                        }
                    });

                    view.findViewById(R.id.cardColor).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(getActivity(), "Enable edge light feature first", Toast.LENGTH_SHORT).show();

                        }
                    });
                    view.findViewById(R.id.card_settings).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(getActivity(), "Enable edge light feature first", Toast.LENGTH_SHORT).show();

                        }
                    });

                }

        // Turning switchButton on tints it and opens the system overlay-permission screen for this
        // app; the outcome returns to onActivityResult under request code 1001. Turning it off
        // only restores the grey colours and revokes nothing.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switchButton.setBackColor(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                    // The package: URI points the settings screen at this app's own entry, so the
                    // user does not have to search for it.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getActivity().getPackageName()));
                    startActivityForResult(intent, 1001);
                } else {
                    switchButton.setBackColor(ColorStateList.valueOf(getResources().getColor(R.color.circleIndicator)));
                    switchButton.setThumbColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                }
            }
        });
    }

    /**
     * Binds views, restores stored state and attaches listeners, and the order of these steps
     * matters. The switches are set from preferences before their listeners exist, so restoring
     * them starts no services. The radio buttons are checked only after their listeners are
     * attached, so restoring the type writes it again and restarts EdgeCornerService.
     */
    public void initiateViews(View view) {
        switchButton = view.findViewById(R.id.check_button_settings_enable);
        switchButtonEnable = view.findViewById(R.id.switch_enable_edge);
        switch_button_gradient = view.findViewById(R.id.switch_button_gradient);
        circleImageView1 = view.findViewById(R.id.img_color);
        circleImageView2 = view.findViewById(R.id.img_color2);
        // Read once here and used after the radio listeners are attached, to decide which radio
        // button to check.
        int edgeLightType = sharedPreferenUtilClass.getEdgeLightType();

        // Restores the gradient switch before its listener is attached further down, so this only
        // sets colours and checked state.
        if (sharedPreferenUtilClass.getGradEnabled()) {
            switch_button_gradient.setBackColor(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
            switch_button_gradient.setThumbColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            switch_button_gradient.setChecked(true);
        } else {
            switch_button_gradient.setChecked(false);
            switch_button_gradient.setBackColor(ColorStateList.valueOf(getResources().getColor(R.color.circleIndicator)));
            switch_button_gradient.setThumbColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        }

        // Tints the swatches with the stored colour integers directly.
        circleImageView1.setColorFilter(sharedPreferenUtilClass.getEdgecornerColor1());
        circleImageView2.setColorFilter(sharedPreferenUtilClass.getEdgecornerColor2());
        // Must run before checkPermission, which enables or disables the seek bars this call
        // assigns.
        seekbarViews(view);


        radioButtonGalaxy = view.findViewById(R.id.galaxy_radio);
        radioButtonFlash = view.findViewById(R.id.flashing_radio);
        // Runs before the listener below is attached, so restoring the stored flag neither starts
        // nor stops a service.
        if(sharedPreferenUtilClass.getEdgelightenabled()){
            switchButtonEnable.setChecked(true);
        }else{
            switchButtonEnable.setChecked(false);
        }
        Log.d("eedage", "initiateViews:             "+sharedPreferenUtilClass.getEdgelightenabled());
        Log.d("eed222222age", "initiateViews:             "+sharedPreferenUtilClass.getEdgeLightType());
        // Master switch. When turned on, it restarts the service for the stored type through
        // startRespectiveService, enables all controls including the gradient switch, persists
        // true and clears the toast handlers. When turned off, it stops both edge services,
        // disables everything, installs the toast handlers, persists false and greys the switch.
        switchButtonEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switchButtonEnable.setBackColor(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                    startRespectiveService();
                    radioButtonGalaxy.setEnabled(true);
                    radioButtonFlash.setEnabled(true);
                    seekbarOpacity.setEnabled(true);
                    seekbarRadius.setEnabled(true);
                    seekBarSpeed.setEnabled(true);
                    seekBarWidth.setEnabled(true);
                    seekBarTime.setEnabled(true);
                    circleImageView1.setEnabled(true);
                    circleImageView2.setEnabled(true);

                    view.findViewById(R.id.img_pick1).setEnabled(true);
                    view.findViewById(R.id.img_pick2).setEnabled(true);

                    switch_button_gradient.setEnabled(true);

                    sharedPreferenUtilClass.setEdgelightenabled(true);
                    radioButtonGalaxy.setOnClickListener(null);
                    view.findViewById(R.id.rel_edge_style).setOnClickListener(null);
                    view.findViewById(R.id.rel_edge_opacity).setOnClickListener(null);
                    view.findViewById(R.id.rel_edge_radius).setOnClickListener(null);
                    view.findViewById(R.id.cardColor).setOnClickListener(null);
                    view.findViewById(R.id.card_settings).setOnClickListener(null);

                } else {
                    // Stops each edge service that isMyServiceRunning finds in the running list.
                    if (isMyServiceRunning(EdgeCornerService.class)) {
                        getActivity().stopService(new Intent(getActivity(), EdgeCornerService.class));
                    }
                    if (isMyServiceRunning(FlasheSideSerive.class)) {
                        getActivity().stopService(new Intent(getActivity(), FlasheSideSerive.class));
                    }
                    radioButtonGalaxy.setEnabled(false);
                    radioButtonFlash.setEnabled(false);
                    seekbarOpacity.setEnabled(false);
                    seekbarRadius.setEnabled(false);
                    seekBarSpeed.setEnabled(false);
                    seekBarWidth.setEnabled(false);
                    seekBarTime.setEnabled(false);
                    circleImageView1.setEnabled(false);
                    circleImageView2.setEnabled(false);
                    switch_button_gradient.setEnabled(false);
                    view.findViewById(R.id.img_pick1).setEnabled(false);
                    view.findViewById(R.id.img_pick2).setEnabled(false);

                        radioButtonGalaxy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Toast.makeText(getActivity(), "Enable edge lightning first", Toast.LENGTH_SHORT).show();

                            }
                        });

                        view.findViewById(R.id.rel_edge_style).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Toast.makeText(getActivity(), "Enable edge light feature first", Toast.LENGTH_SHORT).show();

                            }
                        });

                        view.findViewById(R.id.rel_edge_opacity).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Toast.makeText(getActivity(), "Enable edge light feature first", Toast.LENGTH_SHORT).show();

                            }
                        });

                        view.findViewById(R.id.rel_edge_radius).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Toast.makeText(getActivity(), "Enable edge light feature first", Toast.LENGTH_SHORT).show();

                            }
                        });

                        view.findViewById(R.id.cardColor).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Toast.makeText(getActivity(), "Enable edge light feature first", Toast.LENGTH_SHORT).show();
                            }
                        });
                        view.findViewById(R.id.card_settings).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Toast.makeText(getActivity(), "Enable edge light feature first", Toast.LENGTH_SHORT).show();

                            }
                        });

                    sharedPreferenUtilClass.setEdgelightenabled(false);
                    switchButtonEnable.setBackColor(ColorStateList.valueOf(getResources().getColor(R.color.circleIndicator)));

                    switchButtonEnable.setThumbColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                }
            }
        });

        radioButtonFlash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sharedPreferenUtilClass.setEdgeLightType(1);
                    getActivity().stopService(new Intent(getActivity(), EdgeCornerService.class));
                }
                view.findViewById(R.id.cardColor).setVisibility(View.GONE);
                getActivity().startService(new Intent(getActivity(), EdgeCornerService.class));

            }
        });

        // When Galaxy becomes checked, it stores type 2, restarts EdgeCornerService and shows the
        // colour card and the opacity row. The unchecked callback, fired when Flash is picked
        // instead, does nothing here.
        radioButtonGalaxy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sharedPreferenUtilClass.setEdgeLightType(2);
                    if (isMyServiceRunning(EdgeCornerService.class)) {
                        getActivity().stopService(new Intent(getActivity(), EdgeCornerService.class));
                    }
                    view.findViewById(R.id.cardColor).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.rel_edge_opacity).setVisibility(View.VISIBLE);
                    if (canStartEdgeService()) {
                        getActivity().startService(new Intent(getActivity(), EdgeCornerService.class));
                    }
                }

            }
        });

        // When Flash becomes checked, it stores type 1, hides the colour card and the opacity row,
        // and restarts EdgeCornerService. The unchecked callback does nothing.
        radioButtonFlash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sharedPreferenUtilClass.setEdgeLightType(1);
                    if (isMyServiceRunning(EdgeCornerService.class)) {
                        getActivity().stopService(new Intent(getActivity(), EdgeCornerService.class));
                    }
                    view.findViewById(R.id.cardColor).setVisibility(View.GONE);
                    view.findViewById(R.id.rel_edge_opacity).setVisibility(View.GONE);
                    if (canStartEdgeService()) {
                        getActivity().startService(new Intent(getActivity(), EdgeCornerService.class));
                    }
                }
            }
        });

        // Checking a radio here fires its listener above. A stored 2 therefore shows the colour
        // card and a stored 1 hides it, and both restart EdgeCornerService while the feature is on
        // and may draw overlays. Any other stored value leaves both radios unchecked and restarts
        // nothing.
        if (edgeLightType == 2) {
            radioButtonGalaxy.setChecked(true);
        } else if (edgeLightType == 1) {
            radioButtonFlash.setChecked(true);
        }
        // Each swatch and its pick icon open the same dialog: img_color and img_pick1 edit colour
        // 1, while img_color2 and img_pick2 edit colour 2. The listeners pass the view given to
        // initiateViews, not the clicked one.
        view.findViewById(R.id.img_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                colorPicker(view);
            }
        });

        view.findViewById(R.id.img_color2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                colorPickerBackground(view);
            }
        });

        view.findViewById(R.id.img_pick1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                colorPicker(view);
            }
        });

        view.findViewById(R.id.img_pick2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                colorPickerBackground(view);
            }
        });

        // The second swatch is shown only while gradient is on; at runtime the gradient switch
        // toggles the enclosing color_rel_4, and turning it on shows the swatch too.
        if (sharedPreferenUtilClass.getGradEnabled()) {
            view.findViewById(R.id.img_color2).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.img_color2).setVisibility(View.GONE);
        }

        // Gradient switch: it persists the new flag, restarts EdgeCornerService in both
        // directions, and shows or hides color_rel_4 so the second colour can be picked only when
        // gradient is on.
        switch_button_gradient.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switch_button_gradient.setBackColor(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                    sharedPreferenUtilClass.setGradEnabled(true);
                    if (isMyServiceRunning(EdgeCornerService.class)) {
                        getActivity().stopService(new Intent(getActivity(), EdgeCornerService.class));
                    }
                    getActivity().startService(new Intent(getActivity(), EdgeCornerService.class));
                    view.findViewById(R.id.color_rel_4).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.img_color2).setVisibility(View.VISIBLE);
                } else {

                    sharedPreferenUtilClass.setGradEnabled(false);
                    if (isMyServiceRunning(EdgeCornerService.class)) {
                        getActivity().stopService(new Intent(getActivity(), EdgeCornerService.class));
                    }
                    getActivity().startService(new Intent(getActivity(), EdgeCornerService.class));
                    view.findViewById(R.id.color_rel_4).setVisibility(View.GONE);


                    switch_button_gradient.setBackColor(ColorStateList.valueOf(getResources().getColor(R.color.circleIndicator)));
                    switch_button_gradient.setThumbColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));

                }
            }
        });

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1001) {
            // Permission is still missing: the three cards are hidden and switchButton is
            // unchecked, which fires its listener and greys it again. cardTop keeps its current
            // visibility.
            if (!Settings.canDrawOverlays(activity)) {
                Log.d("requestCoderequestCode", "onActivityResult: " + Settings.canDrawOverlays(activity));
                view.findViewById(R.id.card_main).setVisibility(View.GONE);
                view.findViewById(R.id.cardColor).setVisibility(View.GONE);
                view.findViewById(R.id.card_settings).setVisibility(View.GONE);
                switchButton.setChecked(false);
            } else {
                view.findViewById(R.id.cardTop).setVisibility(View.GONE);
                view.findViewById(R.id.card_main).setVisibility(View.VISIBLE);
                view.findViewById(R.id.cardColor).setVisibility(View.VISIBLE);
                view.findViewById(R.id.card_settings).setVisibility(View.VISIBLE);
                // Permission is granted: the cards are revealed and EdgeCornerService is started
                // whatever type is stored. Any exception from the start is printed and ignored.
                try {
                    getActivity().startService(new Intent(getActivity(), EdgeCornerService.class));
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Scans the system's list of running services, with Integer.MAX_VALUE meaning no cap on the
     * list length. It matches the fully qualified class name and returns false when nothing
     * matches.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * For each of the five seek bars, this restores the stored value and attaches a listener. Each
     * listener keeps the latest value in its own field while seeking and writes it to the
     * preferences when the drag ends.
     */
    private void seekbarViews(View view) {

        seekbarOpacity = view.findViewById(R.id.seekbar_oapcity);
        seekbarRadius = view.findViewById(R.id.seekbar_round);
        seekBarTime = view.findViewById(R.id.seek_custom_duration);
        seekBarSpeed = view.findViewById(R.id.seek_custom_speed);
        seekBarWidth = view.findViewById(R.id.seek_custom_thickness);

        // Opacity is shown exactly as stored, with no scaling.
        seekbarOpacity.setProgress(sharedPreferenUtilClass.getEdgecornerOpacity());
        seekbarOpacity.setOnSeekChangeListener(new OnSeekChangeListener() {
            float progessOpaci;

            @Override
            public void onSeeking(SeekParams seekParams) {
                Log.i("12321311", "   ddddddd  " + seekParams.progress);
                // Each step posts a new event carrying the float and integer progress. Because it
                // is posted sticky, EventBus keeps the latest one and hands it to subscribers that
                // register later.
                galviVelChatGetterSetter getterSetter = new galviVelChatGetterSetter();
                getterSetter.setOpacity(seekParams.progressFloat);
                getterSetter.setOpacityMain(seekParams.progress);
                EventBus.getDefault().postSticky(getterSetter);

                progessOpaci = seekParams.progress;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                // Restarts the service for the stored type as the drag begins, before any events
                // from this drag are posted.
                startRespectiveService();
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

                // Only the release persists the opacity; intermediate values exist solely as
                // events.
                sharedPreferenUtilClass.setEdgecornerOpacity(progessOpaci);
            }
        });


        // Time is stored in milliseconds and shown in seconds: a stored 3000 shows as 3.
        seekBarTime.setProgress(sharedPreferenUtilClass.getEdgecornerTime() / 1000L);
        seekBarTime.setOnSeekChangeListener(new OnSeekChangeListener() {
            long progessDuration;

            @Override
            public void onSeeking(SeekParams seekParams) {

                // Converts the seconds back to milliseconds, so position 4 becomes 4000.
                progessDuration = intToLong(seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                startRespectiveService();
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                sharedPreferenUtilClass.setEdgecornerTime(progessDuration);
            }
        });

        seekbarRadius.setProgress(sharedPreferenUtilClass.getCornerRadius());
        seekbarRadius.setOnSeekChangeListener(new OnSeekChangeListener() {
            float progessRadi;

            @Override
            public void onSeeking(SeekParams seekParams) {
                // Posts the integer progress as thickness and the float progress as corner radius,
                // each step as a new sticky event.
                galviVelChatGetterSetter getterSetter = new galviVelChatGetterSetter();
                getterSetter.setThickness(seekParams.progress);
                getterSetter.setCornerRadius(seekParams.progressFloat);
                EventBus.getDefault().postSticky(getterSetter);

                progessRadi = seekParams.progressFloat;
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                startRespectiveService();
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                sharedPreferenUtilClass.setCornerRadius(progessRadi);
            }
        });

        // map the stored speed (ms) to a seek bar position
        float progress = 0;
        // Worked mapping: 5000 ms gives 0, 3000 gives 33, 2000 gives 67 and 1000 gives 100. Any
        // other stored value also leaves the bar at 0.
        if (sharedPreferenUtilClass.getEdgecornerSpeed() != 5000) {
            if (sharedPreferenUtilClass.getEdgecornerSpeed() == 3000) {
                progress = 33;
            } else if (sharedPreferenUtilClass.getEdgecornerSpeed() == 2000) {
                progress = 67;
            } else if (sharedPreferenUtilClass.getEdgecornerSpeed() == 1000) {
                progress = 100;
            }
        }
        seekBarSpeed.setProgress(progress);
        seekBarSpeed.setOnSeekChangeListener(new OnSeekChangeListener() {
            long progessSpeed;

            @Override
            public void onSeeking(SeekParams seekParams) {

                Log.d("SeelBarrr", "onSeeking:      " + seekParams.progress);
                // Speed is taken from the tick label, not the numeric progress. A label other than
                // these four leaves the previous value in progessSpeed; the String switch compares
                // with equals.
                switch (seekParams.tickText) {
                    case "Slow": {
                        progessSpeed = 5000;
                        break;
                    }
                    case "Normal": {
                        progessSpeed = 3000;
                        break;
                    }
                    case "Medium": {
                        progessSpeed = 2000;
                        break;
                    }
                    case "Fast": {
                        progessSpeed = 1000;
                        break;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Unlike the other bars, this one restarts the service on release, after the new
                // speed is stored.
                sharedPreferenUtilClass.setEdgecornerSpeed(progessSpeed);
                startRespectiveService();
            }
        });

        seekBarWidth.setProgress(sharedPreferenUtilClass.getEdgecornerWidth());
        seekBarWidth.setOnSeekChangeListener(new OnSeekChangeListener() {
            int progessWidth;

            @Override
            public void onSeeking(SeekParams seekParams) {
                progessWidth = seekParams.progress;
                Log.d("Wdiidith", "onSeeking:       " + progessWidth);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.d("onStopTrackingTouch", "onStopTrackingTouch: " + progessWidth);
                // Clamps on release: 80 becomes 63, 30 becomes 40, and 50 or 66 are kept. The
                // stored width therefore always lies between 38 and 70 inclusive.
                if (progessWidth > 70) {
                    progessWidth = 63;
                } else if (progessWidth < 38) {
                    progessWidth = 40;
                }
                Log.d("onStopTrackingTouch", "onStopTrackingTouch: " + progessWidth);
                // Persisting before startRespectiveService means the restarted service is started
                // after the clamped width is saved.
                sharedPreferenUtilClass.setEdgecornerWidth(progessWidth);
                startRespectiveService();
            }
        });
    }


    /**
     * Restarts EdgeCornerService, then shows a circular colour wheel that starts from
     * R.color.purple rather than the stored colour. OK stores colour 1, tints the first swatch and
     * restarts the service again; cancel and live selection change nothing.
     */
    public void colorPicker(View view) {
        if (isMyServiceRunning(EdgeCornerService.class)) {
            getActivity().stopService(new Intent(getActivity(), EdgeCornerService.class));
        }
        getActivity().startService(new Intent(getActivity(), EdgeCornerService.class));

        ColorPickerDialogBuilder
                .with(getActivity())
                .setTitle("Choose color")
                .initialColor(getActivity().getResources().getColor(R.color.purple))
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        sharedPreferenUtilClass.setEdgecornerColor1(selectedColor);
                        circleImageView1.setColorFilter(selectedColor);
                        if (isMyServiceRunning(EdgeCornerService.class)) {
                            getActivity().stopService(new Intent(getActivity(), EdgeCornerService.class));
                        }
                        getActivity().startService(new Intent(getActivity(), EdgeCornerService.class));
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .build()
                .show();

    }

    /**
     * Same dialog for colour 2, starting from R.color.green. It does not restart the service
     * before opening; OK stores colour 2, tints the second swatch and restarts EdgeCornerService.
     */
    public void colorPickerBackground(View view) {
        ColorPickerDialogBuilder
                .with(getActivity())
                .setTitle("Choose color")
                .initialColor(getActivity().getResources().getColor(R.color.green))
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        sharedPreferenUtilClass.setEdgecornerColor2(selectedColor);
                        circleImageView2.setColorFilter(selectedColor);
                        if (isMyServiceRunning(EdgeCornerService.class)) {
                            getActivity().stopService(new Intent(getActivity(), EdgeCornerService.class));
                        }
                        getActivity().startService(new Intent(getActivity(), EdgeCornerService.class));

                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .build()
                .show();
    }

    /**
     * Type 1 restarts FlasheSideSerive and type 2 restarts EdgeCornerService; any other stored
     * type does nothing. On API 23 and above it acts only with overlay permission and otherwise
     * returns silently. A restart is stop-if-running followed by start.
     */
    public void startRespectiveService() {
        if (sharedPreferenUtilClass.getEdgeLightType() == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(getActivity())) {
                    if (isMyServiceRunning(FlasheSideSerive.class)) {
                        getActivity().stopService(new Intent(getActivity(), FlasheSideSerive.class));
                    }
                    getActivity().startService(new Intent(getActivity(), FlasheSideSerive.class));

                }
            } else {
                if (isMyServiceRunning(FlasheSideSerive.class)) {
                    getActivity().stopService(new Intent(getActivity(), FlasheSideSerive.class));
                }
                getActivity().startService(new Intent(getActivity(), FlasheSideSerive.class));
            }
        } else if (sharedPreferenUtilClass.getEdgeLightType() == 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(getActivity())) {
                    if (isMyServiceRunning(EdgeCornerService.class)) {
                        getActivity().stopService(new Intent(getActivity(), EdgeCornerService.class));
                    }
                    getActivity().startService(new Intent(getActivity(), EdgeCornerService.class));

                }
            } else {
                if (isMyServiceRunning(EdgeCornerService.class)) {
                    getActivity().stopService(new Intent(getActivity(), EdgeCornerService.class));
                }
                getActivity().startService(new Intent(getActivity(), EdgeCornerService.class));
            }
        }
    }

    /**
     * A type restored or picked starts its service only while the feature is on and, from API 23,
     * the app may draw overlays.
     */
    private boolean canStartEdgeService() {
        return sharedPreferenUtilClass.getEdgelightenabled()
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(getActivity()));
    }

    /**
     * Stops EdgeCornerService if it is running, and otherwise FlasheSideSerive, so when both run
     * only the first is stopped here. Exceptions are printed and swallowed so onStop always
     * completes.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (isMyServiceRunning(EdgeCornerService.class)) {
                getActivity().stopService(new Intent(getActivity(), EdgeCornerService.class));
            } else if (isMyServiceRunning(FlasheSideSerive.class)) {
                getActivity().stopService(new Intent(getActivity(), FlasheSideSerive.class));
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }

    }

    /**
     * The multiplication happens in int arithmetic and is only then widened to long: 5 gives 5000.
     */
    private long intToLong(int time_interval) {
        return time_interval * 1000;
    }
}
