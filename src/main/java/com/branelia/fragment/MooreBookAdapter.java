/*
 * Binds the fragment's radioModels list to book rows, reading that list directly from the
 * fragment. Each row is inflated once, and its views are injected into a MooreBookViewHolder kept
 * as the view tag. Binding shows the cover and a title-content line, and for paid books it also
 * shows the price and a lock overlay.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.MooreRadioModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class MooreBookAdapter extends BaseAdapter {
    final MooreBookReaderFragment fragment;
    private Context context;

    public MooreBookAdapter(MooreBookReaderFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view asks for no items until the fragment
        // sets the list.
        return fragment.radioModels == null ? 0 : fragment.radioModels.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.radioModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MooreBookViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_moore_book, null);
            holder = new MooreBookViewHolder(this);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MooreBookViewHolder) convertView.getTag();
        }

        MooreRadioModel model = fragment.radioModels.get(position);
        bindBook(holder, model);
        return convertView;
    }

    private void bindBook(MooreBookViewHolder holder, MooreRadioModel bookModel) {
        if (bookModel != null) {
            ImageProxy.displayImage(holder.coverView, bookModel.coverpath);
            // The text reads as the title, a hyphen, then the content, for example "A" and "B"
            // give "A-B".
            holder.contentView.setText(bookModel.title + "-" + bookModel.content);

            // A money value above zero shows the price and the lock overlay, while zero or less
            // hides both, so a recycled row never keeps an old lock.
            if (bookModel.money > 0) {
                holder.guabiLayout.setVisibility(View.VISIBLE);
                holder.guabiNumView.setText(String.valueOf(bookModel.money));
                holder.coverUnluckView.setVisibility(View.VISIBLE);
            } else {
                holder.guabiLayout.setVisibility(View.GONE);
                holder.coverUnluckView.setVisibility(View.GONE);
            }
        }
    }

}
