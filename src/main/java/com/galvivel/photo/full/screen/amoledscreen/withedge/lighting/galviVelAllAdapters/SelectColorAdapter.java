/*
 * Shows a grid or list of colour swatches, one row per position up to c_size. Each swatch's colour
 * comes from ChangeColorsWatches.set_color_list for that position. Tapping a swatch saves its
 * colour in CustomSharedPreference and moves the selection mark to that row. It then asks the open
 * clock screen chosen by clock_num to apply the colour again. When a row is built, it shows the
 * mark only if its colour equals the saved value.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMultipleClockes.SideWatchActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMultipleClockes.galviVelAnalogClockActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMultipleClockes.galviVelWatchesDigitalActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.ChangeColorsWatches;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.GhariAnalogView;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.galviVelWatchesSetting;

public class SelectColorAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater = null;
    int c_size;
    /**
     * Picks which clock screen the tap listener refreshes: 1 digital, 2 analog, 3 sidebar; any
     * other value only saves the colour and moves the mark.
     */
    int clock_num=1;

    ChangeColorsWatches colorSettings_obj;
    galviVelWatchesSetting clocksSetting;
    GhariAnalogView analog_clock_obj;
    CustomSharedPreference sharedPreference_obj;

    /**
     * c_size becomes the row count, so set_color_list is asked for positions 0 to c_size-1.
     */
    public SelectColorAdapter(Context context, int c_size,int clock_num) {
        this.context = context;
        analog_clock_obj = new GhariAnalogView(this.context);
        clocksSetting = new galviVelWatchesSetting();
        colorSettings_obj = new ChangeColorsWatches();
        sharedPreference_obj = new CustomSharedPreference(this.context);
        this.c_size = c_size;
        this.clock_num = clock_num;

        inflater = (LayoutInflater)this.context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return c_size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position; getItem gives no object, so callers work with positions
        // only.
        return position;
    }


    /**
     * Holds the views of one row; a new Holder is made on every getView call, and the click
     * listener captures it, so a tap always marks its own row.
     */
    public class Holder {
        ImageView tvFontStyle;
        Button btnDelt;
        Button btnUpdate;
        ImageView ivColorBack;
        ImageView imgFontSel;

    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // convertView is ignored: every call inflates a fresh row, so the views found below always
        // belong to the row being returned.
        final Holder holder = new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.galvivel_colors_adapter, null);

        holder.tvFontStyle = rowView.findViewById(R.id.iv_fontstyle);
        holder.ivColorBack = rowView.findViewById(R.id.iv_fontstyle_o);
        holder.imgFontSel = rowView.findViewById(R.id.img_fontsel);

        // The tint depends on the background's concrete class, for example a shape resource's
        // GradientDrawable gets setColor. A background of any other type keeps the colour set in
        // the layout.
        Drawable unwrappedDrawable = holder.tvFontStyle.getBackground();
        if (unwrappedDrawable instanceof ShapeDrawable){
            ((ShapeDrawable) unwrappedDrawable).getPaint().setColor(colorSettings_obj.set_color_list(context, position));
        }
        else if (unwrappedDrawable instanceof GradientDrawable)
        {
            ((GradientDrawable) unwrappedDrawable).setColor(colorSettings_obj.set_color_list(context, position));
        }
        else if (unwrappedDrawable instanceof ColorDrawable) {
            ((ColorDrawable) unwrappedDrawable).setColor(colorSettings_obj.set_color_list(context, position));
        }

        holder.tvFontStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The colour is saved before any clock screen is asked to apply it, and before the
                // marks change.
                sharedPreference_obj.setClock_color_value(colorSettings_obj.set_color_list(context, position));
                // Clears the selection marks on every row laid out before marking the tapped one;
                // rows scrolled out of view are inflated anew, unmarked.
                for (int i=0; i<parent.getChildCount(); i++) {
                    View convertView = parent.getChildAt(i); //Return the child at the specified index
                    final ImageView ivColorBack = convertView.findViewById(R.id.iv_fontstyle_o);
                    final ImageView imgFontSel = convertView.findViewById(R.id.img_fontsel);
                    ivColorBack.setVisibility(View.GONE);
                    imgFontSel.setVisibility(View.GONE);
                }

                // The tapped row is marked only after the loop has cleared every laid-out row, so
                // it ends up as the only visible mark.
                holder.imgFontSel.setVisibility(View.VISIBLE);
                holder.ivColorBack.setVisibility(View.VISIBLE);

                if(clock_num == 1){
                    if(galviVelWatchesDigitalActivity.getDigitalClocksActivity_obj()!=null)
                        galviVelWatchesDigitalActivity.getDigitalClocksActivity_obj().apply_color();
                }
                else if(clock_num == 2) {
                    // The static flag is set whether or not the analog activity is open; only
                    // apply_color is skipped when the activity is null.
                    GhariAnalogView.isAnalogClockColor = true;
                    if(galviVelAnalogClockActivity.getAnalogClockActivity_obj()!=null)
                        galviVelAnalogClockActivity.getAnalogClockActivity_obj().apply_color();
                }
                else if(clock_num == 3) {
                    if(SideWatchActivity.getSidebarClockActivity_obj()!=null)
                        SideWatchActivity.getSidebarClockActivity_obj().apply_style();
                }
            }
        });

        // Plain int comparison of colours: if two positions yield the same colour and it is the
        // saved one, both rows show the mark.
        if(colorSettings_obj.set_color_list(context, position) == sharedPreference_obj.getClock_color_value()){
            holder.imgFontSel.setVisibility(View.VISIBLE);
            holder.ivColorBack.setVisibility(View.VISIBLE);
        }
        else{
            holder.imgFontSel.setVisibility(View.GONE);
            holder.ivColorBack.setVisibility(View.GONE);
        }

        return rowView;
    }
}
