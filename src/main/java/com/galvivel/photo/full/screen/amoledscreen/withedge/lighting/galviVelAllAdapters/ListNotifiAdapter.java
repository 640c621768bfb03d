/*
 * Feeds GetSetNotification entries to a list or grid. getCount and getItem read straight from the
 * list given to the constructor. getView builds each row from content_gridnoti and shows only the
 * entry's icon. Icons of entries from this app's own package are hidden; the rest are decoded from
 * their stored bytes and drawn in white.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;

import java.util.List;

public class ListNotifiAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so positions index straight into the caller's list.
     */
    private List<GetSetNotification> listNoti;
    private Context context;

    public ListNotifiAdapter(List<GetSetNotification> listNoti, Context contect) {
        this.listNoti = listNoti;
        this.context = contect;
    }

    @Override
    public int getCount() {
        return listNoti.size();
    }

    @Override
    public Object getItem(int position) {
        return listNoti.get(position);
    }

    private void changeBitmapColor(Bitmap sourceBitmap, ImageView img, int color)
    {
        int width = sourceBitmap.getWidth() - 1;
        int height = sourceBitmap.getHeight() - 1;

        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, width, height);

        Paint p = new Paint();

        p.setColorFilter(new LightingColorFilter(color, 1));

        img.setImageBitmap(resultBitmap);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(resultBitmap, 0, 0, p);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    /**
     * Inflates a new row on each call; convertView is not reused.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the row layout
        View rowView = mInflater.inflate(R.layout.content_gridnoti, null);
        ImageView mImgView = rowView.findViewById(R.id.img_noti);
        String Pkg = listNoti.get(position).getPakage();
        // Entries from this app's own package hide the icon. A null package throws
        // NullPointerException here, and that is not caught.
        if (Pkg.equals(context.getPackageName())) {
            mImgView.setVisibility(View.GONE);
        } else {
            try {
                if (listNoti.get(position).getImaBitmap() != null) {
                    // decodeByteArray returns null for bytes it cannot decode, and the ImageView
                    // is then left unchanged.
                    Bitmap b = BitmapFactory.decodeByteArray(listNoti.get(position).getImaBitmap(), 0, listNoti.get(position).getImaBitmap().length);
                    if (b != null) {
                        if (b != null) {
                            mImgView.setImageBitmap(b);
                            // SRC_ATOP paints white only where the icon has pixels, so the shape
                            // keeps its alpha while every colour becomes white.
                            mImgView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return rowView;
    }

}
