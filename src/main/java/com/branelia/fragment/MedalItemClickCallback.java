/*
 * Listener for a tap on a medal row; it gets the position, the view and the medal.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.network2.bean.MedalBean;

public interface MedalItemClickCallback {
    public void onMedalItemClick(int pos, View view, MedalBean medal);
}
