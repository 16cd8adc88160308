/*
 * An image view that shows ordinary pictures through ImageProxy and GIFs by downloading them with
 * DownloadFileManager and playing the saved file. Both display methods first record the requested
 * URL in imageUrl. The shared download observer applies a finished download only when its URL
 * matches that field, so a late result for an earlier request is dropped. The observer is added on
 * construction, re-added on attach and removed on detach.
 */
package com.branelia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.branelia.manager.DownloadFileManager;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 可显示图片和Gif的自定义View
 */

public class GifView extends GifImageView {

    public GifView(Context context) {
        super(context);
        init();
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        DownloadFileManager.getInstance().addObserver(fileDownloadObserver);
    }

    /**
     * The last URL requested; download results for any other URL are ignored.
     */
    String imageUrl;
    public void displayCircleImage(String url) {
        imageUrl = url;
        // An empty or null URL clears the picture; imageUrl is still updated, so a GIF still
        // downloading for an earlier URL will not appear.
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
            return;
        }

        //gif 文件下载处理
        if(url.toLowerCase().endsWith(".gif")){
            DownloadFileManager.getInstance().addTask(null, url);
        }else{
            ImageProxy.displayAvatar(this, url);
        }
    }

    public void displayImage(String url) {
        imageUrl = url;
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
            return;
        }

        //gif 文件下载处理
        if(url.toLowerCase().endsWith(".gif")){
            DownloadFileManager.getInstance().addTask(null, url);
        }else{
            ImageProxy.displayImage(this, url, R.color.book_default_empty_color_cover);
        }
    }

    /**
     * Plays the picture at url: a GIF is downloaded and played from its file, any other picture is
     * shown as it is.
     */
    public void playByteArray(String url) {
        displayImage(url);
    }

    private DownloadFileManager.FileDownloadObserver fileDownloadObserver = new DownloadFileManager.FileDownloadObserver() {
        @Override
        public void onResult(boolean bSuccess, String urlPath, String savePath) {
            if (bSuccess && urlPath.equals(imageUrl)) {
                try {

                    // If the saved file cannot be read as a GIF, the IOException is printed and
                    // the view keeps its current drawable.
                    GifDrawable gifFromFile = new GifDrawable(new File(savePath));
                    GifView.this.setImageDrawable(gifFromFile);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Removing before adding keeps the observer from being registered a second time, since
        // init already added it.
        DownloadFileManager.getInstance().removeObserver(fileDownloadObserver);
        DownloadFileManager.getInstance().addObserver(fileDownloadObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // While detached, download results no longer reach this view until it is attached again.
        DownloadFileManager.getInstance().removeObserver(fileDownloadObserver);

    }
}
