/*
 * Shows a full-screen result image for the word link game and closes itself on a tap or after two
 * seconds. The image depends on flag: an error picture when flag is zero or less and a success
 * picture when it is positive. A tap dismisses and then runs the callback, but the timed close
 * only dismisses and never runs it.
 */
package com.branelia.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class GameWordLinkOkSongPopupwindow extends PopupWindow {

    private Context mContext;

    @ResId(R.id.image_okandsong)
    private ImageView mImageView;

    /**
     * Selects the picture: for example 0 or -3 give wordlink_error, while 1 gives
     * wordlink_success.
     */
    private int flag;
    CallBcak callBcak;

    public interface CallBcak{
        void doAction();
    }

    public GameWordLinkOkSongPopupwindow(Context context, int flag,CallBcak mCallBcak) {
        mContext = context;
        this.flag = flag;
        callBcak = mCallBcak;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.widget_wordlink_oksong, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        Injector.inject(this, view);

        if(flag <= 0){
            mImageView.setImageResource(R.drawable.wordlink_error);
        }else{
            mImageView.setImageResource(R.drawable.wordlink_success);
        }

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameWordLinkOkSongPopupwindow.this.dismiss();
                if (callBcak != null){
                    callBcak.doAction();
                }
            }
        });

        // The cast requires the context to be a BaseFragmentActivity; any other Context throws
        // ClassCastException here.
        BaseFragmentActivity con = (BaseFragmentActivity) mContext;
        // The delayed dismiss is posted whether or not the user taps, so it also fires 2000 ms
        // later on a popup that a tap already closed.
        con.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GameWordLinkOkSongPopupwindow.this.dismiss();
            }
        },2000);
    }
}
