/*
 * Backs MooreMyFragment's sheet list and reads the fragment's sheets list directly instead of
 * holding its own copy. getView reuses rows through a MySheetViewHolder kept in the view tag. It
 * binds the cover, title, description and downloaded mark, then attaches a click listener that
 * opens the sheet's detail page. Callers must call notifyDataSetChanged after changing
 * fragment.sheets, as MySheetCallback does.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.MooerSheetModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class MySheetAdapter extends BaseAdapter {
    final MooreMyFragment fragment;

    /**
     * Used to inflate rows and, through MySheetItemClickListener, to start the detail activity.
     */
    Context context;

    public MySheetAdapter(MooreMyFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    private void bindSheet(MySheetViewHolder holder, MooerSheetModel sheetModel) {
        if (sheetModel != null) {
            ImageProxy.displayImage(holder.coverView, sheetModel.coverPath2);
            holder.nameView.setText(sheetModel.title);
            holder.descView.setText(sheetModel.content);
            if (sheetModel.isDownLoad()) {
                holder.downloadedView.setVisibility(View.VISIBLE);
            } else {
                holder.downloadedView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getCount() {
        return fragment.sheets == null ? 0 : fragment.sheets.size();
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
        MySheetViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout params declared on the row's XML root
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_moore_my, null);
            holder = new MySheetViewHolder(this);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MySheetViewHolder) convertView.getTag();
        }

        MooerSheetModel item = fragment.sheets.get(position);
        bindSheet(holder, item);
        // A new listener is attached on every bind, because a recycled row may now show a
        // different sheet than before.
        convertView.setOnClickListener(new MySheetItemClickListener(this, item));
        return convertView;
    }
}
