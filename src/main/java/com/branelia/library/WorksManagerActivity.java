/*
 * Shows the user's works in two tabs, one for published and one for unpublished works. setupViews
 * pairs each tab layout with its fragment and hands both lists to a FragmentTabSwitcher, which
 * shows the fragments inside worksfragment_layout. Tab changes are reported to
 * WorksManagerItemListener. updateTabState recolours the labels and underlines for a given index.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.adapter.FragmentTabSwitcher;
import com.branelia.fragment.PublishWorksFragment;
import com.branelia.fragment.UnpublishWorksFragment;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseSocialActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class WorksManagerActivity extends BaseSocialActivity{

	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.titlebar_title)
	private TextView titleText;
	@ResId(R.id.publishlayout)
	private RelativeLayout publishLayout;
	@ResId(R.id.unpublishlayout)
	private RelativeLayout unpublishLayout;
	@ResId(R.id.worksunpublish)
	private TextView unpublishText;
	@ResId(R.id.workspublish)
	private TextView publishText;
	@ResId(R.id.unpublishline)
	private View unpublishLine;
	@ResId(R.id.publishline)
	private View publishLine;


	private FragmentTabSwitcher pagerAdapter;
	/**
	 * Kept in the same order as tabViews, so index 0 pairs the published tab with
	 * PublishWorksFragment and index 1 pairs the unpublished tab with UnpublishWorksFragment.
	 */
	private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
	private ArrayList<View> tabViews = new ArrayList<View>();


	private void setupViews() {
		titleText.setText(R.string.works_manager);
		backButton.setOnClickListener(new WorksManagerCloseClickListener(this));
		tabViews.add(publishLayout);
		tabViews.add(unpublishLayout);
		PublishWorksFragment fragment2 = new PublishWorksFragment();
		fragments.add(fragment2);
		fragments.add(new UnpublishWorksFragment());
		pagerAdapter = new FragmentTabSwitcher(this,fragments,R.id.worksfragment_layout,tabViews, 0);
		// Given that list order, a saved index of 1 refers to the unpublished tab.
		pagerAdapter.setSavedIndex(1);
		pagerAdapter.setOnTabChangeListener(new WorksManagerItemListener(this));
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, WorksManagerActivity.class);
		ViewUtils.startActivityWithAnimation(context,
				intent, LayoutOrientation.HORIZONTAL);
	}

	/**
	 * Index 1 highlights the unpublished tab and greys out the published one. Every other index,
	 * including 0, highlights the published tab, so 2 shows the same state as 0.
	 */
	public void updateTabState(int index) {
		if (index == 1) {
			// unpublish tab is checked
			publishText.setTextColor(getResources().getColor(R.color.gray01));
			publishLine.setVisibility(View.INVISIBLE);
			unpublishText.setTextColor(getResources().getColor(R.color.parentmode_btn_title));
			unpublishLine.setVisibility(View.VISIBLE);

		} else {
			// publish tab is checked
			unpublishText.setTextColor(getResources().getColor(R.color.gray01));
			unpublishLine.setVisibility(View.INVISIBLE);
			publishText.setTextColor(getResources().getColor(R.color.parentmode_btn_title));
			publishLine.setVisibility(View.VISIBLE);
		}
	}


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_worksmanager);
		// Injection has to follow setContentView so the ResId views already exist. It must also
		// come before setupViews, which reads those fields.
		Injector.inject(this);
		setupViews();
    }
}
