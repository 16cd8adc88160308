/*
 * Delete button of a works row. Each click builds a new confirmation dialog on the fragment's
 * activity, titled with the hint string. Its confirm and cancel buttons get this listener so they
 * can reach the adapter and the row position.
 */
package com.branelia.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.belbebex.guaeng.R;

class WorkDeleteClickListener implements View.OnClickListener {
    final PublishWorksAdapter adapter;
    final int position;

    WorkDeleteClickListener(PublishWorksAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.fragment.getActivity());
        builder.setTitle(R.string.hint);
        builder.setPositiveButton(adapter.fragment.getString(R.string.confirm), new DeleteConfirmListener2(this));
        builder.setNegativeButton(adapter.fragment.getString(R.string.cancel), new DeleteCancelListener2(this));
        builder.create().show();
    }
}
