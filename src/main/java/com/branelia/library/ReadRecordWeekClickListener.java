/*
 * On each click, adds a new LearnWeekFragment into the fragment_layout container of the
 * reading-record screen.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.fragment.LearnWeekFragment;
import com.belbebex.guaeng.R;

class ReadRecordWeekClickListener implements View.OnClickListener {
    ReadRecordWeekClickListener(ReadRecordActivity activity) {

        this.activity = activity;

    }
    @Override
    public void onClick(View v) {
        activity.addFragment(LearnWeekFragment.newInstance(), R.id.fragment_layout);
    }
    final ReadRecordActivity activity;
}
