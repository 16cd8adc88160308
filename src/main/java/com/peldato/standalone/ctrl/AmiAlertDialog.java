/*
 * Platform AlertDialog whose two constructors both force the inverted background, plus a helper
 * that puts the platform's localized cancel label on the positive button.
 */
package com.peldato.standalone.ctrl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AmiAlertDialog extends AlertDialog {

    /**
     * 呼び出し側はこのコンストラクタを使用する
     * @param context
     */
    public AmiAlertDialog(Context context) {
        super(context);
        
        // アラートダイアログの背景を反転させる
        setInverseBackgroundForced(true);
    }
    
    /**
     * テーマを指定するコンストラクタ。
     * @param context
     * @param theme テーマ
     */
    public AmiAlertDialog(Context context, int theme) {
        super(context, theme);
        setInverseBackgroundForced(true);
    }

    /**
     * Cancel ボタンを追加します。
     */
    public void setCancelButton() {
        // キャンセルボタン追加
        setButton(AlertDialog.BUTTON_POSITIVE, getContext().getResources().getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    // The listener does nothing; AlertDialog dismisses itself after any of its
                    // buttons is pressed, so a tap just closes the dialog.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }
}
