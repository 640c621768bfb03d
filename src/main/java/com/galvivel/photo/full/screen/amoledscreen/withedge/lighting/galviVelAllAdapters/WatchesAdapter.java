/*
 * Lists c_size clock previews, one per position. Each getView call inflates a new row and passes
 * its linear_clocklist container, the position and the context to
 * galviVelWatchesSetting.set_clocks_list, which fills that container. The adapter exposes no
 * items; ids are positions.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.variable_constants;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.GhariAnalogView;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.galviVelWatchesSetting;

/**
 * Adapter whose rows are clock previews, each filled by galviVelWatchesSetting for its position.
 */
public class WatchesAdapter extends BaseAdapter  implements variable_constants {
    Context context;
    LayoutInflater inflater = null;
    int c_size;

    /**
     * Reassigned on every getView call, so it only holds the container of the row built most
     * recently.
     */
    LinearLayout linearLayout_clocks;
    galviVelWatchesSetting clocksSetting;
    GhariAnalogView analog_clock_obj;

    /**
     * The one galviVelWatchesSetting made here is shared by every row; only the position and
     * container passed to it differ.
     */
    public WatchesAdapter(Context context, int c_size) {
        this.context = context;
        clocksSetting = new galviVelWatchesSetting();
        this.c_size = c_size;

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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View rowView;
        // A new row is inflated each time and convertView is not reused, so set_clocks_list always
        // fills an empty container.
        rowView = inflater.inflate(R.layout.galvivel_clock_adapter, null);

        linearLayout_clocks = rowView.findViewById(R.id.linear_clocklist);
        clocksSetting.set_clocks_list(position, linearLayout_clocks, context);

        return rowView;
    }
}
