/*
 * Swipe list adapter for unpublished works, backed by its own works list. generateView inflates a
 * row and stores a WorksViewHolder2 in its tag. fillValues then reads that holder, fills the texts
 * and cover from the work at that position, and attaches new click listeners for play, delete and
 * share. The listeners hold the adapter, so they can reach the fragment and the list when clicked.
 */
package com.branelia.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.network.model.WorksModel;
import com.branelia.util.StringUtils;
import com.branelia.widget.swipelayout.adapters.BaseSwipeAdapter;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;

public class WorksManagerAdapter extends BaseSwipeAdapter{

	final UnpublishWorksFragment fragment;

	public WorksManagerAdapter(UnpublishWorksFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * getWorks returns this same list, so changes made through it are what getCount and fillValues
	 * read next.
	 */
	ArrayList<WorksModel> works = new ArrayList<>();

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Every row uses the same swipe layout id, whatever the position.
		return R.id.swipelayout;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		// A new view is inflated on each call; the views are found once here and kept in the
		// holder for later binds.
		View convertView = LayoutInflaterUtils.inflate(fragment.getActivity(), R.layout.works_manager_item);
		WorksViewHolder2 viewHolder = new WorksViewHolder2(this);
		viewHolder.accountLayout = (RelativeLayout)convertView.findViewById(R.id.aliaccount_layout);
		viewHolder.coverView = (ImageView)convertView.findViewById(R.id.cover);
		viewHolder.sceneTitleView = (TextView)convertView.findViewById(R.id.scenetitle);
		viewHolder.lessonTitleView = (TextView)convertView.findViewById(R.id.lessontitle);
		viewHolder.createTimeView = (TextView)convertView.findViewById(R.id.createtime);
		viewHolder.deleteLayout = (LinearLayout)convertView.findViewById(R.id.deletelayout);
		viewHolder.shareLayout = (LinearLayout)convertView.findViewById(R.id.sharelayout);
		viewHolder.shareTextView = (TextView)convertView.findViewById(R.id.sharetext);
		convertView.setTag(viewHolder);
		return convertView;
	}

	@Override
	public void fillValues(int position, View convertView) {
		// The tag must be the holder set in generateView, so the view passed in must come from
		// this adapter.
		WorksViewHolder2 viewHolder = (WorksViewHolder2)convertView.getTag();
		WorksModel model = works.get(position);
		ImageProxy.displayCover(viewHolder.coverView, model.coverPath);
		viewHolder.sceneTitleView.setText(model.sceneTitle);
		viewHolder.lessonTitleView.setText(model.lessonTitle);
		viewHolder.createTimeView.setText(model.createTime);
		// Listeners are replaced on every bind, so each click uses the position or model of the
		// row's latest bind.
		viewHolder.accountLayout.setOnClickListener(new WorkVideoClickListener(this,position));
		viewHolder.deleteLayout.setOnClickListener(new WorkDeleteClickListener2(this, position));
		viewHolder.shareTextView.setText(StringUtils.getStringRes(R.string.app_str1059));
		// Share captures the model itself, while play and delete capture the position and read the
		// list when clicked.
		viewHolder.shareLayout.setOnClickListener(new WorkShareClickListener2(this,model));
	}

	@Override
	public int getCount() {
		return works.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null and 0, so callers that need a work should go through getWorks and not
		// through these.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public ArrayList<WorksModel> getWorks(){
		return works;
	}
}
