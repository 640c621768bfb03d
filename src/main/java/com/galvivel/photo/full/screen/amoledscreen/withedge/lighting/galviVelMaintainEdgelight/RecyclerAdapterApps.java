/*
 * Shows one row per AllAppsGetterSetter in modelList, each with an icon, a title, an on/off switch
 * and two colour swatches, and keeps the rows that are switched on in the Room database. Each bind
 * loads every saved row; when one matches the item's package name, the switch is checked and the
 * swatches take the saved colours, otherwise they are reset. Turning a switch on inserts the
 * swatch colours and posts a sticky EventBus message, and turning it off deletes the row by
 * package name. Tapping a swatch opens a colour wheel whose OK button updates that swatch and its
 * column. mDb is set only in onCreateViewHolder, so binding and every listener rely on a holder
 * having been created first.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.kyleduo.switchbutton.SwitchButton;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds only rows whose holder is the inner ViewHolder; any other holder type is left untouched by
 * onBindViewHolder.
 */
public class RecyclerAdapterApps extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callback for row taps, given the tapped view, its position and its model.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, AllAppsGetterSetter model);
    }

    /**
     * Held by reference: rows and listeners index into this same list, so changes to it must be
     * followed by a notify call.
     */
    private ArrayList<AllAppsGetterSetter> modelList;
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private AppRoomDb mDb;
    /**
     * Shared by onBindViewHolder and the switch listener of every holder.
     */
    private String pNameChecker = "";

    public RecyclerAdapterApps(Context context, ArrayList<AllAppsGetterSetter> modelList) {
        this.mContext = context;
        this.modelList = modelList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_list_apps, parent, false);
        // Fetched again for every created holder, and the field keeps whichever instance was
        // fetched last.
        mDb = AppRoomDb.getInMemoryDatabase(mContext);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // Reads all saved rows on the calling thread for every bind, so each bind costs one
            // full table read.
            List<appDbModel> user = mDb.appsDao().loadAllUsers();
            final AllAppsGetterSetter item = getItem(position);
            ViewHolder itemHolder = (ViewHolder) holder;
            boolean saved = false;

            try {

                // Example: the saved rows are A and B, and the item is B. The loop sets
                // pNameChecker to A and then to B. On B, setChecked(true) fires the switch
                // listener, which sees B in pNameChecker and inserts nothing, and then the saved
                // colours are painted.
                if (user.size() != 0) {
                    for (appDbModel a : user) {
                        // While the bound row's switch is set this holds its name, so the switch
                        // listener stores nothing again; it is cleared after the loop.
                        pNameChecker = a.names;
                        Log.d("DatabaseTtasease", "onBindViewHolder:         " + a.colorborder + "      " + a.colorbg + "       " + a.names);

                        if (a.names.equals(item.getPackageName())) {
                            saved = true;
                            itemHolder.switchButtonApp.setChecked(true);
                            itemHolder.color2.setBackgroundColor(a.colorbg);
                            itemHolder.color1.setBackgroundColor(a.colorborder);

                        }

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
            pNameChecker = "";
            // A recycled holder of a saved app starts off again, with the default colours.
            if (!saved) {
                itemHolder.switchButtonApp.setChecked(false);
                itemHolder.color1.setBackgroundColor(mContext.getResources().getColor(R.color.yellow));
                itemHolder.color2.setBackgroundColor(mContext.getResources().getColor(R.color.ripple2));
            }
            itemHolder.itemTxtTitle.setText(item.getTitle());
            // Glide shows the gradient placeholder until item.getIcon() has loaded into the icon
            // view.
            RequestOptions requestOptions = RequestOptions.placeholderOf(R.drawable.garadient);
            Glide.with(this.mContext)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(item.getIcon())
                    .into(itemHolder.imgUser);
        }
    }

    @Override
    public int getItemCount() {
        return this.modelList.size();
    }

    /**
     * Replaces any listener set before.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {

        this.mItemClickListener = mItemClickListener;

    }

    /**
     * Inner, not static, so its listeners can reach modelList, mDb and pNameChecker through the
     * adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private SwitchButton switchButtonApp;
        private ImageView imgUser;
        private TextView itemTxtTitle;
        private ImageView color1, color2;

        ViewHolder(View view) {
            super(view);

            imgUser = view.findViewById(R.id.iv_app_icon);
            itemTxtTitle = view.findViewById(R.id.tv_app_name);
            switchButtonApp = view.findViewById(R.id.switch_button_apps_list);
            color1 = view.findViewById(R.id.img_colors_apps_list1);
            color2 = view.findViewById(R.id.img_colors_apps_list2);

            color1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The position is read when the tap happens, so the package name follows the
                    // row this holder currently shows, even after recycling.
                    colorPicker(color1, modelList.get(getAdapterPosition()).getPackageName());

                }
            });
            color2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    colorPicker2(color2, modelList.get(getAdapterPosition()).getPackageName());

                }
            });
            switchButtonApp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                    // When the switch turns on, both swatches are shown, and the current swatch
                    // colors are saved and broadcast unless binding is setting this saved row.
                    if (isChecked) {
                        switchButtonApp.setBackColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorPrimary)));
                        // Binding always sets both backgrounds with setBackgroundColor, which
                        // leaves a ColorDrawable, so these casts read back the colours on screen.
                        ColorDrawable drawable1 = (ColorDrawable) color1.getBackground();
                        ColorDrawable drawable2 = (ColorDrawable) color2.getBackground();
                        color1.setVisibility(View.VISIBLE);
                        color2.setVisibility(View.VISIBLE);

                        //******** Room Database Update Code ********
                        if (!pNameChecker.equals(modelList.get(getAdapterPosition()).getPackageName())) {

                            appDbModel appDbModel = new appDbModel();
                            appDbModel.names = modelList.get(getAdapterPosition()).getPackageName();
                            // color2 is the background and color1 the border, as binding and the
                            // two colour pickers have them.
                            appDbModel.colorbg = drawable2.getColor();
                            appDbModel.colorborder = drawable1.getColor();
                            // Stores the colours that were on the swatches at the moment the
                            // switch turned on. Later picker choices reach the row only through
                            // updateBorder and updateBg.
                            mDb.appsDao().insertImage(appDbModel);
                            MsgModelNotifi msgModelNotifi = new MsgModelNotifi();

                            msgModelNotifi.setpName(modelList.get(getAdapterPosition()).getPackageName());
                            msgModelNotifi.setColorBg(drawable2.getColor());
                            // The border colour travels in the message as its text colour.
                            msgModelNotifi.setColorText(drawable1.getColor());

                            // Posted sticky, so a subscriber that registers later still receives
                            // the latest message.
                            EventBus.getDefault().postSticky(msgModelNotifi);




                        }
                    } else {
                        switchButtonApp.setBackColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.indicator_2)));
                        switchButtonApp.setThumbColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.white)));
                        color1.setVisibility(View.GONE);
                        color2.setVisibility(View.GONE);


                        // Also runs when binding unchecks a recycled holder, deleting by the
                        // package name at the holder's current adapter position.
                        mDb.appsDao().deleteAppByPackageName(modelList.get(getAdapterPosition()).getPackageName());
                    }

                }

            });


        }
    }


    private AllAppsGetterSetter getItem(int position) {
        return modelList.get(position);
    }

    /**
     * Opens a colour wheel that starts at yellow, the default border colour. OK paints the swatch
     * and writes the colour to the border column for pName, and cancel changes nothing.
     */
    private void colorPicker(final ImageView imageView1, final String pName) {
        ColorPickerDialogBuilder
                .with(mContext)
                .setTitle("Choose color")
                .initialColor(mContext.getResources().getColor(R.color.yellow))
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    // Left empty, so moving around the wheel changes nothing until OK is pressed.
                    @Override
                    public void onColorSelected(int selectedColor) {


                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        Toast.makeText(mContext, "Background color" + selectedColor, Toast.LENGTH_SHORT).show();
                        imageView1.setBackgroundColor(selectedColor);
                        mDb.appsDao().updateBorder(pName, selectedColor);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .build()
                .show();
    }

    /**
     * Same dialog as colorPicker, but it starts at ripple2, the default background colour, and OK
     * writes to the background column through updateBg.
     */
    private void colorPicker2(final ImageView imageView2, final String pName2) {
        ColorPickerDialogBuilder
                .with(mContext)
                .setTitle("Choose color")
                .initialColor(mContext.getResources().getColor(R.color.ripple2))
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

                        Toast.makeText(mContext, "Text Color" + selectedColor, Toast.LENGTH_SHORT).show();
                        imageView2.setBackgroundColor(selectedColor);
                        mDb.appsDao().updateBg(pName2, selectedColor);

                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();
    }


}
