/*
 * Applies the choice made in DialogRecommend to the RecommendChilerenActivity reached through the
 * BindInviteCallback. Code 0 only logs. Any other code swaps the input form for the recommender's
 * details, picks the avatar view by VIP level, notifies BooleanObserver10 observers and reloads
 * the invite info.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.event.BooleanObserver10;
import com.branelia.event.NotifyManager;
import com.branelia.network.model.InviteModel;
import com.branelia.widget.DialogRecommend;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;

class RecommendResultListener implements DialogRecommend.OnRecommendResult {

    final BindInviteCallback callback;
    RecommendResultListener(BindInviteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int code, InviteModel model) {
        if (code == 0) {//取消
            GyLog.d("取消关闭绑定推荐人Dialog");
        }
        else {//确定
            callback.activity.childIdInput.setText("");
            callback.activity.inputRecommendLayout.setVisibility(View.GONE);
            callback.activity.showRecommendLayout.setVisibility(View.VISIBLE);
            callback.activity.recommendLine.setVisibility(View.GONE);

            callback.activity.recommendChildId.setText(model.getInvitecode());
            callback.activity.recommendChildName.setText(model.getInvitename());

            int iconId;
            // Calling equals on the literal means a null sex does not throw; like any value other
            // than "女", it gets the boy placeholder.
            if ("女".equals(model.getSex())) {
                iconId = R.drawable.parentmode_avatar_girl_bg;
            } else {
                iconId = R.drawable.parentmode_avatar_boy_bg;
            }
            // The two branches set opposite visibilities, so just one of the VIP layout and the
            // plain avatar shows, and only that one gets the photo. A level of 0 or below counts
            // as non-VIP.
            if(model.getViplevel() > 0){
                callback.activity.vipUserIconLayout.setVisibility(View.VISIBLE);
                callback.activity.avatarView.setVisibility(View.GONE);
                ImageProxy.displayAvatar(callback.activity.vipAvatar,model.getPhoto(),iconId);
                callback.activity.crown.setVisibility(View.VISIBLE);
            }
            else{
                callback.activity.vipUserIconLayout.setVisibility(View.GONE);
                callback.activity.avatarView.setVisibility(View.VISIBLE);
                ImageProxy.displayAvatar(callback.activity.avatarView,model.getPhoto(),iconId);
                callback.activity.crown.setVisibility(View.GONE);
            }
            NotifyManager.notifyObservers(BooleanObserver10.class, true);

            callback.activity.loadMyInviteInfo();
        }
    }

}
