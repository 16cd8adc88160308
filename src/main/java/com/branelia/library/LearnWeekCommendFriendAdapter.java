/*
 * Shows recommended friends in a list by reading rows straight from the rank activity's children
 * list, keeping no list of its own, so changes to that list appear only after
 * notifyDataSetChanged. Each row shows a name, an avatar (framed with a crown when viplevel is
 * above zero) and a follow icon reflecting isFocus. follow and unfollow show the activity's
 * loading indicator and send the request through FocusApi, with callbacks that receive this
 * adapter and the row's data.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.api.FocusApi;
import com.branelia.network.model.LearnWeekChildren;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class LearnWeekCommendFriendAdapter extends BaseAdapter {
    private Context context;
    final LearnWeekRankActivity activity;

    public LearnWeekCommendFriendAdapter(LearnWeekRankActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index it directly and so assume it is
        // non-null whenever rows exist.
        return activity.children == null ? 0 : activity.children.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.children.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LearnWeekItemHolder holder;
        // Row views are recycled: a view is inflated and its holder bound only when convertView is
        // null, otherwise the holder kept in the view's tag is reused, so bindItem has to set
        // every view state on each call to avoid stale values from an earlier row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_learnweek_commendfriend, null);
            holder = new LearnWeekItemHolder(this);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LearnWeekItemHolder) convertView.getTag();
        }

        bindItem(holder, activity.children.get(position));
        return convertView;
    }

    private void bindItem(LearnWeekItemHolder holder, LearnWeekChildren children) {
        if (children != null) {
            holder.childrenNameTxt.setText(children.name);
            // Each branch sets both visibilities, so a recycled row never shows the plain and the
            // VIP avatar at once; the crown is drawn by the activity from level and sex.
            if (children.viplevel > 0) {
                holder.vipUserIconLayout.setVisibility(View.VISIBLE);
                holder.avatarImg.setVisibility(View.GONE);
                ImageProxy.displayAvatar(holder.vipAvatarImg, children.photo);
                activity.setVipLevel(children.viplevel, children.sex, holder.crownImg);
            } else {
                holder.vipUserIconLayout.setVisibility(View.GONE);
                holder.avatarImg.setVisibility(View.VISIBLE);
                ImageProxy.displayAvatar(holder.avatarImg, children.photo);
            }

            // The icon reflects isFocus at bind time and changes only when the row is bound again.
            if (children.isFocus) {
                holder.learnGzImg.setImageResource(R.drawable.learnweek_ygz);
            } else {
                holder.learnGzImg.setImageResource(R.drawable.learnweek_gz);
            }

            // A new listener is made on each bind so a click carries this row's data, not that of
            // the row the recycled view showed before.
            holder.learnGzImg.setOnClickListener(new LearnWeekItemClickListener(LearnWeekCommendFriendAdapter.this, children));
        }
    }

    final void follow(final LearnWeekChildren children) {
        // Loading is shown before the request is sent; the callback gets this adapter and the
        // row's entry.
        activity.showLoading(true);
        FocusApi.addFocus(children.childrenid, new LearnWeekFocusOnCallback(LearnWeekCommendFriendAdapter.this, children));
    }

    final void unfollow(final LearnWeekChildren children) {
        activity.showLoading(true);
        // Mirrors follow, but removes the focus through the remove call with its own callback.
        FocusApi.removeFocus(children.childrenid, new LearnWeekFocusOffCallback(LearnWeekCommendFriendAdapter.this, children));
    }
}
