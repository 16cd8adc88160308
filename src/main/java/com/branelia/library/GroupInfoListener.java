/*
 * Observes group updates and copies a GroupModel's name, description and icon into the group space
 * header each time notify is called.
 */
package com.branelia.library;

import com.branelia.event.GroupObserver;
import com.branelia.network.model.GroupModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class GroupInfoListener implements GroupObserver {
    final GroupSpaceActivity activity;

    GroupInfoListener(GroupSpaceActivity activity) {
        this.activity = activity;
    }

    public void showGroupInfo(GroupModel grouple) {
        activity.groupName.setText(grouple.groupname);
        // The description is the localized label followed directly by groupcontent.
        activity.introduce.setText(activity.getResources().getString(R.string.group_introduce)
                + grouple.groupcontent);
        // Without a bmPath, the icon shown before is kept.
        if (grouple.bmPath != null) {
            ImageProxy.displayAvatar(activity.groupIcon, grouple.bmPath);
        }
    }

    @Override
    public void notify(GroupModel target) {
        showGroupInfo(target);
    }

}
