/*
 * Feeds the fragment's list of sheet groups to a ListView, one row per group. getView inflates
 * item_moore_library only when no recycled row is offered, stores a LibraryViewHolder as the row's
 * tag, and then bindSheetGroup fills that holder from the group at the position. The adapter keeps
 * no copy of the data; it reads fragment.sheetGroups on every call, so the list the fragment holds
 * at that moment is what gets drawn. The click listeners built during binding carry this adapter's
 * context into MooreLibraryDetailActivity.start.
 */
package com.branelia.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.MooerSheetGroupModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;

class MooreLibraryAdapter extends BaseAdapter {

	/**
	 * Context used to inflate rows and read by the click listeners when they start the detail
	 * activity.
	 */
	Context context;
	final MooreLibraryFragment fragment;

	public MooreLibraryAdapter(MooreLibraryFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows show before the fragment has data.
		return fragment.sheetGroups == null ? 0 : fragment.sheetGroups.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.sheetGroups.get(position);
	}

	@Override
	public long getItemId(int position) {
		// A row's id is simply its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LibraryViewHolder holder;
		// A null convertView means no recycled row is available, so a row is inflated, its views
		// are injected once and the holder goes into the tag, which lets later reuses skip the
		// lookup.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_moore_library, null);
			holder = new LibraryViewHolder(this);
			holder.injectViews(convertView);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder set in the inflate branch.
			holder = (LibraryViewHolder) convertView.getTag();
		}
		// Binding runs for new and recycled rows alike, so every visibility and listener has to be
		// set again each time.
		bindSheetGroup(holder, fragment.sheetGroups.get(position));
		return convertView;
	}

	// Shows the layout for one, two or three sheets, depending on the group's count
	private void bindSheetGroup(LibraryViewHolder holder, MooerSheetGroupModel group) {
		// A null group or sheet list returns early and leaves the row untouched, so a recycled row
		// keeps whatever it showed before.
		if(group == null || group.list == null) {
			return;
		}
		// All three layouts are hidden first so that a recycled row that last showed another size
		// drops its old layout; a count outside 1 to 3 leaves none visible.
		holder.layout1.setVisibility(View.GONE);
		holder.layout2.setVisibility(View.GONE);
		holder.layout3.setVisibility(View.GONE);
		
		switch (group.count) {
		case 1 :
			holder.layout1.setVisibility(View.VISIBLE);
			// A non-empty coverPath goes to the GifView and the static cover is hidden; otherwise
			// coverPath1 is loaded into the ImageView with a color placeholder.
			if(!TextUtils.isEmpty(group.list.get(0).coverPath)) {
				holder.cover01_1.setVisibility(View.GONE);
				holder.gif01_1.setVisibility(View.VISIBLE);
				holder.gif01_1.displayImage(group.list.get(0).coverPath);
			} else {
				holder.cover01_1.setVisibility(View.VISIBLE);
				holder.gif01_1.setVisibility(View.GONE);
				ImageProxy.displayImage(holder.cover01_1, group.list.get(0).coverPath1, R.color.book_default_empty_color_cover);			
			}
			// The text joins title and content with a hyphen, so "Scale" and "C major" become
			// "Scale-C major".
			holder.content01_1.setText(group.list.get(0).title + "-" + group.list.get(0).content);
			// Both views get the same target because which one is visible depends on the branch
			// taken above.
			holder.cover01_1.setOnClickListener(new SingleCoverClickListener(this, group));
			holder.gif01_1.setOnClickListener(new SingleGifClickListener(this, group));
			break;
		case 2 :
			// This branch reads indexes 0 and 1, so the group's list must hold at least two
			// entries.
			holder.layout2.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(group.list.get(0).coverPath)) {
				holder.cover02_1.setVisibility(View.GONE);
				holder.gif02_1.setVisibility(View.VISIBLE);
				holder.gif02_1.displayImage(group.list.get(0).coverPath);
			} else {
				holder.cover02_1.setVisibility(View.VISIBLE);
				holder.gif02_1.setVisibility(View.GONE);
				ImageProxy.displayImage(holder.cover02_1, group.list.get(0).coverPath1, R.color.book_default_empty_color_cover);				
			}
			holder.content02_1.setText(group.list.get(0).title + "-" + group.list.get(0).content);
			if(!TextUtils.isEmpty(group.list.get(1).coverPath)) {
				holder.cover02_2.setVisibility(View.GONE);
				holder.gif02_2.setVisibility(View.VISIBLE);
				holder.gif02_2.displayImage(group.list.get(1).coverPath);
			} else {
				holder.cover02_2.setVisibility(View.VISIBLE);
				holder.gif02_2.setVisibility(View.GONE);
				ImageProxy.displayImage(holder.cover02_2, group.list.get(1).coverPath1, R.color.book_default_empty_color_cover);
			}
			holder.content02_2.setText(group.list.get(1).title + "-" + group.list.get(1).content);
			holder.cover02_1.setOnClickListener(new Pair1CoverClickListener(this, group));
			holder.gif02_1.setOnClickListener(new Pair1GifClickListener(this, group));
			holder.cover02_2.setOnClickListener(new Pair2CoverClickListener(this, group));
			holder.gif02_2.setOnClickListener(new Pair2GifClickListener(this, group));
			break;
		case 3 :
			// Three-sheet rows fall back to coverPath2 rather than coverPath1 for the static
			// cover, and the list must hold at least three entries.
			holder.layout3.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(group.list.get(0).coverPath)) {
				holder.cover03_1.setVisibility(View.GONE);
				holder.gif03_1.setVisibility(View.VISIBLE);
				holder.gif03_1.displayImage(group.list.get(0).coverPath);
			} else {
				holder.cover03_1.setVisibility(View.VISIBLE);
				holder.gif03_1.setVisibility(View.GONE);
				ImageProxy.displayImage(holder.cover03_1, group.list.get(0).coverPath2, R.color.book_default_empty_color_cover);				
			}
			holder.content03_1.setText(group.list.get(0).title + "-" + group.list.get(0).content);
			if(!TextUtils.isEmpty(group.list.get(1).coverPath)) {
				holder.cover03_2.setVisibility(View.GONE);
				holder.gif03_2.setVisibility(View.VISIBLE);
				holder.gif03_2.displayImage(group.list.get(1).coverPath);
			} else {
				holder.cover03_2.setVisibility(View.VISIBLE);
				holder.gif03_2.setVisibility(View.GONE);
				ImageProxy.displayImage(holder.cover03_2, group.list.get(1).coverPath2, R.color.book_default_empty_color_cover);
			}
			holder.content03_2.setText(group.list.get(1).title + "-" + group.list.get(1).content);
			if(!TextUtils.isEmpty(group.list.get(2).coverPath)) {
				holder.cover03_3.setVisibility(View.GONE);
				holder.gif03_3.setVisibility(View.VISIBLE);
				holder.gif03_3.displayImage(group.list.get(2).coverPath);
			} else {
				holder.cover03_3.setVisibility(View.VISIBLE);
				holder.gif03_3.setVisibility(View.GONE);
				ImageProxy.displayImage(holder.cover03_3, group.list.get(2).coverPath2, R.color.book_default_empty_color_cover);
			}
			holder.content03_3.setText(group.list.get(2).title + "-" + group.list.get(2).content);
			// Each slot opens the sheet at its own index: slot one uses index 0, slot two index 1
			// and slot three index 2.
			holder.cover03_1.setOnClickListener(new Trio1CoverClickListener(this, group));
			holder.gif03_1.setOnClickListener(new Trio1GifClickListener(this, group));
			holder.cover03_2.setOnClickListener(new Trio2CoverClickListener(this, group));
			holder.gif03_2.setOnClickListener(new Trio2GifClickListener(this, group));
			holder.cover03_3.setOnClickListener(new Trio3CoverClickListener(this, group));
			holder.gif03_3.setOnClickListener(new Trio3GifClickListener(this, group));
			break;
		}
	}
}
