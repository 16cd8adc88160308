/*
 * Supplies rows for the recommended-user list from the fragment's rankList, which the follow list
 * swaps to when a refresh comes back empty. getView inflates a row and its view holder only when
 * no recycled view is passed, keeping the holder in the view's tag, and bindItem then fills it
 * from the HDRankModel at that position.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.HDRankModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class CommendFriendAdapter extends BaseAdapter {
	
	final FocusListFragment fragment;
    private Context context;
    public CommendFriendAdapter(final FocusListFragment fragment, final Context context){
    	this.fragment = fragment;
        this.context = context;
    }
    
    /**
     * A null item is skipped, so the row keeps whatever content and listeners it already had.
     */
    private void bindItem(CommendFriendViewHolder holder, HDRankModel item){
		if(item != null){
			// The fallback passed to displayAvatar is the girl background only when sex equals the
			// literal here; any other value, null included, gets the boy background.
			int defaultRes = "女".equals(item.sex)?R.drawable.parentmode_avatar_girl_bg : R.drawable.parentmode_avatar_boy_bg;
			holder.nameText.setText(item.name);
			
			if(item.viplevel>0){
				holder.vipLayout.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.GONE);
				ImageProxy.displayAvatar(holder.vipAvatar, item.photo, defaultRes);
				holder.crown.setVisibility(View.VISIBLE);
			}else{
				holder.vipLayout.setVisibility(View.GONE);
				holder.avatar.setVisibility(View.VISIBLE);
				ImageProxy.displayAvatar(holder.avatar, item.photo, defaultRes);
				holder.crown.setVisibility(View.GONE);
			}
			if(item.isFocus){
				holder.followButton.setImageResource(R.drawable.learnweek_ygz);
			} else {
				holder.followButton.setImageResource(R.drawable.learnweek_gz);
			}
			// New listeners are attached on each bind so they hold this position's item rather
			// than one from an earlier use of the recycled row.
			holder.followButton.setOnClickListener(new CommendFriendFollowClickListener(this, item));
			holder.avatar.setOnClickListener(new CommendFriendSpaceClickListener(this, item));
			holder.vipLayout.setOnClickListener(new CommendFriendAvatarClickListener(this, item));
		}
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is not called.
		return fragment.rankList == null ? 0 : fragment.rankList.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.rankList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommendFriendViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_learnweek_commendfriend,null);
			holder = new CommendFriendViewHolder(this);
			holder.injectViews(convertView);
			convertView.setTag(holder);
		}else{
			holder = (CommendFriendViewHolder)convertView.getTag();
		}
		bindItem(holder, fragment.rankList.get(position));
		return convertView;
	}

}
