/*
 * Binds the activity's funList, which ChildrenFunCallback fills, to list rows. Each row shows a
 * title and text, two scenes with cover, name and formatted duration, and a more link. Clicks go
 * to listeners holding that row's model. Rows are recycled with a ChildrenFunViewHolder kept in
 * the view tag.
 */
package com.branelia.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.model.ChildrenFunModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class ChildrenFunAdapter extends BaseAdapter {
	final ChildrenFunActivity activity;
	Context context;
	
	public ChildrenFunAdapter(ChildrenFunActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// The list is read directly, so notifyDataSetChanged must follow any change to it, as the
		// callback does.
		return activity.funList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.funList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChildrenFunViewHolder holder;

		// A recycled row already carries its holder in its tag; only a new row is inflated and
		// injected.
		if (convertView == null) {
			convertView = LayoutInflaterUtils.inflate(context, R.layout.item_children_fun_list);
			holder = new ChildrenFunViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChildrenFunViewHolder) convertView.getTag();
		}


		GyLog.d("childrenFunList === " + activity.funList.size());
		ChildrenFunModel model = activity.funList.get(position);

		// A null entry leaves the recycled row's earlier content and listeners in place.
		if (model != null) {
			holder.title.setText(model.tongquTitle);
			holder.content.setText(model.tongquContent);
			
			ImageProxy.displayImage(holder.cover1, model.sceneCoverPath1, R.drawable.default_book_cover);
			holder.name1.setText(model.sceneTitle1);
			holder.time1.setText(activity.formatDuration(Integer.valueOf(model.sceneDuration1)));
			// Listeners are rebuilt on every bind so a recycled row opens the current model, not
			// an earlier one.
			holder.scene1Layout.setOnClickListener(new WatchSceneOneClickListener(this, model));

			ImageProxy.displayImage(holder.cover2, model.sceneCoverPath2, R.drawable.default_book_cover);
			holder.name2.setText(model.sceneTitle2);
			holder.time2.setText(activity.formatDuration(Integer.valueOf(model.sceneDuration2)));
			holder.scene2Layout.setOnClickListener(new WatchSceneTwoClickListener(this, model));

			holder.mooerLayout.setOnClickListener(new MooreLibraryClickListener(this, model));
		}

		return convertView;
	}

}
