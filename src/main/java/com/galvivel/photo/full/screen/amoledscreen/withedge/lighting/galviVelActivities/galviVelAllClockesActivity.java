/*
 * Shows a list of clock designs from WatchesAdapter. When the user taps a row and confirms in a
 * YES/NO dialog, the row position is stored through CustomSharedPreference as the selected clock
 * and the screen closes. A tap only opens the dialog; nothing is saved until YES is pressed, and
 * NO leaves the previous choice untouched.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.WatchesAdapter;

public class galviVelAllClockesActivity extends AppCompatActivity {
    WatchesAdapter clocksAdapter_obj;
    ListView lvClocks;
    CustomSharedPreference sharedPreference_obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galvivel_clocks_list);
        lvClocks=findViewById(R.id.lv_clocks);
        sharedPreference_obj=new CustomSharedPreference(this);
        // The second argument goes straight into WatchesAdapter; its meaning is defined there.
        clocksAdapter_obj=new WatchesAdapter(this,23);
        lvClocks.setAdapter(clocksAdapter_obj);
        lvClocks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    select_clock(position);

            }
        });

    }
    /**
     * Stores the raw list position, so the adapter's row order must match whatever later reads the
     * selected clock number.
     */
    public void select_clock(final int pos)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(galviVelAllClockesActivity.this);
        alertDialog.setTitle("Confirm selection...");
        alertDialog.setMessage("Are you sure you want select this?");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The choice is saved before finish(), so it is already stored when this activity
                // goes away.
                sharedPreference_obj.setClock_selected_number(pos);
                galviVelAllClockesActivity.this.finish();
            }
        });
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
