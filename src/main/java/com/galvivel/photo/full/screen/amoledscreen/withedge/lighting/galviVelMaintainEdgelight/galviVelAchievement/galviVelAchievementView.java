/*
 * Builds the banner card in code: a horizontal row with a fixed-size icon and a column holding the
 * bold title and the message. Chained setters change its parts before show() runs. show() fades
 * the view in and posts one shared dismiss runnable. dimiss(), called by that runnable or
 * directly, cancels both the pending timer and the animation. A galviVelShowListern, if set, hears
 * start and show around the fade, then dimiss and end together on dismissal.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight.galviVelAchievement;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight.galviVelAchievement.galviVelIterface.galviVelShowListern;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight.galviVelAchievement.galviVelUtil.galviVelFunctionsUtil;

/**
 * Notification banner: an icon, a title and a message on a rounded card. show() fades it in and
 * dismisses it once the duration has passed; dimiss() hides it at once.
 */
public class galviVelAchievementView extends LinearLayout {

    ImageView ivIcon;
    TextView tvTitle, tvMessage;
    GradientDrawable cardBackground;
    /**
     * Milliseconds between show() and the automatic dismiss; show() reads it each time, so a
     * setDuration after show() only affects the next show.
     */
    int duration = 2000;
    galviVelShowListern showListern;

    /**
     * One instance is kept so that removeCallbacks can cancel a pending dismiss; a new Runnable
     * per show could never be removed.
     */
    private final Runnable dismiss_runnable = new Runnable() {
        @Override
        public void run() {
            dimiss();
        }
    };

    public galviVelAchievementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The 12 dp value is used both as the card padding and as the gap to the right of the
        // icon.
        int padding = galviVelFunctionsUtil.dpToPixel(context, 12);
        setPadding(padding, padding, padding, padding);
        cardBackground = new GradientDrawable();
        cardBackground.setCornerRadius(galviVelFunctionsUtil.dpToPixel(context, 16));
        cardBackground.setColor(Color.WHITE);
        // The same drawable is kept in cardBackground so setColor can recolour the card later
        // without building a new background.
        setBackground(cardBackground);

        ivIcon = new ImageView(context);
        int iconSize = galviVelFunctionsUtil.dpToPixel(context, 40);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.rightMargin = padding;
        addView(ivIcon, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        tvTitle = new TextView(context);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvMessage = new TextView(context);
        texts.addView(tvTitle);
        texts.addView(tvMessage);
        // Width 0 with weight 1 gives the text column all of the row left after the 40 dp icon.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public galviVelAchievementView setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * Like the other setters it returns this, so calls can be chained before show().
     */
    public galviVelAchievementView setMensage(String message) {
        tvMessage.setText(message);
        return this;
    }

    /**
     * The card colour.
     */
    public galviVelAchievementView setColor(int color) {
        cardBackground.setColor(color);
        return this;
    }

    public galviVelAchievementView setTextColor(int color) {
        tvTitle.setTextColor(color);
        tvMessage.setTextColor(color);
        return this;
    }

    /**
     * A null icon leaves the card without one.
     */
    public galviVelAchievementView setIcon(Drawable icon) {
        ivIcon.setImageDrawable(icon);
        ivIcon.setVisibility(icon == null ? GONE : VISIBLE);
        return this;
    }

    /**
     * How long the banner stays, in milliseconds.
     */
    public galviVelAchievementView setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public galviVelAchievementView setClick(OnClickListener onClickListener) {
        setOnClickListener(onClickListener);
        return this;
    }

    public galviVelAchievementView setShowListern(galviVelShowListern showListern) {
        this.showListern = showListern;
        return this;
    }

    public void show() {
        // Removing the pending dismiss first means a second show() restarts the full duration
        // instead of closing the banner early from the earlier timer.
        removeCallbacks(dismiss_runnable);
        if (showListern != null) {
            showListern.start();
        }
        // Alpha is set to 0 before the view becomes visible, so it never appears at full opacity
        // before the fade starts.
        setAlpha(0f);
        setVisibility(VISIBLE);
        galviVelFunctionsUtil.applyAlpha(this, 0, 1f, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (showListern != null) {
                    showListern.show();
                }
            }
        });
        // The timer starts with the fade, not after it, so the fade time counts toward the
        // duration: with 2000 ms the banner closes 2000 ms after show().
        postDelayed(dismiss_runnable, duration);
    }

    public void dimiss() {
        removeCallbacks(dismiss_runnable);
        // The animator's listener is cleared before cancel, so cancelling the view's property
        // animation calls no listener left on it.
        animate().setListener(null);
        animate().cancel();
        setVisibility(GONE);
        if (showListern != null) {
            // dimiss and end are reported back to back, even when dimiss() is called on a banner
            // that was never shown.
            showListern.dimiss();
            showListern.end();
        }
    }
}
