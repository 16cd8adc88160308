/*
 * Feeds the lesson list from WeLessonActivity. Row 0 is a banner header and each later row shows
 * one lesson, so list positions run one ahead of lesson indices. WeLessonListCallback changes
 * lessons and banners on the activity and then calls notifyDataSetChanged. Lesson rows reuse
 * recycled views through a WeLessonViewHolder kept as the view tag, while the header is inflated
 * again on every call.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.branelia.network.model.WeLessonModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class WeLessonAdapter extends BaseAdapter {
    Context context;
    final WeLessonActivity activity;


    public WeLessonAdapter(WeLessonActivity activity,Context context) {
        this.activity = activity;
        this.context = context;
    }


    @Override
    public int getViewTypeCount() {
        // The two types keep header and lesson rows apart, so a recycled header view is never
        // handed to a lesson row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getCount() {
        // The header adds one to the count and is counted even when lessons is null. Three lessons
        // give a count of 4.
        return activity.lessons == null ? 1 : activity.lessons.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return activity.lessons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == 0) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_welesson_header, null);
            ImageView imageView = (ImageView)convertView.findViewById(R.id.welesson_header);
            // With no banners the header image keeps its inflated content. The click listener is
            // still attached and checks the banners again when tapped.
            if(activity.banners != null && activity.banners.size() > 0) {
                ImageProxy.displayImage(imageView, activity.banners.get(0).coverpath);
            }
            imageView.setOnClickListener(new WeLessonBannerClickListener(this));
        } else {
            WeLessonViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_welesson, null);
                holder = new WeLessonViewHolder(this);
                holder.bindViews(convertView);
                convertView.setTag(holder);
            } else {
                holder = (WeLessonViewHolder)convertView.getTag();
            }
            // Subtracting one skips the header, so position 1 shows lessons index 0.
            bindItem(holder, activity.lessons.get(position - 1));
        }
        return convertView;
    }

    private void bindItem(WeLessonViewHolder holder, WeLessonModel model) {
        if (model != null) {
            ImageProxy.displayImage(holder.cover, model.coverpath);
            // Status 1 shows the buy button and any other status shows the other action image. The
            // listener is rebuilt on each bind, so a recycled row acts on the lesson it currently
            // shows.
            if (model.status == 1) {
                holder.action.setImageResource(R.drawable.buy_welesson_selector);
            } else {
                holder.action.setImageResource(R.drawable.draw_inf_selector);
            }
            holder.action.setOnClickListener(new WeLessonItemClickListener(this, model));
        }
    }
}
