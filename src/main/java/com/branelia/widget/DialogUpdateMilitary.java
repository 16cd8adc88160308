/*
 * Shows a message, a button text and an optional medal image on a transparent-background dialog.
 * All three constructors run the same init, which inflates the layout, injects the @ResId fields
 * and lets a touch outside close the dialog. Callers fill the content through the setters and
 * supply their own click handling for the button text.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogUpdateMilitary extends Dialog {
    @ResId(R.id.dialog_message)
    private TextView msgShow;
    @ResId(R.id.update_operate_txt)
    private TextView btnTxt;
    @ResId(R.id.medal_level_img)
    private ImageView medalLevelImg;

    public DialogUpdateMilitary(Context context) {
        super(context,R.style.Transparent_Background_Dialog);
        init();
    }

    public DialogUpdateMilitary(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected DialogUpdateMilitary(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Injection happens before any setter runs, so msgShow, btnTxt and medalLevelImg are set once
     * the constructor returns.
     */
    private void init(){
        View viewContent = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_update_military);
        Injector.inject(this,viewContent);
        setContentView(viewContent);
        setCanceledOnTouchOutside(true);
    }

    public void setBtnInfo(String btnText,String msg){
        btnTxt.setText(btnText);
        msgShow.setText(msg);
    }

    /**
     * Visibility and image loading are separate: a hidden view still loads a non-null url, and a
     * null url leaves the previous image in place.
     */
    public void setMedalLevelImg(boolean isShow,String url){
        medalLevelImg.setVisibility(isShow?View.VISIBLE:View.GONE);
        if(url!=null){
            ImageProxy.displayImage(medalLevelImg,url);
        }
    }

    /**
     * The listener goes on the text view itself, so only taps on that text trigger it.
     */
    public void setOnBtnClickListener(View.OnClickListener clickListener){
        btnTxt.setOnClickListener(clickListener);
    }
}
