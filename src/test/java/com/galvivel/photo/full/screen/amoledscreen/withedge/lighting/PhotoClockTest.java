/*
 * Robolectric tests of the photo clock flow. The grid test checks the eight clock cells and that
 * tapping one opens AdjustPictureActivity with that position. The second test follows one
 * AdjustPictureActivity through a sequence: pick a gallery image that is resolved through a faked
 * content resolver cursor, preview it on AlwaysOnDisplayActivity, then apply it through the
 * install dialog. Each screen action is checked through the values it leaves in
 * CustomSharedPreference and the files it writes under external storage. The steps must run in the
 * order shown, because later ones rely on earlier grants, picks and stored values.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.FullPhotoClock.AdjustPictureActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.FullPhotoClock.AlwaysOnDisplayActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.FullPhotoClock.MainFragmentApplyingImage;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.FullPhotoClock.PhotoClockActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Photo clocks: the grid, the wallpaper screen, its preview and its apply.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoClockTest {

    Application app = RuntimeEnvironment.getApplication();
    CustomSharedPreference preference = new CustomSharedPreference(app);

    /**
     * The gallery's answer to the DATA column query: one row with the picture's path.
     */
    static class GalleryCursor extends BaseCursor {
        /**
         * The path can be null, as in the no-path case, because getString returns it without
         * looking at the column.
         */
        final String path;

        GalleryCursor(String path) {
            this.path = path;
        }

        @Override
        public boolean moveToFirst() {
            // Reports a row without moving, so the reader can go straight to getString.
            return true;
        }

        @Override
        public int getColumnIndex(String columnName) {
            // The DATA column is the only one that exists. It maps to index 0, and every other
            // name gives -1, which is how a missing column is reported.
            return MediaStore.Images.Media.DATA.equals(columnName) ? 0 : -1;
        }

        @Override
        public String getString(int columnIndex) {
            return path;
        }

        /**
         * Does nothing, so the reader can close the cursor after use without error.
         */
        @Override
        public void close() {
        }
    }

    /**
     * Returns the drawable resource that the background of iv_digital_bg was inflated from, as
     * recorded by Robolectric's shadow, so it can be compared with R.drawable ids.
     */
    static int digitalBackground(View clockContainer) {
        return shadowOf(clockContainer.findViewById(R.id.iv_digital_bg).getBackground()).getCreatedFromResId();
    }

    @Test
    public void gridOfEightOpensTheWallpaperScreen() throws Exception {
        Activity grid = AppStartTest.start(new Intent(app, PhotoClockActivity.class));
        GridView cells = grid.findViewById(R.id.gv_mainmenue);
        assertEquals(8, cells.getAdapter().getCount());
        // The expected backgrounds in position order: cell i should use bg_(i+1), so cell 0 uses
        // bg_1.
        int[] backgrounds = {R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4,
                R.drawable.bg_5, R.drawable.bg_6, R.drawable.bg_7, R.drawable.bg_8};
        for (int i = 0; i < 8; i++) {
            // Passing a null convertView makes the adapter inflate a fresh cell for each position.
            View cell = cells.getAdapter().getView(i, null, cells);
            LinearLayout clock = cell.findViewById(R.id.linear_clocklist);
            assertEquals(backgrounds[i], digitalBackground(clock));
            // In the grid, iv_digital_bg holds exactly one child view.
            assertEquals(1, ((ViewGroup) clock.findViewById(R.id.iv_digital_bg)).getChildCount());
            assertTrue(((TextView) cell.findViewById(R.id.tv_date)).getText().length() > 0);
            // The cell and the preview later in this class both expect the battery text 50%.
            assertEquals("50%", ((TextView) cell.findViewById(R.id.txt_battery)).getText().toString());
        }
        // Clicks position 2 with a null view and id 2. The intent it starts must carry that
        // position as "pos".
        cells.performItemClick(null, 2, 2);
        Intent adjust = shadowOf(grid).getNextStartedActivity();
        assertEquals(AdjustPictureActivity.class.getName(), adjust.getComponent().getClassName());
        assertEquals(2, adjust.getIntExtra("pos", -1));
        // Opening a clock from the grid leaves the NoteSevenSmall flag false.
        assertFalse(preference.getNoteSevenSmall());
    }

    @Test
    public void galleryPreviewAndApply() throws Exception {
        // Starts the screen with "pos" 2, just as the grid click above would.
        Activity adjust = AppStartTest.start(new Intent(app, AdjustPictureActivity.class).putExtra("pos", 2));
        ImageView wallpaper = adjust.findViewById(R.id.img_wallpaper);
        // A bitmap is already shown before any picture is picked.
        assertNotNull(((BitmapDrawable) wallpaper.getDrawable()).getBitmap());

        // The gallery needs the storage permission first.
        ClockScreensTest.clickOnClick(adjust, "SelectGallery");
        // Without the storage permission, the first click only requests it, with request code 2.
        ShadowActivity.PermissionsRequest request = shadowOf(adjust).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        // Taking this record off the queue lets the next call return the pick intent instead.
        shadowOf(adjust).getNextStartedActivityForResult();   // the system's permission dialog
        // With the permission granted, the second click goes on to launch the picker.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ClockScreensTest.clickOnClick(adjust, "SelectGallery");
        ShadowActivity.IntentForResult pick = shadowOf(adjust).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A 12 by 9 red PNG is written to the cache. Its width of 12 is the marker that shows it
        // was loaded.
        File picture = new File(app.getCacheDir(), "holiday.png");
        Bitmap photo = Bitmap.createBitmap(12, 9, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(picture);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Uri picked = Uri.parse("content://gallery.test/images/7");
        // Queries on this URI return a GalleryCursor whose DATA column holds the file's absolute
        // path.
        shadowOf(app.getContentResolver()).setCursor(picked, new GalleryCursor(picture.getAbsolutePath()));
        // receiveResult finds the request code from the pick intent, so the screen handles this
        // result as a gallery pick.
        shadowOf(adjust).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // A width of 12 shows the screen read the path from the cursor and decoded that file.
        assertEquals(12, ((BitmapDrawable) wallpaper.getDrawable()).getBitmap().getWidth());

        // A provider without the path column, or with no answer, leaves the wallpaper as it is.
        Uri noPath = Uri.parse("content://gallery.test/images/8");
        // This cursor reports no DATA column at all.
        shadowOf(app.getContentResolver()).setCursor(noPath, new GalleryCursor(null) {
            @Override
            public int getColumnIndex(String columnName) {
                return -1;
            }
        });
        shadowOf(adjust).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(noPath));
        // No cursor is registered for this URI, so the provider gives no answer.
        shadowOf(adjust).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gone.test/9")));
        // Neither result replaced the picture, so it is still 12 pixels wide.
        assertEquals(12, ((BitmapDrawable) wallpaper.getDrawable()).getBitmap().getWidth());

        // Preview: the always-on display shows photo clock 2 over the snapshot.
        ClockScreensTest.clickOnClick(adjust, "ViewCLock");
        // The preview sets the from-view flag, which the apply step below clears again.
        assertTrue(preference.getIsFromView());
        assertEquals(2, preference.getViewClockNumber());
        File view = new File(Environment.getExternalStorageDirectory(), "AmoledData/view.jpg");
        assertTrue(view.exists());
        assertEquals(view.getAbsolutePath(), preference.getViewImage_Path());
        Intent preview = shadowOf(adjust).getNextStartedActivity();
        assertEquals(AlwaysOnDisplayActivity.class.getName(), preview.getComponent().getClassName());
        // Builds the preview from the intent the adjust screen recorded, and runs it up to
        // resumed.
        ActivityController<AlwaysOnDisplayActivity> previewScreen = Robolectric.buildActivity(AlwaysOnDisplayActivity.class, preview).setup();
        Activity display = previewScreen.get();
        assertTrue(display.getFragmentManager().findFragmentById(android.R.id.content) instanceof MainFragmentApplyingImage);
        assertNotNull(((ImageView) display.findViewById(R.id.img_wallpaper)).getDrawable());
        LinearLayout clock = display.findViewById(R.id.linear_clock);
        // Here the first child of iv_digital_bg holds two views, while in the grid iv_digital_bg
        // held a single child.
        assertEquals(2, ((ViewGroup) ((ViewGroup) clock.findViewById(R.id.iv_digital_bg)).getChildAt(0)).getChildCount());
        assertTrue(((TextView) display.findViewById(R.id.tv_date)).getText().length() > 0);
        assertEquals("50%", ((TextView) display.findViewById(R.id.txt_battery)).getText().toString());
        // Runs the rest of the lifecycle so the preview is torn down before the apply steps.
        previewScreen.pause().stop().destroy();

        // A snapshot that cannot be written is not stored as the applied image.
        File blocked = new File(Environment.getExternalStorageDirectory(), "AmoledData/apply.jpg");
        // A non-empty directory at apply.jpg's path means the snapshot cannot be written there,
        // and the stored image path keeps its value "no".
        new File(blocked, "inside").mkdirs();
        ClockScreensTest.clickOnClick(adjust, "SaveWallPaper");
        assertEquals("no", preference.getImage_Path());
        // The child goes first, because File.delete does not remove a directory that still has
        // entries.
        new File(blocked, "inside").delete();
        blocked.delete();

        // Apply: the snapshot and clock number are stored, and Install turns the picture clock on.
        preference.setSideClock(true);
        ClockScreensTest.clickOnClick(adjust, "SaveWallPaper");
        // Applying clears the from-view flag and stores the clock number, 2, separately from the
        // preview's view-clock number.
        assertFalse(preference.getIsFromView());
        assertEquals(2, preference.getClockNumber());
        File applied = new File(Environment.getExternalStorageDirectory(), "AmoledData/apply.jpg");
        assertTrue(applied.exists());
        assertEquals(applied.getAbsolutePath(), preference.getImage_Path());
        // The newest dialog is the one opened by the apply, and its animation view is visible.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.animation_view).getVisibility());
        // Install turns the picture clock on, turns the side clock off, and closes the dialog.
        dialog.findViewById(R.id.btn_install).performClick();
        assertTrue(preference.getPictureClock());
        assertFalse(preference.getSideClock());
        assertFalse(dialog.isShowing());
    }
}
