/*
 * Shows BookListActivity's book list as search-result rows, reusing each row's view holder through
 * the view tag. Each bind clears every badge and then shows a price badge, a share-to-unlock badge
 * or the level view, depending on the story's money field. The list is read from the activity on
 * each call.
 */
package com.branelia.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.branelia.adapter.BaseItemEffectAdapter;
import com.branelia.network.model.HDStoryModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class BookListAdapter extends BaseItemEffectAdapter {

    private Context context;

    final BookListActivity activity;

    public BookListAdapter(BookListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows until the activity sets
        // one.
        return activity.bookList == null ? 0 : activity.bookList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.bookList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        BookViewHolder holder = null;
        // Only a fresh row is inflated and gets a new holder; a recycled row brings its holder
        // back through the tag set here.
        if (convertView == null) {
            convertView = LayoutInflaterUtils.inflate(context, R.layout.item_searchresult);
            holder = new BookViewHolder(this);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BookViewHolder) convertView.getTag();
        }
        bindItem(holder, position);

        configureClickEffect(convertView, position, holder.cover, true);
        return convertView;
    }

    private void bindItem(BookViewHolder holder, int position) {

        HDStoryModel storyModel = activity.bookList.get(position);
        ImageProxy.displayCover(holder.cover, storyModel.coverPath);

        // Rows are recycled, so every badge is hidden and its image cleared before this item is
        // applied; otherwise a reused row would keep the previous book's badges.
        holder.lockImage.setVisibility(View.GONE);
        holder.level.setVisibility(View.GONE);
        holder.guabiText.setVisibility(View.GONE);
        holder.guabiBg.setVisibility(View.GONE);

        holder.lockImage.setImageResource(0);
        holder.level.setBackgroundResource(0);

        // money above zero shows the price badge, so 30 gives "30呱币"; -1 shows the share badge;
        // any other value shows the level view.
        if (storyModel.money > 0) {
            holder.lockImage.setVisibility(View.VISIBLE);
            holder.guabiText.setVisibility(View.VISIBLE);
            holder.guabiBg.setVisibility(View.VISIBLE);
            holder.guabiBg.setImageResource(R.drawable.more_category_guabi_bg);
            holder.guabiText.setText(storyModel.money + "呱币");
        } else if (storyModel.money == -1) {
            holder.lockImage.setVisibility(View.VISIBLE);
            holder.guabiText.setVisibility(View.VISIBLE);
            holder.guabiBg.setVisibility(View.VISIBLE);
            holder.guabiBg.setImageResource(R.drawable.more_category_share_bg);
            holder.guabiText.setText("分享解锁");
        } else {
            holder.level.setVisibility(View.VISIBLE);
        }

        // A story counts as finished when its status is 1 or its non-zero finished count equals
        // its total; medal 1, 2 or 3 then picks gold, silver or copper.
        if (storyModel.finishStatus == 1 || (storyModel.finishNum > 0 && storyModel.finishNum == storyModel.totalNum)) {
            if (storyModel.medal == 1) {
                holder.level.setBackgroundResource(R.drawable.main_book_gold);
            } else if (storyModel.medal == 2) {
                holder.level.setBackgroundResource(R.drawable.main_book_silver);
            } else if (storyModel.medal == 3) {
                holder.level.setBackgroundResource(R.drawable.main_book_copper);
            } else {
                holder.level.setBackgroundResource(0);
            }
        }

    }

}
