/*
 * Feeds a ListView from the fragment's weekModels list, which it reads on every call and does not
 * keep itself. getView inflates item_learnweek only for a new view, keeps a LearnWeekViewHolder in
 * the view's tag, then bindItem fills it. A model with a non-empty day renders as a day row and
 * any other model as a week row. Both layouts live in one view and swap visibility, and each bind
 * attaches a fresh rank listener holding the model.
 */
package com.branelia.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.AppParams;
import com.branelia.network2.bean.UserBean;
import com.branelia.network.model.LearnweekModel;
import com.branelia.util.DateUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class LearnWeekAdapter extends BaseAdapter {

    /**
     * Owner of the weekModels list; rows added to it appear only after notifyDataSetChanged.
     */
    final LearnWeekFragment fragment;

    /**
     * Used to inflate rows and, by the rank listeners, to start LearnWeekRankActivity.
     */
    Context context;

    public LearnWeekAdapter(LearnWeekFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView have no null guard and depend on this
        // count to keep position in range.
        return fragment.weekModels == null ? 0 : fragment.weekModels.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.weekModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LearnWeekViewHolder holder = null;
        // A recycled view already carries its holder in the tag, so inflating and injecting happen
        // only for new views.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_learnweek, null);
            holder = new LearnWeekViewHolder(this);
            holder.inject(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LearnWeekViewHolder)convertView.getTag();
        }
        LearnweekModel model = fragment.weekModels.get(position);
        bindItem(holder, model);
        return convertView;
    }

    private void bindItem(LearnWeekViewHolder holder, LearnweekModel model) {
        if(model == null) {
            return;
        }

        // Both layouts are set on every bind because a recycled view may have shown the other kind
        // of row last.
        if(!TextUtils.isEmpty(model.day)) {
            holder.weekLayout.setVisibility(View.GONE);
            holder.todayLayout.setVisibility(View.VISIBLE);
            holder.todayDay.setText(DateUtils.formatDotDate(model.day));
            holder.todayCzz.setText(String.valueOf(model.growcount));
            holder.todayLookFriend.setOnClickListener(new DayRankClickListener(this, model));
        } else {
            holder.weekLayout.setVisibility(View.VISIBLE);
            holder.todayLayout.setVisibility(View.GONE);
            holder.weekDate.setText(DateUtils.formatDotDate(model.monday) + "-" + DateUtils.formatDotDate(model.sunday));
            holder.weekCzz.setText(String.valueOf(model.growcount));
            // Shows growmore with a plus sign, so 12 becomes +12.
            holder.weekAddnlz.setText("+" + String.valueOf(model.growmore));
            // Week rows take name, avatar and crown from the signed-in account, not from the
            // model.
            UserBean account = AppParams.getInstance().getAccount();
            holder.weekChildrenName.setText(account.getName());
            boolean isGirl = false;
            if ("女".equals(account.getSex())) {
                isGirl = true;
            }
            ImageProxy.displayAvatar(holder.weekAvatar, account.getPhoto(), isGirl ? R.drawable.parentmode_avatar_girl_bg : R.drawable.parentmode_avatar_boy_bg);
            // The crown shows only for a viplevel above zero.
            if(account.getViplevel() > 0) {
                holder.weekCrown.setVisibility(View.VISIBLE);
            } else {
                holder.weekCrown.setVisibility(View.GONE);
            }
            holder.weekLookFriend.setOnClickListener(new WeekRankClickListener(this, model));
        }
        holder.learnweekDate.setText(model.date);
    }
}
