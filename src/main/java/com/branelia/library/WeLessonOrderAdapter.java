/*
 * Feeds the order list from WeLessonOrderActivity.orders, one order per row, and reuses recycled
 * rows through a WeLessonOrderViewHolder kept as the view tag. Each row shows the title, purchase
 * time and price with fixed Chinese labels, plus a status image whose click goes to
 * WeLessonOrderItemClickListener.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.WeLessonOrderModel;
import com.branelia.util.DateUtils;
import com.belbebex.guaeng.R;

class WeLessonOrderAdapter extends BaseAdapter {
    Context context;
    final WeLessonOrderActivity activity;


    public WeLessonOrderAdapter(WeLessonOrderActivity activity,Context context) {
        this.activity = activity;
        this.context = context;
    }



    @Override
    public int getCount() {
        // A null orders list counts as empty, so no rows are requested and get is never called on
        // it.
        return activity.orders == null ? 0 : activity.orders.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeLessonOrderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_welesson_order, null);
            holder = new WeLessonOrderViewHolder(this);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WeLessonOrderViewHolder)convertView.getTag();
        }
        bindItem(holder, activity.orders.get(position));
        return convertView;
    }

    private void bindItem(WeLessonOrderViewHolder holder, WeLessonOrderModel model) {
        if (model != null) {
            holder.name.setText("课程名称："+model.title);
            // createtime is formatted by DateUtils, and price appears after a yuan sign exactly as
            // stored.
            holder.date.setText("购买时间："+DateUtils.formatDashDateTime(model.createtime));
            holder.price.setText("支付价格："+"￥"+model.price);

            // Status 1 shows the look-order image and any other status shows the image the lesson
            // list uses for non-buy rows. The listener is rebound on each bind, so a recycled row
            // acts on its current order.
            if (model.status == 1) {
                holder.state.setImageResource(R.drawable.look_order);
            } else {
                holder.state.setImageResource(R.drawable.draw_inf_selector);
            }
            holder.state.setOnClickListener(new WeLessonOrderItemClickListener(this, model));
        }
    }
}
