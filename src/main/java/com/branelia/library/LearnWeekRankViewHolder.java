/*
 * Holds the views of one ranking row, each field tagged with the resource id Injector uses to fill
 * it from the row view. LearnWeekRankAdapter creates one per inflated row, calls injectViews once
 * and keeps the holder in the view's tag for reuse.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class LearnWeekRankViewHolder {
    @ResId(R.id.avatar)
    ImageView avatar;
    @ResId(R.id.vip_avatar)
    ImageView vipAvatar;
    @ResId(R.id.crown)
    ImageView crown;
    @ResId(R.id.vip_usericon_layout)
    RelativeLayout vipUserIconLayout;
    @ResId(R.id.learnweek_me)
    ImageView meMark;
    @ResId(R.id.item_date)
    TextView itemDate;
    @ResId(R.id.rank_username)
    TextView rankUsername;
    @ResId(R.id.rank_number)
    TextView rankNumber;
    @ResId(R.id.rank_czznum)
    TextView growCountText;

    final LearnWeekRankAdapter adapter;

    LearnWeekRankViewHolder(LearnWeekRankAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Must run before any view field is read; until then every view field is null.
     */
    final void injectViews(View view) {
        Injector.inject(LearnWeekRankViewHolder.this, view);
    }
}
