/*
 * Handles a tap on a homework entry's delete button; the fragment's current role decides what
 * happens.
 */
package com.branelia.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.branelia.network.model.GroupChatLearnModel;
import com.belbebex.guaeng.R;

class HomeworkDeleteClickListener implements View.OnClickListener {
	final GroupChatLearnAdapter adapter;
	final GroupChatLearnModel model;

	HomeworkDeleteClickListener(GroupChatLearnAdapter a, GroupChatLearnModel m) {
		this.adapter = a;
		this.model = m;
	}

	@Override
	public void onClick(View v) {
		// 需要判断用户角色
		if (adapter .fragment.role !=null) {
			if (adapter.fragment.role.role > 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
				builder.setTitle(R.string.del_hint);
				builder.setPositiveButton(adapter.fragment.getString(R.string.confirm), new DeleteConfirmListener(this));
				builder.setNegativeButton(adapter.fragment.getString(R.string.cancel), new DeleteCancelListener(this));
				
				AlertDialog dialog = builder.create();
				dialog.show();
			} else {
				adapter.fragment.showToast(adapter.fragment.getResources().getString(R.string.group_del_homework_hint));
			}
		}
	}
}
