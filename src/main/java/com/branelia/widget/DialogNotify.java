/*
 * Shows a message in a notice dialog with up to two buttons. setLeftBtn and setRightBtn set a
 * button's text and wrap its listener in NotifyButtonClickListener, so any click also closes the
 * dialog. showLeftBtn and showRightBtn set visibility and decide the divider from the other
 * button's current state.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogNotify extends Dialog {


    public DialogNotify(Context context) {
        super(context, R.style.Transparent_Dialog);
        init();
    }

    /**
     * Wraps the listener so the dialog dismisses after it runs, even when the listener is null.
     */
    private View.OnClickListener getListener(final View.OnClickListener listener) {
        View.OnClickListener mlistener = new NotifyButtonClickListener(this, listener);

        return mlistener;
    }

    private void initView() {

    }

    protected void init() {
        Context context = getContext();
        View view = LayoutInflaterUtils.inflate(context, R.layout.dialog_notify, null);
        setContentView(view);
        // The TextView fields stay null until this runs, so every setter works only after init.
        Injector.inject(this, view);
        initView();
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    public void setLeftBtn(String text, View.OnClickListener listener) {
        leftBtn.setText(text);
        leftBtn.setOnClickListener(getListener(listener));
    }

    public void setRightBtn(String text, View.OnClickListener listener) {
        rightBtn.setText(text);
        rightBtn.setOnClickListener(getListener(listener));
    }

    public void showLeftBtn(boolean isShow) {
        leftBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The divider depends on the order of calls. If showLeftBtn(true) runs while the right
        // button is GONE, the divider stays GONE until showRightBtn(true) sees the left button
        // visible and shows it.
        if (isShow && rightBtn.getVisibility() == View.VISIBLE)//两个按钮，则显示中间分割线
            btnDevide.setVisibility(View.VISIBLE);
        else btnDevide.setVisibility(View.GONE);
    }

    public void showRightBtn(boolean isShow) {
        rightBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Hiding either button always hides the divider, whatever the other button's state.
        if (isShow && leftBtn.getVisibility() == View.VISIBLE)//两个按钮，则显示中间分割线
            btnDevide.setVisibility(View.VISIBLE);
        else btnDevide.setVisibility(View.GONE);
    }


    @ResId(R.id.notify_info)
    private TextView contentTv;

    @ResId(R.id.notify_left_btn)
    private TextView leftBtn;
    @ResId(R.id.notify_right_btn)
    private TextView rightBtn;

    @ResId(R.id.notify_devide_btn)
    private View btnDevide;

}
