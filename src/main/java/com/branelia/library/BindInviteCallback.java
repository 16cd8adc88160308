/*
 * Handles an invite-code lookup for RecommendChilerenActivity. On a successful response with a
 * complete invite, it opens a DialogRecommend with the stored hint text. Its
 * RecommendResultListener reaches the activity back through this callback's fields.
 */
package com.branelia.library;

import com.branelia.network.model.InviteModel;
import com.branelia.network.response.ShowInviteResponse;
import com.branelia.network2.base.QmCallback;
import com.branelia.widget.DialogRecommend;

class BindInviteCallback extends QmCallback {

    final RecommendChilerenActivity activity;
    final String hintText;
    BindInviteCallback(RecommendChilerenActivity activity, String text) {
        this.activity = activity;
        hintText = text;
    }

    public void onInviteLoaded(ShowInviteResponse rsp) {
        activity.showLoading(false);
        if (rsp.isSuccess()) {
            InviteModel model = rsp.inviteinfo;
            // The dialog opens only when the model, its code and its id are all non-null. Any
            // other successful response shows a toast saying the code does not exist or is the
            // user's own.
            if (model != null && model.getInvitecode() != null && model.getInviteid() != null) {
                new DialogRecommend(activity, hintText, model, new RecommendResultListener(this)).show();
            }
            else {
                activity.showToast("没有该邀请码或邀请码是自己！");
            }
        }
    }

    public void onInviteError(ShowInviteResponse rsp, Throwable t) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable t) {
        onInviteError((ShowInviteResponse) o, t);
    }

    @Override
    public void onSuccess(Object o) {
        onInviteLoaded((ShowInviteResponse) o);
    }

}
