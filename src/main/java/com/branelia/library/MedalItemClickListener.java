/*
 * Handles taps on the medal list. It takes the model at the tapped position from medalResponse. If
 * the row carries a MedalViewHolder tag, it passes the holder's medal image and that model to
 * handleMedalClick.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.adapter.MedalViewHolder;
import com.branelia.network.model.MedalListModel;

/**
 * 奖章点击
 */
class MedalItemClickListener implements AdapterView.OnItemClickListener {
    final MedalActivity activity;

    MedalItemClickListener(MedalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
        final MedalListModel model = activity.medalResponse.medalListModels.get(position);
        MedalViewHolder holder = (MedalViewHolder) view.getTag();
        if (holder != null) {
            activity.handleMedalClick(holder.medalImg, model);
        }
    }
}
