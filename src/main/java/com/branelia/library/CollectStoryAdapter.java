/*
 * Feeds the collected-story grid from the activity's shared stories list. Rows are recycled, and
 * each keeps its CollectStoryViewHolder in the view tag. getView inflates a row only when no
 * recycled view is given. bindView then resets the cover overlays and redraws the selection mark,
 * the price or share lock, and the medal for that position. The select-all mode and each story's
 * isSelect flag are read from the activity on every bind.
 */
package com.branelia.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.HDStoryModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class CollectStoryAdapter extends BaseAdapter {

    private Context context;
    final CollectStoryActivity activity;

    public CollectStoryAdapter(CollectStoryActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * 数据绑定
     */
    private void bindView(CollectStoryViewHolder holder, int position) {
        // The position comes straight from getView, and getCount bounds it by the same list.
        HDStoryModel item = activity.stories.get(position);

        // 加载并显示封面
        try {
            // A failed cover load is only logged, so the rest of the row still binds.
            ImageProxy.displayCover(holder.coverImage, item.coverPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 隐藏所有覆盖元素
        holder.lockImage.setVisibility(View.GONE);
        holder.levelImage.setVisibility(View.GONE);
        holder.guabiText.setVisibility(View.GONE);
        holder.guabiBg.setVisibility(View.GONE);
        // Rows are recycled, so the lock image and medal background must be cleared here;
        // otherwise a row could keep the lock or medal of the story it showed before.
        holder.lockImage.setImageResource(0);
        holder.levelImage.setBackgroundResource(0);

        // In select-all mode the check mark is shown. Otherwise it is INVISIBLE rather than GONE,
        // so it still keeps its layout space.
        if (activity.isSelectAll) {
            holder.selectImage.setVisibility(View.VISIBLE);
        } else {
            holder.selectImage.setVisibility(View.INVISIBLE);
        }

        if (item.isSelect) {
            holder.selectImage.setImageResource(R.drawable.story_select);
        } else {
            holder.selectImage.setImageResource(R.drawable.story_select_no);
        }

        // A positive money value shows the lock with a price label, so 5 gives "5呱币". Exactly -1
        // shows the share badge instead. A value of 0, or any other negative value, shows the
        // medal slot.
        if (item.money > 0) {
            holder.lockImage.setVisibility(View.VISIBLE);
            holder.guabiText.setVisibility(View.VISIBLE);
            holder.guabiBg.setVisibility(View.VISIBLE);
            holder.guabiBg.setImageResource(R.drawable.more_category_guabi_bg);
            holder.guabiText.setText(item.money + "呱币");
        } else if (item.money == -1) {
            holder.lockImage.setVisibility(View.VISIBLE);
            holder.guabiText.setVisibility(View.VISIBLE);
            holder.guabiBg.setVisibility(View.VISIBLE);
            holder.guabiBg.setImageResource(R.drawable.more_category_share_bg);
            holder.guabiText.setText("分享解锁");
        } else {
            holder.levelImage.setVisibility(View.VISIBLE);
        }

        // 已完成的故事显示奖牌
        if (item.finishStatus == 1 || (item.finishNum > 0 && item.finishNum == item.totalNum)) {
            if (item.medal == 1) {
                holder.levelImage.setBackgroundResource(R.drawable.main_book_gold);
            } else if (item.medal == 2) {
                holder.levelImage.setBackgroundResource(R.drawable.main_book_silver);
            } else if (item.medal == 3) {
                holder.levelImage.setBackgroundResource(R.drawable.main_book_copper);
            } else {
                // Any medal code other than 1, 2 or 3 leaves the slot blank.
                holder.levelImage.setBackgroundResource(0);
            }
        }
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows.
        return activity.stories == null ? 0 : activity.stories.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.stories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectStoryViewHolder holder;

        if (convertView == null) {
            // A new row gets its holder once. Recycled rows take it back from the tag, which
            // avoids repeating the view lookups.
            convertView = LayoutInflaterUtils.inflate(context, R.layout.item_collectstory);
            holder = new CollectStoryViewHolder(this);
            holder.injectViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CollectStoryViewHolder) convertView.getTag();
        }

        bindView(holder, position);
        return convertView;
    }
}
