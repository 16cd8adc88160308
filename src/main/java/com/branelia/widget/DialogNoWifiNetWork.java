/*
 * Asks whether to go on without Wi-Fi, using a continue button and a cancel button. After
 * construction, callers chain the two listener setters. Each setter wraps the caller's listener
 * together with this dialog in a click listener class and returns the dialog.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogNoWifiNetWork extends Dialog {


    private static DialogNoWifiNetWork instance;

    public DialogNoWifiNetWork(Context context) {
        super(context, R.style.Transparent_Background_Dialog);
        init(context);
    }

    /**
     * Each call builds a new dialog, overwrites instance with it and returns it, so no earlier
     * dialog is reused.
     */
    public static DialogNoWifiNetWork getInstance(Context context) {
        instance = new DialogNoWifiNetWork(context);
        return instance;
    }

    public DialogNoWifiNetWork(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_nowifi_network);
        // Injection looks up views inside view itself, so it can run before setContentView.
        Injector.inject(this, view);
        setContentView(view);
    }

    /**
     * Returns this, so a call can be chained with onCancelBtnClickListener.
     */
    public DialogNoWifiNetWork onContinueBtnClickListener(final View.OnClickListener listener) {
        continueBtn.setOnClickListener(new NoWifiContinueClickListener(this, listener));
        return this;

    }

    public DialogNoWifiNetWork onCancelBtnClickListener(final View.OnClickListener listener) {
        cancelBtn.setOnClickListener(new NoWifiCancelClickListener(this, listener));
        return this;

    }

    @ResId(R.id.continue_btn)
    private Button continueBtn;
    @ResId(R.id.cancel_button)
    private Button cancelBtn;
}
