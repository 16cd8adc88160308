/*
 * Draws a translucent dark mask across the view and uses PorterDuff compositing to lighten a
 * target rectangle inside it, for guide overlays. setTargetData stores the rectangle's size and
 * top-left corner and requests a redraw. onDraw draws nothing until all four values are non-zero.
 * The paint is created in onMeasure, so drawing depends on a measure pass having run first.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.branelia.AppEnvironment;
import com.belbebex.guaeng.R;

/**
 * 引导页遮罩层
 */

public class GuideView extends View {
    private int targetWid;
    private int targetHei;
    private int targetPosX;
    private int targetPosY;

    private Paint mPaint;

    public GuideView(Context context) {
        super(context);
        init();
    }

    public GuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A new paint is built on every measure pass, which also resets any xfermode left on the
        // old one.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true); // 设置画笔的锯齿效果
        mPaint.setDither(true); // 防抖动
        mPaint.setColor(getResources().getColor(R.color.translucent_black_70));
        // Takes exactly the size in the parent's specs, whatever their mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any zero value skips the whole mask, so a target at x 0 or y 0 shows no overlay at all.
        if(targetWid == 0 || targetHei == 0 || targetPosX == 0 || targetPosY == 0) {
            return;
        }
        // Drawing into an offscreen layer makes the SRC_OUT step blend only with the mask, not
        // with the content already drawn beneath this view.
        int saveLayer = canvas.saveLayer(0, 0, AppEnvironment.screenHeight, AppEnvironment.screenWidth, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawRect(new RectF(0, 0, AppEnvironment.screenHeight, AppEnvironment.screenWidth), mPaint);
        // SRC_OUT scales the new drawing by the alpha missing from the layer, so inside the target
        // the mask is replaced by a fainter fill and that area comes out lighter.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        RectF r = new RectF(targetPosX, targetPosY, targetPosX + targetWid, targetPosY + targetHei);
        canvas.drawRect(r, mPaint);
        // Clearing the xfermode makes the next frame draw the full mask with normal blending
        // again.
        mPaint.setXfermode(null);
        canvas.restoreToCount(saveLayer);
    }

    /**
     * The target spans from x, y to x + wid, y + hei; for example 20, 30, 100, 50 marks the area
     * from (100, 50) to (120, 80). postInvalidate allows this to be called off the UI thread.
     */
    public void setTargetData(int wid, int hei, int x, int y){
        targetWid = wid;
        targetHei = hei;
        targetPosX = x;
        targetPosY = y;

        postInvalidate();
    }
}
