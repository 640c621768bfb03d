/*
 * Previews a clock design over one of eight built-in wallpapers and lets the user swap in a
 * gallery photo, then apply or preview the result. The "pos" extra picks both the background and
 * the clock layout. Apply and view each snapshot the wallpaper view to a JPEG under AmoledData and
 * store its path and the clock number in CustomSharedPreference, which AlwaysOnDisplayActivity and
 * other screens read. Storage permission gates all three actions; a missing permission sends
 * request code 2, and isSelImg records which action asked. An interstitial ad loads at start and
 * may show after the apply dialog's button.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.FullPhotoClock;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.InterstitialAd;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AdjustPictureActivity extends AppCompatActivity {

    /**
     * Index of the chosen design from the "pos" extra, default 0; it selects the background
     * drawable and the clock layout, and is saved as the clock number.
     */
    int position = 0;
    TextView tvDate;
    WatchesChangingClass watchSetting_Class_obj;
    CustomSharedPreference sharedPreference_obj;
    ImageView ivWallPaper;
    LinearLayout linearLayout_clock;
    private InterstitialAd fb_interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view__wallpaper_);
        // Must be read before set_clocks_list and setBackground, both of which branch on it.
        position = getIntent().getIntExtra("pos", 0);
        ivWallPaper = findViewById(R.id.img_wallpaper);
        ivWallPaper.setAlpha(0.5f);
        linearLayout_clock = findViewById(R.id.linear_clock);
        tvDate = findViewById(R.id.tv_date);
        sharedPreference_obj = new CustomSharedPreference(this);
        watchSetting_Class_obj = new WatchesChangingClass();
        // Fills linearLayout_clock with the design for position, so the layout must already be
        // looked up.
        watchSetting_Class_obj.set_clocks_list(position, linearLayout_clock, this);

        // Loading starts now so the ad may be ready when apply_dialog's button checks isAdLoaded;
        // if it is not loaded by then, no ad is shown.
        fb_interstitialAd = new InterstitialAd(this, getString(R.string.facebook_inter_photoclock));
        fb_interstitialAd.loadAd();
        setBackground();
        set_date();
         // Three seconds after start the zoom animation view is set to GONE.
         new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                    LottieAnimationView animationView = findViewById(R.id.animation_view_zoom);
                    animationView.setVisibility(View.GONE);
                    animationView.playAnimation();
            }
        }, 3000);

    }


    /**
     * Maps position 0 to 7 onto bg_1 to bg_8, so position 3 decodes bg_4. Any other value leaves
     * the ImageView with whatever the layout gave it. Each branch decodes a full bitmap from
     * resources.
     */
    void setBackground() {
        if (position == 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_1);
            ivWallPaper.setImageBitmap(bitmap);
        }
        if (position == 1) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_2);
            ivWallPaper.setImageBitmap(bitmap);
        }

        if (position == 2) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_3);
            ivWallPaper.setImageBitmap(bitmap);
        }

        if (position == 3) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_4);
            ivWallPaper.setImageBitmap(bitmap);
        }

        if (position == 4) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_5);
            ivWallPaper.setImageBitmap(bitmap);
        }

        if (position == 5) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_6);
            ivWallPaper.setImageBitmap(bitmap);
        }

        if (position == 6) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_7);
            ivWallPaper.setImageBitmap(bitmap);
        }

        if (position == 7) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_8);
            ivWallPaper.setImageBitmap(bitmap);
        }

    }

    /**
     * Request code for the gallery pick; onCreate's picker and onRequestPermissionsResult both use
     * it, and onActivityResult matches on it.
     */
    final int RESULT_LOAD_IMAGE = 123;

    /**
     * Tells onRequestPermissionsResult which action asked for permission. True means the gallery
     * picker, which reopens by itself once permission is granted. False means apply or view, which
     * the user must tap again.
     */
    boolean isSelImg = true;

    public void SelectGallery(View view) {
        // Set before the permission check so a grant that arrives later still opens the picker.
        isSelImg = true;

        if (!callStoragePermission())
            return;

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, RESULT_LOAD_IMAGE);
    }

    /**
     * Order of steps: the clock preferences are written, the snapshot is saved as apply.jpg, then
     * the confirmation dialog appears. Without permission none of this happens.
     */
    public void SaveWallPaper(View view) {
        isSelImg = false;
        if (!callStoragePermission())
            return;

        sharedPreference_obj.setIsFromView(false);
        sharedPreference_obj.setClockNumber(position);
        setTempClock("apply");
        apply_dialog();
    }

    public void Cancel(View view) {
        finish();
    }

    /**
     * Works like SaveWallPaper but writes the view-mode preferences and a clock size of 70. It
     * saves view.jpg and opens AlwaysOnDisplayActivity to preview the result.
     */
    public void ViewCLock(View view) {

        isSelImg = false;
        if (!callStoragePermission())
            return;
        sharedPreference_obj.setIsFromView(true);
        sharedPreference_obj.setViewClockNumber(position);
        sharedPreference_obj.setClockSize(70);
        setTempClock("view");
        startActivity(new Intent(this, AlwaysOnDisplayActivity.class));
    }

    /**
     * Snapshots the ImageView's drawing cache as a bitmap and passes it to saveImage under
     * fileName, then frees the cache. The view is looked up again before use.
     */
    void setTempClock(String fileName) {
        ivWallPaper = findViewById(R.id.img_wallpaper);
        ivWallPaper.setDrawingCacheEnabled(false);
        ivWallPaper.buildDrawingCache();
        saveImage(ivWallPaper.getDrawingCache(), fileName);

        ivWallPaper.destroyDrawingCache();
    }

    @Override
    protected void onDestroy() {
        // Puts the clock size back to 30, replacing the 70 written by ViewCLock, and sets the
        // small flag whenever this screen is destroyed.
        sharedPreference_obj.setClockSize(30);
        sharedPreference_obj.setNoteSevenSmall(true);
        super.onDestroy();
    }

    /**
     * Writes bitmap to AmoledData/<filename>.jpg at JPEG quality 90, replacing any older file.
     * A failed write is logged and stores no path.
     */
    private void saveImage(Bitmap bitmap, String filename) {

        String directoryPath = Environment.getExternalStorageDirectory().toString() + "/AmoledData";

        File wallpaperDirectory = new File(directoryPath);

        // The result is not checked; if the folder cannot be made, opening the stream below throws
        // and the catch returns early.
        wallpaperDirectory.mkdirs();

        String file = filename + ".jpg";

        final File imageFile = new File(wallpaperDirectory, file);

        if (imageFile.exists()) {
            imageFile.delete();
        }
        Log.i("LOAD", directoryPath + file);
        try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
            final int compressQuality = 90;
            // A false result from compress becomes an IOException, so it takes the same
            // early-return path as a write error and no path is stored.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, outputStream)) {
                throw new IOException("Snapshot not written: " + imageFile);
            }
            outputStream.flush();

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The file name picks the preference key: "view.jpg" contains "vie" and goes to the view
        // image path, while "apply.jpg" goes to the image path. Either is stored only if write
        // permission is held at this moment.
        if (file.contains("vie")) {
            if (permissionCheck == PackageManager.PERMISSION_GRANTED)
                sharedPreference_obj.setViewImage_Path(imageFile.getAbsolutePath());
        } else {
            if (permissionCheck == PackageManager.PERMISSION_GRANTED)
                sharedPreference_obj.setImage_Path(imageFile.getAbsolutePath());
        }
    }


    /**
     * Handles only request code 2. On a grant with isSelImg true, the picker opens at once; on a
     * grant for apply or view, nothing more happens. A denial or an empty result shows a toast,
     * and any other code shows a different toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            // Request code 2 is the one used in callStoragePermission.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (isSelImg) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, RESULT_LOAD_IMAGE);
                    }
                } else {
                    // permission denied,
                    Toast.makeText(this, "Permission is needed before", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            default: {
                Toast.makeText(this, "Permission is needed after", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or missing data is ignored and the current
        // preview stays.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            // The content URI is resolved to a file path through the MediaStore DATA column and
            // then decoded straight from that file.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // With no cursor, no row or no path column the wallpaper stays as it is.
            if (cursor == null) {
                return;
            }
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.moveToFirst() && columnIndex != -1 ? cursor.getString(columnIndex) : null;
            cursor.close();
            if (picturePath != null) {
                ivWallPaper.setImageBitmap(BitmapFactory.decodeFile(picturePath));
            }
            Log.i("iamin", "path = " + picturePath);
        }
    }

    /**
     * Returns true when write permission is already held, or when the device runs below API 23,
     * where no runtime request is made. Otherwise it starts a request with code 2 and returns
     * false, so callers stop and onRequestPermissionsResult takes over.
     */
    protected boolean callStoragePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }


    /**
     * Writes a PNG to the path from getFilename and closes it; a write error is only logged.
     */
    public String saveImageFile(Bitmap finalBitmap) {
        // getFilename also stores this path as the image path and shows a toast, so both happen
        // even if the write below fails.
        String filename = getFilename();
        try (FileOutputStream out = new FileOutputStream(filename)) {
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filename;
    }

    /**
     * Builds TestFolder/temp.jpg on external storage and creates the folder if it is absent. It
     * records the path in preferences before any file exists.
     */
    private String getFilename() {

        File file = new File(Environment.getExternalStorageDirectory().getPath(), "TestFolder");
        if (!file.exists()) {
            file.mkdirs();
        }
        String uriSting = (file.getAbsolutePath() + "/" + "temp" + ".jpg");
        sharedPreference_obj.setImage_Path(uriSting);
        Toast.makeText(this, "Apply", Toast.LENGTH_SHORT).show();
        return uriSting;

    }

    /**
     * Produces text such as "Tue,07 May": "EE" gives the short weekday and "dd MMMM" gives the day
     * and full month, both in the default locale. The battery label shows the stored level plus
     * "%", not a live reading.
     */
    public void set_date() {
        Date date = Calendar.getInstance().getTime();
        DateFormat date_format = new SimpleDateFormat("dd MMMM");
        String output = date_format.format(date);

        SimpleDateFormat sdf = new SimpleDateFormat("EE");
        String dayOfTheWeek = sdf.format(date);

        tvDate.setText(dayOfTheWeek + "," + output);
        ((TextView) findViewById(R.id.txt_battery)).setText(sharedPreference_obj.getBatteryLevel() + "%");
    }
    /**
     * Shows a borderless, transparent dialog with a playing animation. Only its button sets the
     * picture clock on and the side clock off, then dismisses the dialog and shows the
     * interstitial if it is loaded. Closing the dialog any other way leaves those two flags
     * unchanged.
     */
    void apply_dialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.content_dialog_apply);
        LottieAnimationView animationView = dialog.findViewById(R.id.animation_view);
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
        Button btn_install = dialog.findViewById(R.id.btn_install);
        btn_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreference_obj.setPictureClock(true);
                sharedPreference_obj.setSideClock(false);
                dialog.dismiss();
                if (fb_interstitialAd.isAdLoaded()) {
                    fb_interstitialAd.show();
                }
            }
        });
        dialog.show();


    }
}
