/*
 * Handles the reply to an invite-info request on the recommend screen. The loading indicator is
 * hidden first in every case, and only a successful reply changes the screen. On success it stores
 * the invite model, clears the id input and swaps the input layout for the display layout. It then
 * fills in the inviter's code, name and avatar. A failed request hides loading and does nothing
 * else.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.response.ShowInviteResponse;
import com.branelia.network2.base.QmCallback;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class InviteInfoCallback extends QmCallback {

    final RecommendChilerenActivity activity;

    InviteInfoCallback(RecommendChilerenActivity activity) {
        this.activity = activity;
    }

    public void handleInviteInfo(ShowInviteResponse response) {
        activity.showLoading(false);
        if (response.isSuccess()) {
            activity.inviteModel = response.inviteinfo;
            activity.childIdInput.setText("");
            // The input and display layouts are switched as a pair, so after a successful lookup
            // only the display layout shows.
            activity.inputRecommendLayout.setVisibility(View.GONE);
            activity.showRecommendLayout.setVisibility(View.VISIBLE);
            activity.recommendLine.setVisibility(View.GONE);

            activity.recommendChildId.setText(response.inviteinfo.invitecode);
            activity.recommendChildName.setText(response.inviteinfo.invitename);
            // A sex value equal to the literal picks the girl fallback background. Any other
            // value, null included, picks the boy one.
            int avatar = ("女".equals(response.inviteinfo.getSex())) ? R.drawable.parentmode_avatar_girl_bg : R.drawable.parentmode_avatar_boy_bg;
            //vip
            // 根据级别设置头像和数据
            if (response.inviteinfo.viplevel > 0) {
                // Each branch sets the visibility of both avatar views and the crown. A later
                // reply with a different level therefore fully replaces the earlier look.
                activity.vipUserIconLayout.setVisibility(View.VISIBLE);
                activity.avatarView.setVisibility(View.GONE);
                ImageProxy.displayAvatar(activity.vipAvatar, response.inviteinfo.photo, avatar);
                activity.crown.setVisibility(View.VISIBLE);
            } else {
                activity.vipUserIconLayout.setVisibility(View.GONE);
                activity.avatarView.setVisibility(View.VISIBLE);
                ImageProxy.displayAvatar(activity.avatarView, response.inviteinfo.photo, avatar);
                activity.crown.setVisibility(View.GONE);
            }
        }
    }

    public void handleInviteError(ShowInviteResponse response, Throwable throwable) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleInviteError((ShowInviteResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleInviteInfo((ShowInviteResponse) o);
    }
}
