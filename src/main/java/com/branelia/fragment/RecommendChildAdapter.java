/*
 * Lists recommended children from RecommendChildListActivity's children list, with each child's
 * name and avatar. A child whose viplevel is above zero gets the VIP avatar frame and crown
 * instead of the plain avatar. Tapping either avatar opens that child's space through the two
 * click listeners.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.network2.bean.UserBean;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

/**
 * RecommendChildListActivity 推荐孩子列表适配器
 */
class RecommendChildAdapter extends BaseAdapter {
    
    final RecommendChildListActivity activity;
    Context context;
    
    public RecommendChildAdapter(RecommendChildListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
    
    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView read the list directly and expect an
        // index within range.
        return activity.children == null ? 0 : activity.children.size();
    }
    
    @Override
    public Object getItem(int position) {
        return activity.children.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is never reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_child, null);
        UserBean child = activity.children.get(position);
        
        ImageView avatarView = (ImageView) view.findViewById(R.id.avatar);
        TextView nameTextView = (TextView) view.findViewById(R.id.recommend_child_name);
        ImageView vipAvatarView = (ImageView) view.findViewById(R.id.vip_avatar);
        ImageView crownView = (ImageView) view.findViewById(R.id.crown);
        RelativeLayout vipLayout = (RelativeLayout) view.findViewById(R.id.vip_usericon_layout);
        
        nameTextView.setText(activity.children.get(position).getName());
        
        // Only one of the two avatar views is visible, so only its listener can receive taps, even
        // though both listeners are set.
        if (child.getViplevel() > 0) {
            vipLayout.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.GONE);
            ImageProxy.displayAvatar(vipAvatarView, child.getPhoto());
            crownView.setVisibility(View.VISIBLE);
        } else {
            vipLayout.setVisibility(View.GONE);
            avatarView.setVisibility(View.VISIBLE);
            ImageProxy.displayAvatar(avatarView, child.getPhoto());
            crownView.setVisibility(View.GONE);
        }
        
        // Each listener captures the row's position and child at bind time.
        avatarView.setOnClickListener(new RecommendChildAvatarClickListener(this, position, child));
        vipLayout.setOnClickListener(new RecommendChildVipClickListener(this, child));
        
        return view;
    }
}
