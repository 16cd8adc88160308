/*
 * Opens the study scene behind a tapped record row. Only positions 3 and up are records, and they
 * map to index position - 3, as in the adapter. Before launching, it stores 1 under a preference
 * key built from the scene id.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.HDStudyRecordModel;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

class RecordItemClickListener implements View.OnClickListener {
    RecordItemClickListener(ReadRecordDetailAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;

    }
    @Override
    public void onClick(View v) {
        // Summary rows 0 to 2 do nothing when tapped, and so does any row while the record list is
        // null or empty.
        if (position >= 3 && adapter.activity.dayRecord.recordModels != null && adapter.activity.dayRecord.recordModels.size() > 0) {
            HDStudyRecordModel model = adapter.activity.dayRecord.recordModels.get(position - 3);
            SharedPreferencesUtils.putInt("wsp_1type_" + model.sceneId, 1);
            WatchTvActivity.launchFromActivity(adapter.activity, model.sceneTitle, model.sceneId, model.version, true,model.lessonId);
        }
    }
    final ReadRecordDetailAdapter adapter;
    final int position;
}
