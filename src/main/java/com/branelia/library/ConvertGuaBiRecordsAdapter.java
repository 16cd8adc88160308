/*
 * Backs the exchange-record list with the activity's shared records list. It creates one
 * ConvertGuaBiRecordViewHolder per inflated row and reuses it through the view tag. Each bind
 * writes the exchanged amount with a plus sign and splits the formatted creation time across two
 * text views.
 */
package com.branelia.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.ConverGuabiModel;
import com.branelia.util.DateUtils;
import com.belbebex.guaeng.R;

class ConvertGuaBiRecordsAdapter extends BaseAdapter {

    private Context context;

    final ConvertGuaBiActivity activity;

    public ConvertGuaBiRecordsAdapter(ConvertGuaBiActivity activity, Context context) {
        this.activity = activity;
        this.context = context;

    }

    /**
     * 绑定视图
     */
    private void bindView(ConvertGuaBiRecordViewHolder holder, ConverGuabiModel model) {
        // For a null record, bindView changes nothing in the row.
        if(model != null) {
            holder.guabiText.setText("+" + model.exchangemoney);
            String time = DateUtils.formatDateAndTime(model.createtime);
            // The formatted time is used only when it holds exactly one comma, which gives two
            // parts for the two date views: "A,B" sets A and B. With no comma, or with more than
            // one, both date views are left unchanged.
            if(!TextUtils.isEmpty(time) && time.contains(",")) {
                String[] arr = time.split(",");
                if(arr.length == 2) {
                    holder.dataText1.setText(arr[0]);
                    holder.dataText2.setText(arr[1]);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return activity.records == null ? 0 : activity.records.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConvertGuaBiRecordViewHolder holder;

        if (convertView == null) {
            // Because the parent is null, the row's root layout parameters are not resolved
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_convert_guabi, null);
            holder = new ConvertGuaBiRecordViewHolder(this);
            holder.injectViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ConvertGuaBiRecordViewHolder)convertView.getTag();
        }

        bindView(holder, activity.records.get(position));

        return convertView;
    }
}
