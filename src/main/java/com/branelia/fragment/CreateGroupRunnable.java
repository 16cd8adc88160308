/*
 * Runnable that opens the group-creation screen via CreateGroupActivity.start and the
 * GroupFragment's activity, so the launch can be queued rather than run from a click.
 */
package com.branelia.fragment;

import com.branelia.library.CreateGroupActivity;

class CreateGroupRunnable implements Runnable {
    final GroupFragment fragment;

    CreateGroupRunnable(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CreateGroupActivity.start(fragment.getActivity());
    }
}
