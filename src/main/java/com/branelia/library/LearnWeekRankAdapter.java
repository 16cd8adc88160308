/*
 * Renders the ranking rows from the rank activity's children list, each with a rank badge, name,
 * avatar and growth count. The layout depends on activity.selectedIndex: at zero or below the list
 * is a plain ranking where position p shows rank p + 1; above zero the rank callbacks have put a
 * copy of the current user's entry at position 0, which becomes a header showing the user's rank
 * and the period, and each later row shows a rank equal to its position. Rows are recycled, so
 * each bind of a non-null entry sets the badge, date and mark states again.
 */
package com.branelia.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.AppParams;
import com.branelia.network.model.LearnWeekChildren;
import com.branelia.util.DateUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class LearnWeekRankAdapter extends BaseAdapter {
    private Context context;
    final LearnWeekRankActivity activity;

    public LearnWeekRankAdapter(LearnWeekRankActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows; the other methods index it directly.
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
        LearnWeekRankViewHolder holder;
        // A view is inflated and its fields injected only for a new row; recycled rows reuse the
        // holder kept in the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_learnweekrank, null);
            holder = new LearnWeekRankViewHolder(this);
            holder.injectViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LearnWeekRankViewHolder) convertView.getTag();
        }

        bindItem(holder, activity.children.get(position), position);
        return convertView;
    }

    private void bindItem(LearnWeekRankViewHolder holder, LearnWeekChildren children, int position) {
        if (children != null) {
            holder.rankUsername.setText(children.name);
            // Reset first because a recycled view may have been the header; the user-id check
            // further down sets the final value for every row.
            holder.meMark.setVisibility(View.GONE);
            // Zero or less means the current user was not found in the ranking.
            if (activity.selectedIndex <= 0) {
                // 本人不在排名中
                holder.rankNumber.setText("");
                holder.itemDate.setVisibility(View.GONE);
                // The first three positions show medal images with blank text; from position 3 on
                // the background is cleared and the number shown, e.g. position 3 shows "4".
                if (position == 0) {
                    holder.rankNumber.setBackgroundResource(R.drawable.learnweek_rank_no1);
                } else if (position == 1) {
                    holder.rankNumber.setBackgroundResource(R.drawable.learnweek_rank_no2);
                } else if (position == 2) {
                    holder.rankNumber.setBackgroundResource(R.drawable.learnweek_rank_no3);
                } else {
                    holder.rankNumber.setBackgroundResource(0);
                    holder.rankNumber.setText(String.valueOf(position + 1));
                }
            } else {
                // 本人在排名中
                if (position == 0) {
                    // header
                    holder.rankNumber.setText("");
                    // The header shows its date label, which the "0000" day below hides again.
                    holder.itemDate.setVisibility(View.VISIBLE);
                    holder.meMark.setVisibility(View.VISIBLE);
                    // A non-empty day selects a single-day period, and the value "0000" hides the
                    // date; an empty or null day shows the monday to sunday range joined by "-".
                    if (!TextUtils.isEmpty(activity.day)) {
                        // 日榜
                        if ("0000".equals(activity.day)) {
                            holder.itemDate.setVisibility(View.GONE);
                        } else {
                            holder.itemDate.setText(DateUtils.formatDotDate(activity.day));
                        }
                    } else {
                        // 周榜
                        holder.itemDate.setText(DateUtils.formatDotDate(activity.monday) + "-" + DateUtils.formatDotDate(activity.sunday));
                    }

                    // selectedIndex is above zero here, so values 1 to 3 always match a case and
                    // get a medal with blank text; e.g. selectedIndex 7 clears the background and
                    // shows "7".
                    if (activity.selectedIndex <= 3) {
                        switch (activity.selectedIndex) {
                            case 1:
                                holder.rankNumber.setBackgroundResource(R.drawable.learnweek_rank_no1);
                                break;
                            case 2:
                                holder.rankNumber.setBackgroundResource(R.drawable.learnweek_rank_no2);
                                break;
                            case 3:
                                holder.rankNumber.setBackgroundResource(R.drawable.learnweek_rank_no3);
                                break;
                        }
                    } else {
                        holder.rankNumber.setBackgroundResource(0);
                        holder.rankNumber.setText(String.valueOf(activity.selectedIndex));
                    }
                } else {
                    // 除了第一个header 其它数据都正常
                    holder.rankNumber.setText("");
                    holder.itemDate.setVisibility(View.GONE);
                    // Offset by the header: position 1 is first place, so position 5 shows "5",
                    // not "6".
                    if (position == 1) {
                        holder.rankNumber.setBackgroundResource(R.drawable.learnweek_rank_no1);
                    } else if (position == 2) {
                        holder.rankNumber.setBackgroundResource(R.drawable.learnweek_rank_no2);
                    } else if (position == 3) {
                        holder.rankNumber.setBackgroundResource(R.drawable.learnweek_rank_no3);
                    } else {
                        holder.rankNumber.setBackgroundResource(0);
                        holder.rankNumber.setText(String.valueOf(position));
                    }
                }
            }

            // Compares as strings, with the numeric childrenid turned into text; this decides
            // meMark for every row and overrides the earlier settings. The header entry is the
            // user's own, so its mark stays visible.
            if (AppParams.getInstance().getUserId().equals(children.childrenid + "")) {
                holder.meMark.setVisibility(View.VISIBLE);
            } else {
                holder.meMark.setVisibility(View.GONE);
            }


            // Both branches set both avatar visibilities so a recycled row never shows the two
            // avatars together; the crown is drawn by the activity from level and sex.
            if (children.viplevel > 0) {
                holder.vipUserIconLayout.setVisibility(View.VISIBLE);
                holder.avatar.setVisibility(View.GONE);
                ImageProxy.displayAvatar(holder.vipAvatar, children.photo);
                activity.setVipLevel(children.viplevel, children.sex, holder.crown);
            } else {
                holder.vipUserIconLayout.setVisibility(View.GONE);
                holder.avatar.setVisibility(View.VISIBLE);
                ImageProxy.displayAvatar(holder.avatar, children.photo);
            }
            holder.growCountText.setText(String.valueOf(children.growcount));
        }
    }

}
