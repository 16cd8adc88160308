/*
 * When tapped, loads the goods for the TV device id typed into the activity's edit box, or shows a
 * prompt toast when the box is empty.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

class TvIdClickListener implements View.OnClickListener {

    final GoodList4TVUserActivity activity;

    TvIdClickListener(GoodList4TVUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.tvIdEdit.getText().toString())) {
            activity.showToast("请输入tv设备ID");
        } else {
            activity.loadGoodsById(Integer.valueOf(activity.tvIdEdit.getText().toString()));
        }
    }
}
