/*
 * Fits a view tree to a 1280 by 720 design base. getMaxScale compares the longer screen edge with
 * 1280, getMinScale compares the shorter edge with 720, and scaleView applies the smaller of the
 * two ratios. scaleActivityViews walks from the content root through every descendant. Eligible
 * ImageViews are resized through an image matrix and a new layout size, and every visited view is
 * passed to ViewUtils.enableTouchEffect.
 */
package com.branelia.util;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branelia.AppEnvironment;

/**
 * 工具类：界面缩放适配
 */
public class ScaleUtils {

    /**
     * 获得图片资源缩放比例
     * @return
     */
    public static float getMaxScale(){
        int maxEdge = Math.max(AppEnvironment.screenWidth, AppEnvironment.screenHeight);
        // For example, a 1920 by 1080 screen gives 1920 / 1280 = 1.5.
        return maxEdge / 1280f;
    }

    /**
     * 缩放Activity的所有View资源
     * @param baseFragmentActivity
     */
    public static void scaleActivityViews(Activity baseFragmentActivity){

        ViewGroup contentView  = (ViewGroup) baseFragmentActivity.findViewById(android.R.id.content);
        // Child 0 of android.R.id.content is the root of the activity's own layout.
        View rootView = contentView.getChildAt(0);

        scaleViewRecursively(rootView);
    }

    public static void scaleViewRecursively(View sourceView){
        if ( sourceView == null)
            return;

        scaleView(sourceView);

        if ( sourceView instanceof ViewGroup ){
            ViewGroup viewGroup = (ViewGroup) sourceView;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i< childCount; i++){
                View childView = viewGroup.getChildAt(i);
                scaleViewRecursively(childView);

            }
        }

    }

    public static float getMinScale(){
        int maxEdge = Math.min(AppEnvironment.screenWidth, AppEnvironment.screenHeight);
        // For example, a 1920 by 1080 screen gives 1080 / 720 = 1.5.
        return maxEdge / 720f;

    }

    private static void scaleView(View view){
        final float scale_factor_max = ScaleUtils.getMaxScale();
        final float scale_factor_min = ScaleUtils.getMinScale();
        // A 2560 by 1440 screen gives 2.0 and 2.0, so the factor is 2.0. A 1280 by 800 screen
        // gives 1.0 and about 1.11, so the factor is 1.0 and no image is changed.
        float scale_factor = Math.min(scale_factor_max, scale_factor_min);  //最小的比例
        if (scale_factor != 1 || scale_factor != 1) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;

                // Scales only an ImageView that has a drawable and either wraps content with
                // FIT_CENTER or already uses MATRIX. A repeated pass does not compound, because
                // the matrix and size come from the factor and the intrinsic size.
                if ((((lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) && (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT)
                        && (imageView.getScaleType() == ImageView.ScaleType.FIT_CENTER)) || imageView.getScaleType() == ImageView.ScaleType.MATRIX)
                        && imageView.getDrawable() != null) {
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                    Matrix matrix = new Matrix();
                    matrix.setScale(scale_factor, scale_factor);
                    imageView.setImageMatrix(matrix);

                    //修改大小
                    BitmapDrawable bitmapDrawable = null;
                    if (imageView.getDrawable() instanceof BitmapDrawable) {
                        bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
                    } else if (imageView.getDrawable() instanceof AnimationDrawable) {
                        //帧动画取第一个位图帧
                        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                        // Uses the first BitmapDrawable frame for the size. If there is none, only
                        // the matrix is changed.
                        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                            if (animationDrawable.getFrame(i) instanceof BitmapDrawable) {
                                bitmapDrawable = (BitmapDrawable) animationDrawable.getFrame(i);
                                break;
                            }
                        }
                    }
                    if (bitmapDrawable != null) {
                        int bitmapWidth = bitmapDrawable.getIntrinsicWidth();
                        int bitmapHeight = bitmapDrawable.getIntrinsicHeight();
                        // An intrinsic size of 100 by 50 at factor 1.5 becomes 150 by 75. The int
                        // cast drops fractions.
                        lp.width = (int) (bitmapWidth * scale_factor);
                        lp.height = (int) (bitmapHeight * scale_factor);
                        imageView.setLayoutParams(lp);
                    }
                }
            }
        }
        // Runs for every view, including when the factor is 1.
        ViewUtils.enableTouchEffect(view);
    }
}
