/*
 * Reads and checks the group form on submit, then sends either an edit or a create request,
 * depending on whether the activity already holds a group.
 */
package com.branelia.library;

import android.view.View;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;

class CreateGroupSubmitListener implements View.OnClickListener {
    final CreateGroupActivity activity;

    CreateGroupSubmitListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The trimmed values are stored on the activity before the checks, and
        // CreateGroupModifyCallback later copies these same values into the group.
        activity.groupName = activity.groupNameEdit.getText().toString().trim();
        activity.groupIntro = activity.introduceEdit.getText().toString().trim();
        // The name is checked before the introduction, so a form with both fields empty only
        // reports the missing name.
        if (activity.groupName != null && activity.groupName.length() > 0) {
            if (activity.groupIntro != null && activity.groupIntro.length() > 0) {
                GyLog.d("CreateGroupActivity", "name---", activity.groupName,
                        "---content---", activity.groupIntro, "----photo----", activity.iconBase64);
                //已有群则修改，否则创建群
                if (activity.group != null) {
                    activity.editGroup();
                }else {
                    activity.createGroup();
                }
            } else {
                activity.showToast(activity.getResources().getString(R.string.group_input_introduce));
            }
        } else {
            activity.showToast(activity.getResources().getString(R.string.group_input_name));
        }
    }
}
