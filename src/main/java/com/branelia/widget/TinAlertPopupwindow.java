/*
 * A full-screen popup that shows an image loaded from a URL, plus a close image. The constructor
 * stores the context, URL and callback. init then inflates the layout, fills the two annotated
 * fields through Injector, wires the clicks and starts loading the image. Tapping the image runs
 * the callback, if there is one, and dismisses. Tapping the close image only dismisses.
 */
package com.branelia.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class TinAlertPopupwindow extends PopupWindow {

    @ResId(R.id.tin_del)
    private ImageView mDel;
    @ResId(R.id.tin_img)
    private ImageView mImg;
    private Context mContext;
    private String mUrl;
    /**
     * May be null; in that case an image tap only dismisses.
     */
    TinCallBack callBack;

    public TinAlertPopupwindow(Context context, String url, TinCallBack callBack) {
        this.mContext = context;
        this.mUrl = url;
        this.callBack = callBack;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.widget_tinalert, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Injection must run before the listeners below, which use mImg and mDel.
        Injector.inject(this, view);
        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.doAction();
                }
                dismiss();
            }
        });
        mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ImageProxy.displayImage(mImg, mUrl);
    }

    public interface TinCallBack{
        public void doAction();
    }
}
