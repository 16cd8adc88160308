/*
 * Holds the views of one LearnWeekCommendFriendAdapter row. Each field carries the layout id it
 * matches through @ResId, and bindViews passes the holder and the inflated row to Injector.inject.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class LearnWeekItemHolder {

    @ResId(R.id.avatar)
    ImageView avatarImg;

    @ResId(R.id.vip_avatar)
    ImageView vipAvatarImg;

    @ResId(R.id.crown)
    ImageView crownImg;

    @ResId(R.id.vip_usericon_layout)
    RelativeLayout vipUserIconLayout;

    @ResId(R.id.learn_childrenname)
    TextView childrenNameTxt;

    @ResId(R.id.learn_gz)
    ImageView learnGzImg;
    final LearnWeekCommendFriendAdapter owner;

    LearnWeekItemHolder(LearnWeekCommendFriendAdapter learnweekcommendfriendadapter) {
        owner = learnweekcommendfriendadapter;
    }

    /**
     * Call this once per inflated row, before reading any view field.
     */
    final void bindViews(View view) {
        Injector.inject(this, view);
    }
}
