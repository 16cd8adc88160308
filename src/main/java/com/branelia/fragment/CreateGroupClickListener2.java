/*
 * Click listener that opens the group-creation screen by passing the activity hosting the given
 * GroupFragment to CreateGroupActivity.start.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.CreateGroupActivity;

class CreateGroupClickListener2 implements View.OnClickListener {
    final GroupFragment fragment;

    CreateGroupClickListener2(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CreateGroupActivity.start(fragment.getActivity());
    }
}
