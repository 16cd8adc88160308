/*
 * Builds the rows of the homework list from fragment.learnList and reads that list on every call,
 * so whoever changes the list must call notifyDataSetChanged. Each row shows the poster, the story
 * cover and title, the time, a finished count, up to five child avatars and a delete button that
 * follows fragment.role. Click listeners are made fresh for the row's model on each bind.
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

import com.branelia.network.model.GroupChatLearnModel;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.model.HDStoryModel;
import com.branelia.util.DateUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

import java.util.ArrayList;
import java.util.List;

class GroupChatLearnAdapter extends BaseAdapter {
	final GroupChatLearnFragment fragment;
	Context context;

	public GroupChatLearnAdapter(GroupChatLearnFragment f, Context context) {
		this.fragment = f;
		this.context = context;
	}

	@Override
	public int getCount() {
		return fragment.learnList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return fragment.learnList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		GroupChatLearnViewHolder holder = null;
		View newView = null;
		// A new row is inflated and its holder is kept in the tag. A recycled row gets that holder
		// back, so every view is rebound below.
		if (arg1 == null) {
			newView = LayoutInflater.from(context).inflate(R.layout.item_groupchat_learn, null);
			holder = new GroupChatLearnViewHolder(this);
			holder.injectViews(newView);
			newView.setTag(holder);
		} else {
			newView = arg1;
			holder = (GroupChatLearnViewHolder) newView.getTag();
		}
		GroupChatLearnModel learnModel = fragment.learnList.get(arg0);
		bindLearnItem(holder, learnModel);
		return newView;
	}

	private void bindLearnItem(GroupChatLearnViewHolder holder, GroupChatLearnModel model) {
		if (model != null) {
			// count is the number of children in the entry, or 0 when childrenlist is null. It
			// drives the finished count and whether the child strip shows.
			int count = 0;
			if (model.childrenlist != null) {
				count = model.childrenlist.size();
			}
			if (count == 0) {
				holder.childrenListLayout.setVisibility(View.GONE);
			} else {
				holder.childrenListLayout.setVisibility(View.VISIBLE);
			}

			HDStoryModel storyModel = model.getStoryModel();
			ImageProxy.displayAvatar(holder.learnIcon, model.fromphoto);
			// 是否为vip，显示皇冠
			if (model.viplevel > 0) {
				holder.crown.setVisibility(View.VISIBLE);
			} else {
				holder.crown.setVisibility(View.GONE);
			}
			holder.learnBook.setOnClickListener(new StoryOpenClickListener(this, model));
			holder.learnName.setText(model.fromname);
			holder.learnTime.setText(DateUtils.formatSlashDateTime(model.createtime));
			// For example, 3 children and a totalcount of 10 give "3", then the bracket_slash
			// string, then "10".
			holder.finishPersonCount.setText(count + context.getResources().getString(R.string.bracket_slash) + model.totalcount);
			if (storyModel != null) {
				ImageProxy.displayImage(holder.learnBook, storyModel.coverPath);
				holder.learnBookName.setText(storyModel.title);
			}
			List<HDChildrenModel> imgList = new ArrayList<HDChildrenModel>();
			// At most five children are copied into imgList.
			if (count > 5) {
				// count above 5 only happens when childrenlist is non-null, so taking its first
				// five entries here never meets a null list.
				imgList.addAll(model.childrenlist.subList(0, 5));
			} else if (model.childrenlist != null) {
				imgList.addAll(model.childrenlist);
			}
			// All five slots are hidden first because a recycled row still shows the slots of the
			// entry it last drew.
			holder.childLayout1.setVisibility(View.INVISIBLE);
			holder.childLayout2.setVisibility(View.INVISIBLE);
			holder.childLayout3.setVisibility(View.INVISIBLE);
			holder.childLayout4.setVisibility(View.INVISIBLE);
			holder.childLayout5.setVisibility(View.INVISIBLE);
			// The cases fall through, so each case fills its own slot and every lower one. With 3
			// children the switch enters at case 2, fills slots 3, 2 and 1, and leaves 4 and 5
			// hidden. With no children the value is -1 and only default runs.
			switch (imgList.size() - 1) {
			case 4:
				bindChildAvatar(holder.childLayout5, holder.child5Icon, holder.childName5, holder.crown5, imgList.get(4));
			case 3:
				bindChildAvatar(holder.childLayout4, holder.child4Icon, holder.childName4, holder.crown4, imgList.get(3));
			case 2:
				bindChildAvatar(holder.childLayout3, holder.child3Icon, holder.childName3, holder.crown3, imgList.get(2));
			case 1:
				bindChildAvatar(holder.childLayout2, holder.child2Icon, holder.childName2, holder.crown2, imgList.get(1));
			case 0:
				bindChildAvatar(holder.childLayout1, holder.child1Icon, holder.childName1, holder.crown1, imgList.get(0));
			default:
				break;
			}
			
			if (fragment.role!=null) {
				if (fragment.role.role>0) {
					holder.learnDel.setVisibility( View.VISIBLE);
				} else {
					holder.learnDel.setVisibility( View.GONE);
				}
			}
			holder.learnDel.setOnClickListener(new HomeworkDeleteClickListener(this, model));
			holder.childrenListLayout.setOnClickListener(new MoreChildrenClickListener(this, model));
			holder.learnIcon.setOnClickListener(new ChildSpaceClickListener2(this, model));
		}
	}

	/**
	 * Shows one child slot with the child's photo and name, and shows its crown only when viplevel
	 * is above 0.
	 */
	private void bindChildAvatar(RelativeLayout layout, ImageView childIcon, TextView childName, ImageView crown, HDChildrenModel childModel) {
		layout.setVisibility(View.VISIBLE);
		ImageProxy.displayAvatar(childIcon, childModel.photo);
		if (childModel.viplevel > 0) {
			crown.setVisibility(View.VISIBLE);
		} else {
			crown.setVisibility(View.GONE);
		}
		childName.setText(childModel.getChildrenName());
	}
}
