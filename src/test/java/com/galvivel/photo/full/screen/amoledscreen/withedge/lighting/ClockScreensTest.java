/*
 * Robolectric tests for the digital, analog, side and all-clocks chooser screens. Each test opens
 * a screen through AppStartTest.start and selects a clock or position. Colours are picked through
 * pickColour and the screen is left through clickOnClick. The values stored in
 * CustomSharedPreference and the views shown are then checked. clickOnClick locates a button by
 * the android:onClick method name that handlerOf reads from the view's listener by reflection. The
 * preference object is written both by the test and by the screens, so each step's assertions
 * depend on what earlier steps in the same test stored.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities.galviVelAllClockesActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMultipleClockes.SideWatchActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMultipleClockes.galviVelAnalogClockActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMultipleClockes.galviVelWatchesDigitalActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.ChangeColorsWatches;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.GhariAnalogView;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.SimpleDigitalGhari;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The digital, analog, side and all-clocks screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockScreensTest {

    Application app = RuntimeEnvironment.getApplication();
    CustomSharedPreference preference = new CustomSharedPreference(app);
    /**
     * The colour at index 3 of the app's colour list, which is what pickColour(screen, 3) is
     * expected to store and apply.
     */
    int blue = new ChangeColorsWatches().set_color_list(app, 3);

    /**
     * Taps swatch number `index` of the screen's colour grid, once all 14 are laid out.
     */
    static void pickColour(Activity screen, int index) {
        // The grid fills in after startup, so the tap waits until all 14 swatches exist. If they
        // never appear, the assertion fails instead of tapping a missing child.
        final GridView grid = screen.findViewById(R.id.gv_color);
        assertTrue(Screens.idleUntil(new Screens.Condition() {
            @Override
            public boolean holds() {
                return grid.getChildCount() == 14;
            }
        }));
        grid.getChildAt(index).findViewById(R.id.iv_fontstyle).performClick();
    }

    static int drawableId(View view) {
        // Identifies a background by the drawable resource it was created from, so selected and
        // unselected rows can be compared with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void digitalClocksPreviewColourApplyAndCancel() throws Exception {
        // Both flags are set true first so Apply can be shown to clear them.
        preference.setPictureClock(true);
        preference.setSideClock(true);
        Activity screen = AppStartTest.start(new Intent(app, galviVelWatchesDigitalActivity.class));
        LinearLayout clock = screen.findViewById(R.id.linear_clock);

        screen.findViewById(R.id.rel_digitalclock2).performClick();
        // Only the tapped row takes the selected drawable; a neighbouring row keeps shadow_new.
        assertEquals(R.drawable.shadow_new_sel, drawableId(screen.findViewById(R.id.rel_digitalclock2)));
        assertEquals(R.drawable.shadow_new, drawableId(screen.findViewById(R.id.rel_s7)));
        assertTrue(clock.getChildAt(0) instanceof SimpleDigitalGhari);

        screen.findViewById(R.id.ll_show_popup).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_color).getVisibility());
        pickColour(screen, 3);
        assertEquals(blue, preference.getClock_color_value());
        assertEquals(blue, ((TextView) clock.getChildAt(0)).getCurrentTextColor());

        // Clock 3 brings its own font while the default font is in use.
        screen.findViewById(R.id.rel_digi_blue).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_digi_back).getVisibility());
        assertEquals(4, preference.getClock_font_number());
        assertEquals(Typeface.MONOSPACE, ((TextView) clock.getChildAt(0)).getTypeface());
        clickOnClick(screen, "DigiClockApply");
        assertEquals(3, preference.getClok_selected_number());
        assertFalse(preference.getPictureClock());
        assertFalse(preference.getSideClock());
        assertTrue(screen.isFinishing());

        // Cancel and back both put the colour back as it was on entry.
        for (String leave : new String[]{"DigiClockCancel", "back"}) {
            screen = AppStartTest.start(new Intent(app, galviVelWatchesDigitalActivity.class));
            screen.findViewById(R.id.ll_show_popup).performClick();
            pickColour(screen, 7);
            assertEquals(new ChangeColorsWatches().set_color_list(app, 7), preference.getClock_color_value());
            if (leave.equals("back")) {
                screen.onBackPressed();
            } else {
                clickOnClick(screen, leave);
            }
            assertEquals(blue, preference.getClock_color_value());
            assertEquals(3, preference.getClok_selected_number());
        }

        // Reopened with clock 9 applied, the screen marks it and Apply keeps it.
        preference.setClock_selected_number(9);
        screen = AppStartTest.start(new Intent(app, galviVelWatchesDigitalActivity.class));
        assertEquals(R.drawable.shadow_new_sel, drawableId(screen.findViewById(R.id.rel_digitalclock2)));
        clickOnClick(screen, "DigiClockApply");
        assertEquals(9, preference.getClok_selected_number());

        // On a screen too short for all 14 swatches, a tap marks the swatch tapped.
        screen = AppStartTest.start(new Intent(app, galviVelWatchesDigitalActivity.class));
        screen.findViewById(R.id.ll_show_popup).performClick();
        pickColour(screen, 0);
        GridView grid = screen.findViewById(R.id.gv_color);
        // Shrinking the grid to one swatch's height leaves fewer than 14 children laid out, so
        // child positions no longer line up one-to-one with all swatches. The 100 ms idle lets
        // that layout pass run before the count is checked.
        grid.getLayoutParams().height = grid.getChildAt(0).getHeight();
        grid.requestLayout();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(grid.getChildCount() < 14);
        grid.getChildAt(0).findViewById(R.id.iv_fontstyle).performClick();
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.img_fontsel).getVisibility());
    }

    @Test
    public void analogClocksDialsColourApplyAndCancel() throws Exception {
        Activity screen = AppStartTest.start(new Intent(app, galviVelAnalogClockActivity.class));
        // The six dial views; tapping analogclock4 must leave only clock4 visible.
        int[] views = {R.id.clock4, R.id.clock5, R.id.clock6, R.id.clock7, R.id.clock12, R.id.clock13};

        screen.findViewById(R.id.analogclock4).performClick();
        for (int view : views) {
            assertEquals(view == R.id.clock4 ? View.VISIBLE : View.GONE, screen.findViewById(view).getVisibility());
        }
        screen.findViewById(R.id.ll_show_popup).performClick();
        pickColour(screen, 3);
        assertTrue(GhariAnalogView.isAnalogClockColor);
        for (int view : views) {
            // assertEquals relies on PorterDuffColorFilter comparing colour and mode, so every
            // dial, hidden ones included, must carry blue with MULTIPLY.
            assertEquals(new PorterDuffColorFilter(blue, PorterDuff.Mode.MULTIPLY),
                    ((GhariAnalogView) screen.findViewById(view)).mDial.getColorFilter());
        }
        clickOnClick(screen, "AnaClockApply");
        assertEquals(4, preference.getClok_selected_number());

        // Reopened, the screen shows the applied dial; Cancel drops a new colour.
        screen = AppStartTest.start(new Intent(app, galviVelAnalogClockActivity.class));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.clock4).getVisibility());
        assertEquals(R.drawable.shadow_new_sel, drawableId(screen.findViewById(R.id.analogclock4)));
        screen.findViewById(R.id.ll_show_popup).performClick();
        pickColour(screen, 7);
        clickOnClick(screen, "AncClockCancel");
        assertEquals(blue, preference.getClock_color_value());
        assertEquals(4, preference.getClok_selected_number());

        // Closed and reopened quickly, the old screen's end leaves the new one reachable.
        ActivityController<galviVelAnalogClockActivity> old = Robolectric.buildActivity(galviVelAnalogClockActivity.class).setup();
        screen = AppStartTest.start(new Intent(app, galviVelAnalogClockActivity.class));
        old.pause().stop().destroy();
        screen.findViewById(R.id.ll_show_popup).performClick();
        pickColour(screen, 7);
        assertEquals(new PorterDuffColorFilter(new ChangeColorsWatches().set_color_list(app, 7), PorterDuff.Mode.MULTIPLY),
                ((GhariAnalogView) screen.findViewById(R.id.clock4)).mDial.getColorFilter());
    }

    @Test
    public void sideClockSideColourApplyAndCancel() throws Exception {
        Activity screen = AppStartTest.start(new Intent(app, SideWatchActivity.class));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_left).getVisibility());
        // Tapping the position control moves the clock from left to right and stores position 1.
        screen.findViewById(R.id.ll_pos).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_right).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_left).getVisibility());
        assertEquals(1, preference.getSideClock_Pos());

        clickOnClick(screen, "SideClockColor");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_color).getVisibility());
        pickColour(screen, 3);
        assertEquals(blue, ((TextView) screen.findViewById(R.id.DigitalClockr)).getCurrentTextColor());
        // The battery icon is tinted with SRC_ATOP, while the analog dials use MULTIPLY.
        assertEquals(new PorterDuffColorFilter(blue, PorterDuff.Mode.SRC_ATOP), ((ImageView) screen.findViewById(R.id.img_battery)).getColorFilter());
        clickOnClick(screen, "SideClockApply");
        assertTrue(preference.getSideClock());

        screen = AppStartTest.start(new Intent(app, SideWatchActivity.class));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_right).getVisibility());
        clickOnClick(screen, "SideClockColor");
        pickColour(screen, 7);
        // The handler name is matched exactly as the layout spells it.
        clickOnClick(screen, "SideClockCanecl");
        assertEquals(blue, preference.getClock_color_value());
    }

    @Test
    public void allClocksListShowsTwentyThreeClocksAndYesStoresTheRow() throws Exception {
        preference.setClock_selected_number(8);
        Activity screen = AppStartTest.start(new Intent(app, galviVelAllClockesActivity.class));
        ListView list = screen.findViewById(R.id.lv_clocks);
        assertEquals(23, list.getAdapter().getCount());
        for (int i = 0; i < 23; i++) {
            // Each row is built with no view to reuse. measure(0, 0) passes UNSPECIFIED in both
            // dimensions, so a zero size means the clock view itself reports no size.
            View row = list.getAdapter().getView(i, null, list);
            LinearLayout clock = row.findViewById(R.id.linear_clocklist);
            assertEquals(1, clock.getChildCount());
            clock.measure(0, 0);
            assertTrue("clock " + i + " has a size", clock.getMeasuredWidth() > 0 && clock.getMeasuredHeight() > 0);
        }

        // Position 12 and id 12: No (the negative button) must leave stored clock 8 in place and
        // keep the screen open. Yes (positive) must store 12 and finish it, so a row's position is
        // the number stored.
        list.performItemClick(null, 12, 12);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertEquals(8, preference.getClok_selected_number());
        assertFalse(screen.isFinishing());

        list.performItemClick(null, 12, 12);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(12, preference.getClok_selected_number());
        assertTrue(screen.isFinishing());
    }

    /**
     * Clicks the button whose android:onClick names the handler.
     */
    static void clickOnClick(Activity screen, final String handler) {
        // Searches every view under the decor view. Exactly one match is required, with the
        // handler name as the failure message.
        List<View> buttons = Screens.views(screen.getWindow().getDecorView(), new Screens.Match() {
            @Override
            public boolean matches(View view) {
                return view.hasOnClickListeners() && handlerOf(view).equals(handler);
            }
        });
        assertEquals(handler, 1, buttons.size());
        buttons.get(0).performClick();
        Screens.idle();
    }

    /**
     * The method name an android:onClick attribute gave the view's click listener.
     */
    static String handlerOf(View view) {
        try {
            // Reads View.mListenerInfo, its mOnClickListener, and that listener's mMethodName.
            // Only the listener that android:onClick creates has the last field.
            java.lang.reflect.Field listenerInfo = View.class.getDeclaredField("mListenerInfo");
            listenerInfo.setAccessible(true);
            Object info = listenerInfo.get(view);
            java.lang.reflect.Field onClick = info.getClass().getDeclaredField("mOnClickListener");
            onClick.setAccessible(true);
            Object listener = onClick.get(info);
            java.lang.reflect.Field name = listener.getClass().getDeclaredField("mMethodName");
            name.setAccessible(true);
            return (String) name.get(listener);
        } catch (Exception e) {
            // Any missing field or null step lands here. The empty name matches none of the
            // handler names the tests pass, so views with ordinary listeners are skipped.
            return "";
        }
    }
}
