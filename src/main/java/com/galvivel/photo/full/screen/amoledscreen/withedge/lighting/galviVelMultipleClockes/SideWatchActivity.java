/*
 * Full-screen activity that shows a digital clock, the date and the battery level in a panel on
 * the left or right side of the screen, and keeps its settings in CustomSharedPreference. onCreate
 * binds the views, fills in the date, builds the color grid, styles both clocks from the stored
 * color and font, shows the stored side, starts battery updates and remembers the current color.
 * Both panels carry the same content, so moving sides only swaps which panel is visible. Apply
 * turns the side clock on, while cancel and back write the remembered color back before closing.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMultipleClockes;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.SelectColorAdapter;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.DigitalClockSizes;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.SimpleDigitalGhari;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.galviVelFontSettings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SideWatchActivity extends Activity {
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only if it
     * still points here, so an older instance being torn down does not wipe a newer one.
     */
    public static SideWatchActivity sidebarClockActivity_obj;
    SelectColorAdapter colorAdapter_obj;
    SimpleDigitalGhari dgcLeft;
    SimpleDigitalGhari dgcRight;
    galviVelFontSettings fontSettings_obj;
    ImageView ivBatteryLeft;
    ImageView ivBatteryRight;
    ImageView ivPos;
    LinearLayout llLeft;
    LinearLayout llPos;
    LinearLayout llRight;
    GestureDetector mGestureDetector;
    RelativeLayout relColorLayout;
    CustomSharedPreference sharedPreference_obj;
    DigitalClockSizes sizeSettings_obj;
    TextView tvBatteryLeft;
    TextView tvBatteryRight;
    TextView tvDateRight;
    TextView tvDateleft;
    /**
     * True while the left panel is shown, matching stored position 0.
     */
    boolean isLeft = true;
    /**
     * Stays -1 until the end of onCreate, then holds the color that cancel and back restore.
     */
    int color_value__previous = -1;
    /**
     * True means the color panel is hidden, so the next SideClockColor call shows it.
     */
    boolean isrelColor = true;
    private BroadcastReceiver mBatInfoReceiver = new BatteryInfoReceiver();

    class BatteryInfoReceiver extends BroadcastReceiver {
        BatteryInfoReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
            // level at once; a missing extra gives 0. The raw level gets a percent sign, so 57
            // becomes "57%"; EXTRA_SCALE is not read.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            SideWatchActivity.this.tvBatteryLeft.setText(String.valueOf(level) + "%");
            SideWatchActivity.this.tvBatteryRight.setText(String.valueOf(level) + "%");
        }
    }

    /**
     * Returns null before any onCreate and after the live instance's onDestroy.
     */
    public static SideWatchActivity getSidebarClockActivity_obj() {
        return sidebarClockActivity_obj;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The title bar is removed and the status bar hidden; both must come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sidebar_clockcontent);
        this.llLeft = findViewById(R.id.ll_left);
        this.llRight = findViewById(R.id.ll_right);
        this.llPos = findViewById(R.id.ll_pos);
        this.ivPos = findViewById(R.id.iv_pos);
        this.tvDateleft = findViewById(R.id.tv_datel);
        this.tvDateRight = findViewById(R.id.tv_dater);
        this.tvBatteryLeft = findViewById(R.id.txt_batteryl);
        this.tvBatteryRight = findViewById(R.id.txt_battery);
        this.relColorLayout = findViewById(R.id.rel_color);
        this.ivBatteryLeft = findViewById(R.id.img_batteryl);
        this.ivBatteryRight = findViewById(R.id.img_battery);
        this.sharedPreference_obj = new CustomSharedPreference(this);
        // Published only after the preference object exists, since other code reaching this
        // instance may use it.
        sidebarClockActivity_obj = this;
        this.dgcLeft = findViewById(R.id.DigitalClockl);
        this.dgcRight = findViewById(R.id.DigitalClockr);
        this.ivPos.setBackgroundResource(R.drawable.left_move);
        set_date();
        color_setting();
        apply_style();
        // Position 0 shows the left panel; any other stored value shows the right one and clears
        // isLeft.
        if (this.sharedPreference_obj.getSideClock_Pos() == 0) {
            this.llRight.setVisibility(View.GONE);
            this.llLeft.setVisibility(View.VISIBLE);
            this.ivPos.setBackgroundResource(R.drawable.left_move);
        } else {
            this.llRight.setVisibility(View.VISIBLE);
            this.llLeft.setVisibility(View.GONE);
            this.ivPos.setBackgroundResource(R.drawable.right_move);
            this.isLeft = false;
        }
        this.llPos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each tap saves the new side at once, so it stays saved even if the user later
                // cancels.
                if (SideWatchActivity.this.isLeft) {
                    SideWatchActivity.this.llRight.setVisibility(View.VISIBLE);
                    SideWatchActivity.this.llLeft.setVisibility(View.GONE);
                    SideWatchActivity.this.ivPos.setBackgroundResource(R.drawable.right_move);
                    SideWatchActivity.this.isLeft = false;
                    SideWatchActivity.this.sharedPreference_obj.setSideClock_Pos(1);
                    return;
                }
                SideWatchActivity.this.llRight.setVisibility(View.GONE);
                SideWatchActivity.this.llLeft.setVisibility(View.VISIBLE);
                SideWatchActivity.this.ivPos.setBackgroundResource(R.drawable.left_move);
                SideWatchActivity.this.sharedPreference_obj.setSideClock_Pos(0);
                SideWatchActivity.this.isLeft = true;
            }
        });
        // Paired with the unregisterReceiver call in onDestroy; without it the receiver would
        // outlive the activity.
        registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Read after apply_style has used the same stored value, so cancel returns the color the
        // clocks started with.
        this.color_value__previous = this.sharedPreference_obj.getClock_color_value();
    }

    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.mBatInfoReceiver);
        if (sidebarClockActivity_obj == this) {
            sidebarClockActivity_obj = null;
        }
    }

    public void set_date() {
        // Pattern gives two-digit day, short month name and four-digit year split by commas; it is
        // set once and not refreshed while the activity stays open.
        String format = new SimpleDateFormat("dd,MMM,yyyy").format(Calendar.getInstance().getTime());
        this.tvDateleft.setText(format);
        this.tvDateRight.setText(format);
    }

    public void apply_style() {
        // New settings objects are made on every call, so calling this again re-reads the stored
        // color and font.
        this.sizeSettings_obj = new DigitalClockSizes();
        this.fontSettings_obj = new galviVelFontSettings();
        this.dgcRight.setTextColor(this.sharedPreference_obj.getClock_color_value());
        this.dgcLeft.setTextColor(this.sharedPreference_obj.getClock_color_value());
        this.dgcLeft.setTypeface(this.fontSettings_obj.set_fonts_list(this, this.sharedPreference_obj.getClock_font_number()));
        this.dgcRight.setTypeface(this.fontSettings_obj.set_fonts_list(this, this.sharedPreference_obj.getClock_font_number()));
        // Both battery icons are tinted the same way, so the two sides look alike.
        this.ivBatteryLeft.setColorFilter(new PorterDuffColorFilter(this.sharedPreference_obj.getClock_color_value(), PorterDuff.Mode.SRC_ATOP));
        this.ivBatteryRight.setColorFilter(new PorterDuffColorFilter(this.sharedPreference_obj.getClock_color_value(), PorterDuff.Mode.SRC_ATOP));
    }

    public void color_setting() {
        // The grid sits inside relColorLayout, which stays hidden until SideClockColor shows it.
        this.colorAdapter_obj = new SelectColorAdapter(this, 14, 3);
        GridView gridView = findViewById(R.id.gv_color);
        gridView.setAdapter(this.colorAdapter_obj);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * The only place that turns the side clock on; the color value is left as it now stands.
     */
    public void SideClockApply(View view) {
        this.sharedPreference_obj.setSideClock(true);
        finish();
    }

    public void SideClockCanecl(View view) {
        // Cancel and back undo only the color value; a side chosen with the position toggle is
        // already saved and stays.
        this.sharedPreference_obj.setClock_color_value(this.color_value__previous);
        finish();
    }

    public void onBackPressed() {
        this.sharedPreference_obj.setClock_color_value(this.color_value__previous);
        finish();
    }

    public void SideClockColor(View view) {
        // Each call flips the panel, so two calls return it to its earlier state.
        if (this.isrelColor) {
            this.relColorLayout.setVisibility(View.VISIBLE);
            this.isrelColor = false;
            return;
        }
        this.relColorLayout.setVisibility(View.GONE);
        this.isrelColor = true;
    }
}
