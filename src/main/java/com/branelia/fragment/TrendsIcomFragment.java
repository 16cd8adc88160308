/*
 * Shows a grid of trend icons inside a chat screen. newInstance packs the icon list into the
 * fragment's arguments. onViewCreated copies the list back into trendsModels after view injection.
 * setupGrid then attaches an adapter and an item-click listener, and both receive this fragment.
 */
package com.branelia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.branelia.library.ChatActivity;
import com.branelia.network.model.TrendsIconModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class TrendsIcomFragment extends BaseFragment {
	private TrendsIconAdapter adapter;
	@ResId(R.id.icon_grid)
	private GridView iconGrid;
	ArrayList<TrendsIconModel> trendsModels = new ArrayList<TrendsIconModel>();
	ChatActivity chatActivity;
	/**
	 * The list travels as a Serializable under the key "trends_model", and onViewCreated reads it
	 * back from there.
	 */
	public static TrendsIcomFragment newInstance(ArrayList<TrendsIconModel> trendsModels){
		TrendsIcomFragment fragment = new TrendsIcomFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("trends_model", trendsModels);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// chatActivity stays null when the host is any other activity, so code that uses it must
		// check for null.
		if (activity instanceof ChatActivity) {
			chatActivity = (ChatActivity) activity;
		}
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_trendsicon, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must run before setupGrid, which uses iconGrid.
		Injector.inject(this, view);
		Bundle bundle =getArguments();
		if(bundle != null){
			ArrayList<TrendsIconModel> models = (ArrayList<TrendsIconModel>) bundle.getSerializable("trends_model");
			// Clearing first keeps the list from doubling when the view is recreated from the same
			// arguments.
			trendsModels.clear();
			trendsModels.addAll(models);
		}
		
		setupGrid();
	}
	
	private void setupGrid() {
		 adapter = new TrendsIconAdapter(this, getActivity());
		iconGrid.setAdapter(adapter);
		iconGrid.setOnItemClickListener(new TrendsItemClickListener(this));
	}
}
