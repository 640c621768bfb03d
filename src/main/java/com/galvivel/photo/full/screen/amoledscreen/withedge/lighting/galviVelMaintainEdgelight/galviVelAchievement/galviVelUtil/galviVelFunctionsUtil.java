package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight.galviVelAchievement.galviVelUtil;

import android.animation.Animator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

public class galviVelFunctionsUtil {
    /**
     * Fades the view to alpha after a delay of delay milliseconds, easing out; the listener
     * replaces any listener set earlier on this view's shared animator.
     */
    public static void applyAlpha(View view, long delay, float alpha, Animator.AnimatorListener animatorListener) {
        ViewPropertyAnimator animate = view.animate();
        animate.alpha(alpha);
        animate.setInterpolator(new DecelerateInterpolator());
        animate.setStartDelay(delay);
        animate.setListener(animatorListener);
        animate.start();
    }

    /**
     * The unit is dip, so on a 2.0-density screen 24 becomes 48 pixels; the cast truncates
     * fractions.
     */
    public static int dpToPixel(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
