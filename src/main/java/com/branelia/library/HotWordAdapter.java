/*
 * A list adapter that shows the search activity's hotWords as numbered rows. It reads hotWords
 * straight from the activity and keeps no copy, so the callback that fills that list only needs to
 * call notifyDataSetChanged. getView inflates or recycles a row, binds its rank and name, and
 * attaches a new click listener tied to that position.
 */
package com.branelia.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.HotWordModel;
import com.belbebex.guaeng.R;

class HotWordAdapter extends BaseAdapter {
    final BookSearchActivity activity;

    HotWordAdapter(BookSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Ranks 0, 1 and 2 each get their own badge drawable with white text. Every later rank gets a
     * shared drawable with gray text. A null entry leaves the recycled row's old content in place.
     */
    private void bindHotWord(HotWordViewHolder holder, int position) {
        HotWordModel model = this.activity.hotWords.get(position);
        if (model != null) {
            if (position == 0) {
                holder.numberView.setBackgroundResource(R.drawable.search_one);
                holder.numberView.setTextColor(this.activity.getResources().getColor(R.color.white));
            } else if (position == 1) {
                holder.numberView.setBackgroundResource(R.drawable.search_two);
                holder.numberView.setTextColor(this.activity.getResources().getColor(R.color.white));
            } else if (position == 2) {
                holder.numberView.setBackgroundResource(R.drawable.search_three);
                holder.numberView.setTextColor(this.activity.getResources().getColor(R.color.white));
            } else {
                holder.numberView.setBackgroundResource(R.drawable.search_outher);
                holder.numberView.setTextColor(this.activity.getResources().getColor(R.color.gray));
            }
            // The displayed number starts at one, so position 0 shows "1".
            holder.numberView.setText(String.valueOf(position + 1));
            holder.nameView.setText(model.name);
        }
    }

    @Override
    public int getCount() {
        // A null hotWords list counts as zero rows.
        return this.activity.hotWords == null ? 0 : this.activity.hotWords.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.hotWords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotWordViewHolder viewHolder;
        if (convertView == null) {
            // Rows are inflated without a parent. The holder is stored as the view's tag, so
            // recycled rows skip the view lookup.
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_hotwork, null);
            viewHolder = new HotWordViewHolder(this);
            viewHolder.injectViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HotWordViewHolder) convertView.getTag();
        }
        bindHotWord(viewHolder, position);
        // The listener is replaced on every bind because a recycled row would otherwise keep the
        // position it was first built for.
        convertView.setOnClickListener(new HotWordItemClickListener(this, position));
        return convertView;
    }
}
