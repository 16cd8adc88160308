package com.peldato.standalone.ctrl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * Loads a drawable into a new GL texture for VolumeIndicatorRender.
 */
class TextureLoader {

    /**
     * Returns the texture name; size receives the bitmap's width and height.
     */
    static int loadTexture(GL10 gl, Context context, int resId, int[] size) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        int[] textures = new int[1];
        gl.glGenTextures(1, textures, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        size[0] = bitmap.getWidth();
        size[1] = bitmap.getHeight();
        bitmap.recycle();
        return textures[0];
    }
}
