/*
 * Applies a comment-list response to the owning CommentListFragment's adapter. The refresh flag is
 * fixed at construction: when it is true, all messages are replaced along with the comment and
 * like counts; when it is false, one more page is appended. onSuccess and onFailed only forward to
 * onCommentsLoaded and onCommentsFailed, and both first hide the loading state and end the
 * pull-to-refresh animation.
 */
package com.branelia.fragment;

import com.branelia.network.response.ChildMessageRespose;
import com.branelia.network2.base.QmCallback;
import com.belbebex.guaeng.R;

class CommentListCallback extends QmCallback<ChildMessageRespose> {
    final CommentListFragment fragment;
    /**
     * True replaces the whole list and both counts, false appends the received page to what is
     * already shown.
     */
    final boolean refresh;

    CommentListCallback(CommentListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    public void onCommentsLoaded(ChildMessageRespose result) {
        fragment.showLoading(false);
        fragment.commentList.onRefreshComplete();
        if (result.isSuccess()) {
            if (refresh) {
                fragment.commentAdapter.getMessages().clear();
                fragment.commentAdapter.getMessages().addAll(result.childMessageList);
                fragment.commentAdapter.setCommentCount(result.criticcount);
                fragment.commentAdapter.setLikeCount(result.praisecount);
                fragment.commentAdapter.notifyDataSetChanged();
            } else {
                // An empty or null next page leaves the list and counts untouched and shows the
                // nomore string as a toast instead.
                if (result.childMessageList != null && result.childMessageList.size() != 0) {
                    fragment.commentAdapter.getMessages().addAll(result.childMessageList);
                    fragment.commentAdapter.notifyDataSetChanged();
                } else {
                    fragment.showToast(fragment.getString(R.string.nomore));
                }

            }
        }
    }

    public void onCommentsFailed(ChildMessageRespose result, Throwable e) {
        fragment.showLoading(false);
        fragment.commentList.onRefreshComplete();
    }

    @Override
    public void onFailed(ChildMessageRespose result, Throwable e) {
        onCommentsFailed(result, e);
    }

    @Override
    public void onSuccess(ChildMessageRespose result) {
        onCommentsLoaded(result);
    }
}
