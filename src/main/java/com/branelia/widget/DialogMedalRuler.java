/*
 * Shows the medal rules in a full-screen dialog with a transparent style. init inflates the
 * layout, sets it as content, fills the @ResId fields through Injector and then wires the close
 * button.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * 勋章标准弹框
 */
public class DialogMedalRuler extends Dialog{


    public DialogMedalRuler(Context context) {
        super(context, R.style.Transparent_Full_Dialog);
        init();
    }

    private void initView() {
        // closeBtn is null until Injector.inject runs, so initView must stay after it in init.
        closeBtn.setOnClickListener(new MedalRulerCloseClickListener(this));
    }

    protected void init() {
        Context context = getContext();
        View view = LayoutInflaterUtils.inflate(context, R.layout.dialog_medal_ruler, null);
        setContentView(view);
        Injector.inject(this, view);
        initView();
    }


    /**
     * Filled by Injector from the inflated view, never assigned directly.
     */
    @ResId(R.id.dialog_close_btn)
    private ImageView closeBtn;

}
