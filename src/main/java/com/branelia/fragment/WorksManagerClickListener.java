/*
 * Works-manager button handler for ReadRecordFragment: each click starts WorksManagerActivity from
 * the fragment's hosting activity.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.WorksManagerActivity;

/**
 * ReadRecordFragment 作品管理按钮点击监听器
 */
class WorksManagerClickListener implements View.OnClickListener {
    
    final ReadRecordFragment fragment;
    
    WorksManagerClickListener(ReadRecordFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        WorksManagerActivity.start(fragment.getActivity());
    }
}
