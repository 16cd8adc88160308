/*
 * Feeds the activity's caption list into the lyric ListView, one row per caption, and reuses
 * recycled rows through a CaptionViewHolder kept as the view tag. Rows always show the English
 * title, and show the Chinese title only when isChinese is set. The row at curCaptionIndex is
 * highlighted. A caption without an English title is drawn as a blank spacer sized from
 * scrollOffset instead of text.
 */
package com.branelia.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branelia.network.model.MooerCaptionModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class CaptionListAdapter extends BaseAdapter {

    final PeSongPlayActivity activity;

    CaptionListAdapter(PeSongPlayActivity owner) {
        activity = owner;
    }

    @Override
    public int getCount() {
        // The count reads activity.captions directly, so notifyDataSetChanged must follow any
        // change to that list.
        return activity.captions.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CaptionViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflaterUtils.inflate(activity, R.layout.item_mooer_song_caption);
            holder = new CaptionViewHolder(activity);
            convertView.setTag(holder);
            holder.topSpaceView = convertView.findViewById(R.id.top_space);
            holder.captionLayout = convertView.findViewById(R.id.caption_layout);
            holder.enTitleView = (TextView) convertView.findViewById(R.id.caption_etitle);
            holder.cnTitleView = (TextView) convertView.findViewById(R.id.caption_ctitle);
            // scrollOffset is set lazily by the first inflated row: half the list height minus the
            // px_50 dimension. For example, a 1000-pixel list with a 50-pixel dimension gives 450.
            // It is recomputed while it stays zero or negative, as happens when the list has no
            // height yet.
            if (activity.scrollOffset <= 0) {
                activity.scrollOffset = activity.listView.getHeight() / 2 - (int)activity.getResources().getDimension(R.dimen.px_50);
            }
            ViewGroup.LayoutParams params = holder.topSpaceView.getLayoutParams();
            params.height = activity.scrollOffset;
            holder.topSpaceView.setLayoutParams(params);
        } else {
            holder = (CaptionViewHolder) convertView.getTag();
        }
        MooerCaptionModel item = activity.captions.get(position);
        holder.caption = item;
        holder.enTitleView.setText(item.etitle);
        holder.cnTitleView.setText(activity.isChinese ? item.ctitle : "");
        if (position == activity.curCaptionIndex) {
            holder.enTitleView.setTextColor(activity.getResources().getColor(R.color.blue07));
            holder.cnTitleView.setTextColor(activity.getResources().getColor(R.color.blue07));
        } else {
            holder.enTitleView.setTextColor(0xFF030303);
            holder.cnTitleView.setTextColor(0xFF030303);
        }
        holder.enTitleView.setText(item.etitle);

        holder.topSpaceView.setVisibility(item.etitle == null ? View.VISIBLE : View.GONE);
        holder.captionLayout.setVisibility(item.etitle == null ? View.GONE : View.VISIBLE);

        return convertView;
    }
}
