/*
 * Holds the views of one homework-list row: the poster's icon, name and crown, the delete button,
 * the story cover and title, the time, the finished count, and five child slots, each with a
 * layout, icon, name and crown. injectViews fills each @ResId field from the row view through
 * Injector, and the adapter keeps the holder in the row's tag for reuse.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class GroupChatLearnViewHolder {
	final GroupChatLearnAdapter adapter;
	
	GroupChatLearnViewHolder(GroupChatLearnAdapter a) {
		this.adapter = a;
	}
	
	final void injectViews(View view) {
		Injector.inject(this, view);
	}
	
	/**
	 * The fifth slot's name and crown are declared here, apart from its layout and icon further
	 * down; the adapter uses them together with the other slot-5 fields.
	 */
	@ResId(R.id.group_chat_learn_childname5)
	TextView childName5;

	@ResId(R.id.crown_5)
	ImageView crown5;

	@ResId(R.id.childrenlist_layout)
	LinearLayout childrenListLayout;

	@ResId(R.id.group_chat_learn_icon)
	ImageView learnIcon;

	/**
	 * The poster's crown uses the plain crown id, while the child slots use crown_1 to crown_5.
	 */
	@ResId(R.id.crown)
	ImageView crown;

	@ResId(R.id.group_chat_learn_name)
	TextView learnName;

	@ResId(R.id.group_chat_learn_del)
	ImageView learnDel;

	@ResId(R.id.group_chatlearn_book)
	ImageView learnBook;

	@ResId(R.id.group_chatlearn_bookname)
	TextView learnBookName;

	@ResId(R.id.group_chatlearn_time)
	TextView learnTime;

	@ResId(R.id.finish_learn_personcount)
	TextView finishPersonCount;

	@ResId(R.id.group_chat_learn_childlayout1)
	RelativeLayout childLayout1;

	@ResId(R.id.group_chat_learn_child1)
	ImageView child1Icon;

	@ResId(R.id.group_chat_learn_childname1)
	TextView childName1;

	@ResId(R.id.crown_1)
	ImageView crown1;

	@ResId(R.id.group_chat_learn_childlayout2)
	RelativeLayout childLayout2;

	@ResId(R.id.group_chat_learn_child2)
	ImageView child2Icon;

	@ResId(R.id.group_chat_learn_childname2)
	TextView childName2;

	@ResId(R.id.crown_2)
	ImageView crown2;

	@ResId(R.id.group_chat_learn_childlayout3)
	RelativeLayout childLayout3;

	@ResId(R.id.group_chat_learn_child3)
	ImageView child3Icon;

	@ResId(R.id.group_chat_learn_childname3)
	TextView childName3;

	@ResId(R.id.crown_3)
	ImageView crown3;

	@ResId(R.id.group_chat_learn_childlayout4)
	RelativeLayout childLayout4;

	@ResId(R.id.group_chat_learn_child4)
	ImageView child4Icon;

	@ResId(R.id.group_chat_learn_childname4)
	TextView childName4;

	@ResId(R.id.crown_4)
	ImageView crown4;

	@ResId(R.id.group_chat_learn_childlayout5)
	RelativeLayout childLayout5;

	@ResId(R.id.group_chat_learn_child5)
	ImageView child5Icon;
}
