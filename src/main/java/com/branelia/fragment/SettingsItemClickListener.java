/*
 * Handles taps on the debug settings list by position. Position 0 toggles the content version, 1
 * toggles the server URL, 2 flips the debug switch and 3 flips the display of network error
 * details, and both flag flips end with a toast. Higher positions are ignored.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.AppConfig;

class SettingsItemClickListener implements AdapterView.OnItemClickListener {
    final SettingsFragment fragment;

    SettingsItemClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int position, long id) {
        if (position == 0) {
            fragment.toggleContentVersion();
        } else if (position == 1) {
            fragment.toggleServerUrl();
        } else if (position == 2) {
            // debugSwitchChanged is set to true on every flip, even one that returns the switch to
            // its earlier value.
            AppConfig.debugSwitchChanged = true;
            AppConfig.debugSwitchOn = !AppConfig.debugSwitchOn;
            fragment.showToast("切换成功");
        } else if (position == 3) {
            AppConfig.showNetErrorInfo = !AppConfig.showNetErrorInfo;
            fragment.showToast("网络请求错误信息已" + (AppConfig.showNetErrorInfo ? "打开" : "关闭"));
        }
    }
}
