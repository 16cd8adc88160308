/*
 * Backs the listen list with the activity's modelList, reading it on every call and treating a
 * null list as empty. Rows are recycled through a tagged ListenViewHolder. Each row shows the file
 * name, the total time after a fixed label, and an animated play indicator only for entries whose
 * isPlaying flag is set.
 */
package com.branelia.library;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.ListenModel;
import com.belbebex.guaeng.R;

/**
 * 听讲列表
 *
 */
class ListenListAdapter extends BaseAdapter {
    final AllListenActivity activity;
    private Context context;

    ListenListAdapter(AllListenActivity activity,Context context){
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.modelList == null ? 0 : activity.modelList.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions must be below getCount.
        return activity.modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListenViewHolder holder;
        if (convertView == null) { // 初始化holder
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listen, null);
            holder = new ListenViewHolder(this);
            holder.bindView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ListenViewHolder) convertView.getTag();
        }
        bindItem(holder,activity.modelList.get(position));
        return convertView;
    }

    private void bindItem(ListenViewHolder holder, ListenModel model) {
        if(model != null){
            holder.nameView.setText(model.filename);
            holder.timeView.setText("时间 "+model.getTotalTime());
            if(model.isPlaying){
                //如果正在听讲
                holder.playStateView.setVisibility(View.VISIBLE);
                // The background is assigned just before getBackground is cast, so the cast to
                // AnimationDrawable relies on ani_listen being an animation-list resource.
                holder.playStateView.setBackgroundResource(R.drawable.ani_listen);
                AnimationDrawable mAnimationDrawable = (AnimationDrawable)holder.playStateView.getBackground();
                mAnimationDrawable.start();
            }else{
                // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does
                // not shift between playing and idle rows.
                holder.playStateView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
