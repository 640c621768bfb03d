package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight.galviVelAchievement.galviVelUtil;

import android.animation.Animator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

public class galviVelFunctionsUtil {
    /**
     * Fades the view to alpha f after a delay of j milliseconds, easing out; the listener replaces
     * any listener set earlier on this view's shared animator.
     */
    public static void applyAlpha(View view, long j, float f, Animator.AnimatorListener animatorListener) {
        ViewPropertyAnimator animate = view.animate();
        animate.alpha(f);
        animate.setInterpolator(new DecelerateInterpolator());
        animate.setStartDelay(j);
        animate.setListener(animatorListener);
        animate.start();
    }

    /**
     * The unit is dip, so on a 2.0-density screen 24 becomes 48 pixels; the cast truncates
     * fractions.
     */
    public static int dpToPixel(Context context, int i) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i, context.getResources().getDisplayMetrics());
    }
}
