/*
 * Corner clock screen that shows a digital clock, today's date and the battery percentage on
 * either the left or the right side, depending on a saved side-clock position. onCreateView
 * inflates both the left and right sets of views and routes every touch to a GestureDetector
 * backed by DetectingGesture. onActivityCreated then applies the saved clock colour and font to
 * both clocks, registers the battery receiver, fills in the date and hides one side. Both sides
 * are always filled, so switching sides needs only a visibility change. The receiver registration
 * in onActivityCreated is paired with the unregistration in onDestroy.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.DetectingGesture;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.DigitalClockSizes;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.SimpleDigitalGhari;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.galviVelFontSettings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class galviVelClockCoenerFragment extends Fragment {
    SimpleDigitalGhari dgcLeft, dgcRight;
    LinearLayout llLeft, llRight;
    DigitalClockSizes sizeSettings_obj;
    TextView tvDateleft, tvDateRight;
    TextView tvBatteryLeft, tvBatteryRight;
    LinearLayout llPos;
    /**
     * Listens for ACTION_BATTERY_CHANGED. Because that broadcast is sticky, the current level is
     * delivered as soon as the receiver is registered. If EXTRA_LEVEL is missing, the default of 0
     * makes it show "0%".
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // The text views are bound in onCreateView, and the receiver is registered only later
            // in onActivityCreated, so both are set by the time this runs.
            tvBatteryLeft.setText(String.valueOf(level) + "%");
            tvBatteryRight.setText(String.valueOf(level) + "%");

        }
    };
    GestureDetector mGestureDetector;
    CustomSharedPreference sharedPreference_obj;
    galviVelFontSettings fontSettings_obj;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_sidebarclock_frag, container, false);
        llLeft = view.findViewById(R.id.ll_left);
        llRight = view.findViewById(R.id.ll_right);

        dgcLeft = view.findViewById(R.id.DigitalClockl);
        dgcRight = view.findViewById(R.id.DigitalClockr);
        tvDateleft = view.findViewById(R.id.tv_datel);
        tvDateRight = view.findViewById(R.id.tv_dater);
        tvBatteryLeft = view.findViewById(R.id.txt_batteryl);
        tvBatteryRight = view.findViewById(R.id.txt_battery);
////-----Gesture--------/////
        DetectingGesture detectingGesture_obj = new DetectingGesture(getActivity());
        mGestureDetector = new GestureDetector(getActivity(), detectingGesture_obj);
        // Returning true consumes every touch on the root view, so the detector receives the whole
        // gesture sequence. Returning false on ACTION_DOWN would stop the later move and up events
        // from arriving.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                mGestureDetector.onTouchEvent(event);

                return true;
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // This runs after onCreateView, so every view field used below is already bound.
        super.onActivityCreated(savedInstanceState);
        sharedPreference_obj = new CustomSharedPreference(getActivity());
        sizeSettings_obj = new DigitalClockSizes();
        fontSettings_obj=new galviVelFontSettings();
        dgcRight.setTextColor(sharedPreference_obj.getClock_color_value());
        dgcLeft.setTextColor(sharedPreference_obj.getClock_color_value());
        // Both clocks use the same font number, so the left and right sides look identical
        // whichever one is visible.
        dgcLeft.setTypeface(fontSettings_obj.set_fonts_list(getActivity(), sharedPreference_obj.getClock_font_number()));
        dgcRight.setTypeface(fontSettings_obj.set_fonts_list(getActivity(), sharedPreference_obj.getClock_font_number()));
        getActivity().registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        set_date(); // display date of coner clock
        // A saved value of 0 shows the left set; any other value shows the right set.
        if (sharedPreference_obj.getSideClock_Pos() == 0) {
            llRight.setVisibility(View.GONE);
            llLeft.setVisibility(View.VISIBLE);
        } else {
            llRight.setVisibility(View.VISIBLE);
            llLeft.setVisibility(View.GONE);
        }
    }
    // display current date on clock
    public void set_date() {
        Date todayDate = Calendar.getInstance().getTime(); //Current date
        // The pattern gives a two-digit day, the short month name in the default locale and a
        // four-digit year, separated by commas. It is called once from onActivityCreated and not
        // again afterwards.
        SimpleDateFormat formatter = new SimpleDateFormat("dd,MMM,yyyy");
        String dateToStr = formatter.format(todayDate);

        tvDateleft.setText(dateToStr);
        tvDateRight.setText(dateToStr);

    }
    //creating instance of clock
    public static galviVelClockCoenerFragment newInstance() {
        // No arguments are set, so all state comes from shared preferences in onActivityCreated.
        return new galviVelClockCoenerFragment();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onActivityCreated; each registration must be matched by
        // exactly one unregister.
        getActivity().unregisterReceiver(mBatInfoReceiver);
    }
}
