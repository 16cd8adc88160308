/*
 * Observer for response notifications aimed at a comment list fragment. Code 10 reloads the
 * comments, and code 503 flags the adapter as having a new message and redraws it.
 */
package com.branelia.fragment;

import com.branelia.event.ResponseData;
import com.branelia.event.ResponseObserver;

class CommentListNotifyListener implements ResponseObserver {

    final CommentListFragment fragment;

    CommentListNotifyListener(CommentListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void notify(ResponseData rsp) {
        if (rsp != null && rsp.code == 10) {
            // A notification can arrive after the fragment has lost its activity or view, and then
            // it is ignored.
            if (fragment.getActivity() == null || fragment.getView() == null) {
                return;
            }
            fragment.loadComments(true);
        }
        if (rsp != null && rsp.code == 503) {
            if (fragment.getActivity() == null || fragment.getView() == null) {
                return;
            }
            if (fragment.commentAdapter != null) {
                fragment.commentAdapter.setNewMessage(true);
                fragment.commentAdapter.notifyDataSetChanged();
            }
        }
    }
}
