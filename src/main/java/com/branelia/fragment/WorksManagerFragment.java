/*
 * Builds a two-tab screen that switches between PublishWorksFragment and UnpublishWorksFragment
 * inside the worksfragment_layout container. After the view is created, injection fills the @ResId
 * fields, and initViews wires the back button, pairs each tab layout with a child fragment and
 * hands both lists to FragmentTabSwitcher, which reports tab changes to
 * WorksManagerAdapterListener. updateTabState recolours the tab titles and underlines for a
 * selected index.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.adapter.FragmentTabSwitcher;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * 作品管理 (已废弃)
 */
@Deprecated
public class WorksManagerFragment extends BaseFragment {

    @ResId(R.id.titlebar_back)
    private ImageView backButton;

    @ResId(R.id.titlebar_title)
    private TextView titleView;

    @ResId(R.id.workspublish)
    private TextView publishTab;

    @ResId(R.id.worksunpublish)
    private TextView unpublishTab;

    @ResId(R.id.publishline)
    private View publishLine;

    @ResId(R.id.unpublishline)
    private View unpublishLine;

    @ResId(R.id.publishlayout)
    private RelativeLayout publishLayout;

    @ResId(R.id.unpublishlayout)
    private RelativeLayout unpublishLayout;

    /**
     * Child fragments, matched by index to tabLayouts: 0 is published and 1 is unpublished.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

    private ArrayList<View> tabLayouts = new ArrayList<View>();

    private FragmentTabSwitcher pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViews() {
        titleView.setText(R.string.works_share);
        backButton.setOnClickListener(new WorksManagerCloseClickListener(WorksManagerFragment.this));
        // Order matters here: publishLayout and publishFragment both sit at index 0 and the
        // unpublished pair at index 1, the same numbering updateTabState uses.
        tabLayouts.add(publishLayout);
        tabLayouts.add(unpublishLayout);
        PublishWorksFragment publishFragment = new PublishWorksFragment();
        UnpublishWorksFragment unpublishFragment = new UnpublishWorksFragment();
        fragments.add(publishFragment);
        fragments.add(unpublishFragment);
        pagerAdapter = new FragmentTabSwitcher(getParentActivity(), fragments, R.id.worksfragment_layout, tabLayouts, 0);
        pagerAdapter.setOnTabChangeListener(new WorksManagerAdapterListener(WorksManagerFragment.this));
    }

    public void updateTabState(int selectedIndex) {
        // Only index 1 selects the unpublished style; 0 or any other value selects the published
        // style, so the two underlines are never both visible.
        if (selectedIndex == 1) {
            // 未发布
            publishTab.setTextColor(getResources().getColor(R.color.gray01));
            publishLine.setVisibility(View.INVISIBLE);
            unpublishTab.setTextColor(getResources().getColor(R.color.parentmode_btn_title));
            unpublishLine.setVisibility(View.VISIBLE);
        } else {
            // 已发布
            unpublishTab.setTextColor(getResources().getColor(R.color.gray01));
            unpublishLine.setVisibility(View.INVISIBLE);
            publishTab.setTextColor(getResources().getColor(R.color.parentmode_btn_title));
            publishLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the returned view is attached by the fragment
        // framework.
        return inflater.inflate(R.layout.fragment_worksmanager, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs before initViews because initViews reads the @ResId fields.
        Injector.inject(this, view);
        initViews();
    }
}
