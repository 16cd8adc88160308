/*
 * Draws MooreRadioFragment's radioList as square cover tiles and marks the current radio, reading
 * the fragment's list directly. New rows are sized once from the screen width and keep their views
 * in a RadioViewHolder tag, while recycled rows are only rebound. Selection is judged by radioId,
 * so the mark follows the current radio even when the list holds a different object with the same
 * id.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.branelia.AppEnvironment;
import com.branelia.network.model.MooerRadioModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class RadioListAdapter extends BaseAdapter {
    final MooreRadioFragment fragment;

    RadioListAdapter(MooreRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.radioList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RadioViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflaterUtils.inflate(fragment.getActivity(), R.layout.item_mooer_radio);

            // 设置Item的高度为一个子Item的长度。
            convertView.setMinimumHeight((AppEnvironment.screenWidth - (int) fragment.getResources().getDimension(R.dimen.px_20) * 4) / 3);

            viewHolder = new RadioViewHolder(fragment);
            convertView.setTag(viewHolder);

            viewHolder.coverView = (ImageView) convertView
                    .findViewById(R.id.radio_cover);
            viewHolder.maskView = (ImageView) convertView
                    .findViewById(R.id.griy_bg);
            ViewGroup.LayoutParams lp = viewHolder.coverView
                    .getLayoutParams();
            // Three tiles share the width left after four px_20 gaps, so a 1080-pixel screen with
            // a 20-pixel gap gives (1080 - 80) / 3 = 333. The cast truncates the dimension before
            // it is multiplied by 4.
            lp.width = lp.height = (AppEnvironment.screenWidth
                    - (int) fragment.getResources().getDimension(R.dimen.px_20) * 4) / 3;
            viewHolder.coverView.setLayoutParams(lp);
            // The mask gets the same params object as the cover, so both stay the same square
            // size.
            viewHolder.maskView.setLayoutParams(lp);
            viewHolder.selectedView = (ImageView) convertView
                    .findViewById(R.id.radio_selected);
        } else {
            viewHolder = (RadioViewHolder) convertView.getTag();
        }
        MooerRadioModel item = fragment.radioList.get(position);
        ImageProxy.displayImage(viewHolder.coverView, item.coverPath, R.color.book_default_empty_color_cover);
        boolean selected = false;
        // A null current radio leaves every tile unselected.
        if (fragment.currentRadio != null && fragment.currentRadio.radioId.equals(item.radioId)) {
            selected = true;
        }
        viewHolder.selectedView.setVisibility(selected ? View.VISIBLE : View.GONE);
        viewHolder.maskView.setVisibility(selected ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
