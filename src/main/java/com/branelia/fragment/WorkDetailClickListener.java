/*
 * Opens the work detail screen for a row. The mixvideoId is looked up in the adapter's list at the
 * stored position when the click happens, not when the listener is made.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.WorkDetailActivity;

class WorkDetailClickListener implements View.OnClickListener {
    final PublishWorksAdapter adapter;
    final int position;

    WorkDetailClickListener(PublishWorksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        WorkDetailActivity.start2(adapter.fragment.getActivity(),  adapter.works.get(position).mixvideoId);
    }
}
