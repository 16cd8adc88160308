/*
 * Shows four ranking pages in a view pager under a row of image tabs. setupViews builds one
 * fragment per ranking, each given its background drawable id as extra0, sets RankPagerAdapter on
 * the pager, and attaches RankPageChangeListener to the pager and a RankImageClickListener to each
 * tab. updateTabs shows the focus image on the tab for a page. Launch extras choose the starting
 * page and whether a delayed page selection task is posted.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.branelia.fragment.EnduranceRankFragment;
import com.branelia.fragment.MedalRankFragment;
import com.branelia.fragment.MilitaryRankFragment;
import com.branelia.fragment.WorksRankFragment;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.branelia.widget.GyViewPager;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * 榜单
 */
public class RankActivity extends BaseFragmentActivity {

    @ResId(R.id.backtohome)
    private ImageView backButton;
    @ResId(R.id.rank_tab1)
    private ImageView tab1;
    @ResId(R.id.rank_tab2)
    private ImageView tab2;
    @ResId(R.id.rank_tab3)
    private ImageView tab3;
    @ResId(R.id.rank_tab4)
    private ImageView tab4;

    @ResId(R.id.tab_layout1)
    RelativeLayout tabLayout;
    @ResId(R.id.rank_tab_focus)
    ImageView rankTabFocus;
    @ResId(R.id.rankpager)
    GyViewPager rankPager;
    private RankPagerAdapter pagerAdapter;
    
    /**
     * Tab images in page order, so list index i is the tab for page i.
     */
    ArrayList<ImageView> tabViews = new ArrayList<ImageView>();
    ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    
    /**
     * Page whose tab is highlighted at setup; taken from the push_page extra, else 0.
     */
    int currentPage = 0;
    
    /**
     * Background drawables in the same order as the fragments built in setupViews: medal, works,
     * endurance, military.
     */
    private int[] backgroundResIds = new int[]{R.drawable.rank_bg_1,R.drawable.rank_bg_2, R.drawable.rank_bg_3,R.drawable.rank_bg_4};
    

    /**
     * Registers the tabs, creates the four fragments with their backgrounds, attaches the adapter
     * and listeners, reads the launch extras, and finally highlights the starting tab.
     */
    private void setupViews() {
        backButton.setOnClickListener(new RankCloseListener(this));
        
        tabViews.add(tab1);
        tabViews.add(tab2);
        tabViews.add(tab3);
        tabViews.add(tab4);

        int[] resIds = backgroundResIds;
        Bundle extras = null;

        MedalRankFragment fragment1 = new MedalRankFragment();
        extras = new Bundle();
        extras.putInt("extra0", resIds[0]);
        fragment1.setArguments(extras);
        WorksRankFragment fragment2 = new WorksRankFragment();
        extras = new Bundle();
        extras.putInt("extra0", resIds[1]);
        fragment2.setArguments(extras);
        EnduranceRankFragment fragment3 = new EnduranceRankFragment();
        extras = new Bundle();
        extras.putInt("extra0", resIds[2]);
        fragment3.setArguments(extras);
        MilitaryRankFragment fragment4 = new MilitaryRankFragment();
        extras = new Bundle();
        extras.putInt("extra0", resIds[3]);
        fragment4.setArguments(extras);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        
        pagerAdapter = new RankPagerAdapter(this, getSupportFragmentManager());
        rankPager.setAdapter(pagerAdapter);
        // A limit of 4 with four pages keeps every ranking fragment alive instead of recreating it
        // when swiped away.
        rankPager.setOffscreenPageLimit(4);
        Intent intent = getIntent();
        // launch adds no extras, so this is skipped and page 0 stays highlighted; launchAtPage
        // sets push_page and extra1, so RankSelectRunnable is posted after 300 ms. A push extra
        // equal to push or the SignJumpRank flag also posts it.
        if(intent.getExtras() != null) {
            currentPage = intent.getIntExtra("push_page", 0);
            boolean SignJumpRank = intent.getBooleanExtra("SignJumpRank", false);
            boolean is1 = intent.getBooleanExtra("extra1", false);
            if("push".equals(intent.getStringExtra("push")) || SignJumpRank || is1){
            	getHandler().postDelayed(new RankSelectRunnable(this), 300);
            }
        }

        rankPager.setOnPageChangeListener(new RankPageChangeListener(this));

        for (int i = 0; i < tabViews.size(); i++) {
            final ImageView imageView = tabViews.get(i);
            imageView.setOnClickListener(new RankImageClickListener(this, imageView));
        }

        // Highlights the starting tab at once, before any delayed page selection.
        updateTabs(currentPage);
    }


    /**
     * Exactly one tab shows its focus image for positions 0 to 3; any other value leaves all four
     * unfocused.
     */
    final void updateTabs(int position) {
        tab1.setImageResource(position == 0 ? R.drawable.rank_tab1_focus : R.drawable.rank_tab1);
        tab2.setImageResource(position == 1 ? R.drawable.rank_tab2_focus : R.drawable.rank_tab2);
        tab3.setImageResource(position == 2 ? R.drawable.rank_tab3_focus : R.drawable.rank_tab3);
        tab4.setImageResource(position == 3 ? R.drawable.rank_tab4_focus : R.drawable.rank_tab4);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, RankActivity.class);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }

    /**
     * extra1 set to true makes setupViews post the delayed page selection for this page.
     */
    public static void launchAtPage(Context context, int page) {
        Intent intent = new Intent(context, RankActivity.class);
        intent.putExtra("push_page", page);
        intent.putExtra("extra1",true);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        Injector.inject(this);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
