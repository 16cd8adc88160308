/*
 * Opens the lesson behind a tapped study-record row in ReadRecordFragment's day list. It first
 * marks the scene as visited in shared preferences, then launches WatchTvActivity.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.WatchTvActivity;
import com.branelia.network.model.HDStudyRecordModel;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

/**
 * RecordListAdapter 记录项点击监听器
 */
class RecordItemClickListener implements View.OnClickListener {
    
    final RecordListAdapter adapter;
    final int position;
    
    RecordItemClickListener(RecordListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View view) {
        // Rows 0 to 2 are the summary rows and do nothing when tapped; row p maps to recordModels
        // index p - 3, so row 5 opens the third model.
        if (position >= 3) {
            if (adapter.fragment.dayRecordResponse.recordModels != null && adapter.fragment.dayRecordResponse.recordModels.size() > 0) {
                HDStudyRecordModel model = adapter.fragment.dayRecordResponse.recordModels.get(position - 3);
                
                // 记录学习记录访问
                SharedPreferencesUtils.putInt("wsp_1type_" + model.sceneId, 1);
                
                WatchTvActivity.launchFromActivity(adapter.fragment.getParentActivity(),
                        model.sceneTitle, model.sceneId, model.version, true, model.lessonId);
            }
        }
    }
}
