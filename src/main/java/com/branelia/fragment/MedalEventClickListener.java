/*
 * Click handler that acts on a medal's event id. "01" checks the stored account and opens either
 * login or the parent-mode personal info page. "04" opens the parent-mode recommend page. "02"
 * posts a level click event carrying the medal's type id on the default event bus.
 */
package com.branelia.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.branelia.AppConfig;
import com.branelia.AppParams;
import com.branelia.model.LevelClickEvent;
import com.branelia.library.LoginActivity;
import com.branelia.library.ParentModeActivity;
import com.branelia.network2.bean.MedalBean;
import com.branelia.network2.bean.UserBean;

import org.greenrobot.eventbus.EventBus;

class MedalEventClickListener implements View.OnClickListener{
    final MedalBean medal;
    final MedalFestivalItemClickListener owner;

    MedalEventClickListener(MedalFestivalItemClickListener owner,
                                   MedalBean medal){
        this.owner=owner;
        this.medal=medal;
    }
    @Override
    public void onClick(View view) {
        if ("01".equals(medal.getEvent_id())) {

            UserBean user = AppParams.getInstance().getAccount();
            // A null account or an empty phone means not logged in. A logged-in user whose WeChat
            // avatar and nickname are both empty is sent to fill in personal info; otherwise
            // nothing opens.
            if (user == null || TextUtils.isEmpty(user.getPhone())) {
                //用户没登录
                LoginActivity.start(owner.fragment.getActivity(), false);

            } else if (TextUtils.isEmpty(user.getWeChatAvatar()) && TextUtils.isEmpty(user.getWeChatNickName())) {
                Intent intent = new Intent(owner.fragment.getActivity(), ParentModeActivity.class);
                intent.putExtra("push_page", "person_info");
                owner.fragment.startActivity(intent);
            }

        } else if ("04".equals(medal.getEvent_id())) {

            Intent intent = new Intent(owner.fragment.getActivity(), ParentModeActivity.class);
            intent.putExtra("push_page", "recommend");
            owner.fragment.startActivity(intent);

        } else if ("02".equals(medal.getEvent_id())) {

            String typeid = medal.getTypeid();
            if (!TextUtils.isEmpty(typeid)) {
                EventBus.getDefault().post(new LevelClickEvent(String.valueOf(typeid)));

            } else {
                // An empty type id posts no event; only debug builds show the value in a toast.
                if (AppConfig.DEBUG) {
                    owner.fragment.showToast("typeid --->> " + typeid);
                }
            }
        }
        // This runs for every event id, including unknown ones, so the activity always finishes
        // one second after the click, on the fragment's handler.
        owner.fragment.getHandler().postDelayed(new DelayedFinishRunnable(this), 1000);
    }
}
