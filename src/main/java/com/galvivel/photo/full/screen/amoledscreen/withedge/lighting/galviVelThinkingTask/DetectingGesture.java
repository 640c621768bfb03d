/*
 * Gesture listener that closes the locked-screen or always-on-display activity when one of three
 * gestures happens: a confirmed single tap, a double tap or a fling. Each gesture is allowed by
 * its own preference. Each activity is reached through a static getter that may return null, and
 * the two are checked one after the other, so if both exist, both have finish_layout called. The
 * other callbacks only log, except onLongPress, which does nothing.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.FullPhotoClock.AlwaysOnDisplayActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities.LockedzeeGapScreenActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;

public class DetectingGesture implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    Context context;

    CustomSharedPreference sharedPreference_obj;

    /**
     * The preferences are read through getters at each gesture, not copied into this class.
     */
    public DetectingGesture(Context context) {

        sharedPreference_obj = new CustomSharedPreference(context);



    }



    /**
     * GestureDetector calls this only when no second tap follows, so a double tap does not also
     * run the single-tap dismissal.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        if (LockedzeeGapScreenActivity.getLockedScreenAkiraActivity_obj() != null) {

            if (sharedPreference_obj.getSingle_tap()) {

                LockedzeeGapScreenActivity.getLockedScreenAkiraActivity_obj().finish_layout();

            }
        }
        if (AlwaysOnDisplayActivity.getAlwaysOnDisplayActivity_obj() != null) {

            if (sharedPreference_obj.getSingle_tap()) {
                AlwaysOnDisplayActivity.getAlwaysOnDisplayActivity_obj().finish_layout();
            }

        }


        return true;
    }

    /**
     * Follows the same pattern as the single tap, but it is controlled by the double-tap
     * preference instead.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {

        Log.i("iaming", "  onDoubleTap");
        if (LockedzeeGapScreenActivity.getLockedScreenAkiraActivity_obj() != null) {

            if (sharedPreference_obj.getDoubble_tap()) {

                LockedzeeGapScreenActivity.getLockedScreenAkiraActivity_obj().finish_layout();

            }

        }

        if (AlwaysOnDisplayActivity.getAlwaysOnDisplayActivity_obj() != null) {

            if (sharedPreference_obj.getDoubble_tap()) {
                AlwaysOnDisplayActivity.getAlwaysOnDisplayActivity_obj().finish_layout();
            }

        }


        return true;
    }

    /**
     * Receives each down, move and up event inside a double tap. It only logs them, so dismissal
     * happens once, in onDoubleTap.
     */
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        Log.i("iaming", "  onDoubleTapEvent");
        return true;
    }

    /**
     * Returning true marks the down event as handled.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        Log.i("iaming", "  onDown");

        return true;
    }

    /**
     * A long press does nothing, so holding a finger on the screen never dismisses either
     * activity.
     */
    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onShowPress(MotionEvent e) {
        Log.i("iaming", "  onShowPress");

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.i("iaming", "  onSingleTapUp");
        return true;
    }

    /**
     * Scrolling only logs. A drag dismisses a screen only if it ends fast enough for
     * GestureDetector to report a fling.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Log.i("iaming", "  onScroll");

        return true;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        // A fling closes either screen when the fling preference allows it.
        if (LockedzeeGapScreenActivity.getLockedScreenAkiraActivity_obj() != null) {

            if (sharedPreference_obj.getFiling_tap()) {

                LockedzeeGapScreenActivity.getLockedScreenAkiraActivity_obj().finish_layout();

            }
        }

        if (AlwaysOnDisplayActivity.getAlwaysOnDisplayActivity_obj() != null) {

            if (sharedPreference_obj.getFiling_tap()) {
                AlwaysOnDisplayActivity.getAlwaysOnDisplayActivity_obj().finish_layout();
            }

        }

        // The log runs whether or not a screen was closed.
        Log.i("iaming", "  onFilling");

        return true;
    }

}
