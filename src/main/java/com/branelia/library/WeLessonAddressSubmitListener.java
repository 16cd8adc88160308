/*
 * On tap, asks the address screen to load its cities for the region choice.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.util.KeyboardUtils;

class WeLessonAddressSubmitListener implements View.OnClickListener {
    final WeLessonAddressActivity activity;


    WeLessonAddressSubmitListener(WeLessonAddressActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        //选择地区之前隐藏输入法
        KeyboardUtils.hideKeyboard(activity);
        activity.loadCities();
    }
}
