/*
 * Holds one carousel slot: the scene model, its image data and position rectangles, its view, and
 * the flags and saved alpha that BookCarouseAdapter's open and close animations use.
 */
package com.branelia.widget.bookcarouse;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.branelia.network.model.HDSceneInfoModel;

public class CarouselItem  {
    public HDSceneInfoModel data;
    public String itemUrl;
    public Bitmap bitmap;
    public String cacheKey;
    public RectF curPos = new RectF();
    public Rect srcRect = new Rect();
    float scale;
    float offsetX;
    public boolean neeRefresh = true;
    int index;
    int srcDataIndex;
    public View view;
    public float showAlpha = 1.0f;          // 淡出前的透明度
    public boolean isAnimation = false;     //处于动画状态

    public CarouselItem(HDSceneInfoModel data) {
        this.data = data;
    }

    /**
     * Copies the image data, cacheKey, scale, offset and model, and gives the rectangles new
     * instances; view, indices, flags and showAlpha keep their initial values.
     */
    public CarouselItem(CarouselItem another) {
        itemUrl = another.itemUrl;
        bitmap = another.bitmap;
        cacheKey = another.cacheKey;
        curPos = new RectF(another.curPos);
        srcRect = new Rect(another.srcRect);
        scale = another.scale;
        offsetX = another.offsetX;
        data = another.data;
    }
}
