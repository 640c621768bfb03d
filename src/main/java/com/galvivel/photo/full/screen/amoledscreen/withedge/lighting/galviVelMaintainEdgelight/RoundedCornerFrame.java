/*
 * A FrameLayout that draws its children first and then covers them with a solid mainColor sheet
 * that has a rounded-rectangle hole cut out, so the children show only inside rounded corners. The
 * cover is rebuilt on every draw, and it is laid over the children through an alpha layer set by
 * opacity. The setters only store the new values and do not call invalidate, so the caller must
 * request a redraw.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;

/**
 * Draws its cover in draw, so the cover sits above the children.
 */
public class RoundedCornerFrame 
            extends FrameLayout  {

    private float cornerRadius;
    private int mainColor;
    /**
     * Alpha from 0 to 255, passed straight to saveLayerAlpha.
     */
    private int opacity;

    /**
     * Replaced with a new bitmap on every draw.
     */
    private Bitmap bitmap;
    private Paint bitmapPaint;
    

    public RoundedCornerFrame(Context context, float cornerRadius, int mainColor,int opacity){
        // OverlayDialog is a style resource, so it is applied as the frame's theme.
        super(new ContextThemeWrapper(context, R.style.OverlayDialog), null);
        this.cornerRadius = cornerRadius;
        this.mainColor = mainColor;
        this.opacity=opacity;
        initDrawing();
       
    }
    public void setOpacity(int opacity) {
        this.opacity=opacity;
    }
    public void setColor(int mainColor) {
        this.mainColor = mainColor;
    }
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius=cornerRadius;
    }

    

    public RoundedCornerFrame(Context context, AttributeSet attrs){
        super(context, attrs);
        initDrawing();
    }
    public RoundedCornerFrame(Context context, AttributeSet attrs,int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initDrawing();
    }

    private void initDrawing(){
        bitmapPaint =  new Paint(Paint.ANTI_ALIAS_FLAG);
        // Without this, the framework could dispatch straight to the children and skip this view's
        // draw override.
        setWillNotDraw(false);
    }

    /**
     * This constructor does not call initDrawing, so bitmapPaint stays null for frames built this
     * way.
     */
    public RoundedCornerFrame(Context context){
        super(context);
    }



    @SuppressLint("WrongConstant")
    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);

        int w = canvas.getWidth();
        int h = canvas.getHeight();

        // Allocated on every frame at 4 bytes per pixel; a 1080 by 2340 canvas needs about 10 MB.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(this.mainColor);
        c.drawRect(0, 0, w, h, p);
        // With CLEAR, every pixel under the next shape becomes fully transparent, which cuts the
        // hole.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        RectF rectF = new RectF(0, 0, w, h);

        // The corner radius is scaled up by 1.4, so a cornerRadius of 20 gives 28 px corners.
        c.drawRoundRect( rectF, this.cornerRadius *1.4f, this.cornerRadius*1.4f, p);

        bitmap = b;
        Log.d("f6135df6135d", "draw:             "+this.opacity+"        "+this.cornerRadius);

        // An opacity of 128 draws the cover at about half strength, and 255 draws it solid.
        canvas.saveLayerAlpha(0, 0,
                canvas.getWidth(),canvas.getHeight(),this.opacity, Canvas.ALL_SAVE_FLAG);
        
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
       

    }
    /**
     * Adds no drawing of its own; the cover is painted in draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
