/*
 * Supplies the cells of the clock selection grid. For each index below the count given to the
 * constructor, it inflates a fresh item layout, builds clock number i into it through
 * WatchesChangingClass, and gives it one of eight preview backgrounds and the date and battery
 * text. The shared fields tvDate, tvBattery and linearLayout_clocks are overwritten on every
 * getView, so set_date must run right after they are looked up.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.FullPhotoClock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MainMenuAdapter extends BaseAdapter {
    /**
     * The Context given, held by this adapter alone.
     */
    Context context;
    LayoutInflater inflater = null;
    TextView tvDate, tvBattery;
    WatchesChangingClass watchSetting_Class_obj;
    LinearLayout linearLayout_clocks;
    CustomSharedPreference sharedPreference_Custom_obj;
    /**
     * Number of cells reported by getCount, so the indices run from 0 to c_size - 1.
     */
    int c_size;

    public MainMenuAdapter(Context c, int clocks_size) {
        this.context = c;
        watchSetting_Class_obj = new WatchesChangingClass();
        c_size = clocks_size;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sharedPreference_Custom_obj = new CustomSharedPreference(context);

    }

    @Override
    public int getCount() {

        return c_size;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // convertView is not reused: every call inflates a new layout, so no clock content from an
        // earlier cell carries over.
        convertView = inflater.
                inflate(R.layout.content_main_item, null);
        linearLayout_clocks = convertView.findViewById(R.id.linear_clocklist);
        tvDate = convertView.findViewById(R.id.tv_date);
        tvBattery = convertView.findViewById(R.id.txt_battery);
        watchSetting_Class_obj.set_clocks_list(i, linearLayout_clocks, context);
        // Index 0 gets bg_1 up to index 7, which gets bg_8, set on the iv_digital_bg view inside
        // the built clock; any other index keeps whatever background set_clocks_list produced.
        if (i == 0) {
            linearLayout_clocks.findViewById(R.id.iv_digital_bg).setBackgroundResource(R.drawable.bg_1);
        }
        if (i == 1) {
            linearLayout_clocks.findViewById(R.id.iv_digital_bg).setBackgroundResource(R.drawable.bg_2);
        }
        if (i == 2) {
            linearLayout_clocks.findViewById(R.id.iv_digital_bg).setBackgroundResource(R.drawable.bg_3);
        }
        if (i == 3) {
            linearLayout_clocks.findViewById(R.id.iv_digital_bg).setBackgroundResource(R.drawable.bg_4);
        }
        if (i == 4) {
            linearLayout_clocks.findViewById(R.id.iv_digital_bg).setBackgroundResource(R.drawable.bg_5);
        }
        if (i == 5) {
            linearLayout_clocks.findViewById(R.id.iv_digital_bg).setBackgroundResource(R.drawable.bg_6);
        }
        if (i == 6) {
            linearLayout_clocks.findViewById(R.id.iv_digital_bg).setBackgroundResource(R.drawable.bg_7);
        }
        if (i == 7) {
            linearLayout_clocks.findViewById(R.id.iv_digital_bg).setBackgroundResource(R.drawable.bg_8);
        }

        set_date();

        return convertView;
    }

    /**
     * Builds the same text as the photo clock page, short weekday, comma, two-digit day and full
     * month name, plus the stored battery percentage; it writes to the views found by the latest
     * getView.
     */
    public void set_date() {
        Date currentTime = Calendar.getInstance().getTime();
        final SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM");
        final String date = sdf.format(currentTime);
        final SimpleDateFormat sdf_new = new SimpleDateFormat("EE");
        final String day_of_week = sdf_new.format( new Date());
        tvDate.setText(day_of_week + "," +date);
        tvBattery.setText(sharedPreference_Custom_obj.getBatteryLevel() + "%");
    }
}
