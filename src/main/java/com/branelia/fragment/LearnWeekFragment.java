/*
 * Shows a weekly learning-report list ("学习周报") with a back button, a rank button in the title bar
 * and an empty-state notice. onViewCreated injects the @ResId fields, builds the adapter and
 * listeners, then loads the data. weekModels is the list that the adapter and loader share.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.network.model.LearnweekModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class LearnWeekFragment extends BaseFragment {

  /**
   * Takes no arguments; the fragment needs nothing passed in.
   */
  public static LearnWeekFragment newInstance() {
    LearnWeekFragment fragment = new LearnWeekFragment();
    return fragment;
  }

  @ResId(R.id.learnweek_lv)
  ListView weekListView;

  @ResId(R.id.empty_layout)
  RelativeLayout emptyLayout;

  @ResId(R.id.titlebar_back)
  private ImageView titleBarBack;

  @ResId(R.id.titlebar_title)
  private TextView titleBarTitle;

  @ResId(R.id.titlebar_rightimgbtn_oreder150_30)
  private ImageView titleBarRightImgBtn;

  @ResId(R.id.titlebar_rightimgbtn_oreder150_30_layout)
  private RelativeLayout titleBarRightLayout;

  @ResId(R.id.empty_notice_txt)
  private TextView emptyNoticeText;

  LearnWeekAdapter weekAdapter;

  ArrayList<LearnweekModel> weekModels = new ArrayList<LearnweekModel>();

  private void setupViews() {
    titleBarTitle.setText("学习周报");
    // 返回按钮
    titleBarBack.setOnClickListener(new CloseSelfClickListener(this));

    // The rank button's container is hidden by default and made visible here.
    titleBarRightLayout.setVisibility(View.VISIBLE);
    titleBarRightImgBtn.setImageResource(R.drawable.learnweek_ssrank_selector);

    weekAdapter = new LearnWeekAdapter(this, getActivity());

    weekListView.setAdapter(weekAdapter);

    titleBarRightImgBtn.setOnClickListener(new RankClickListener(this));

    emptyNoticeText.setText("跟读后才有日报哦～");
  }

  private void loadWeeks() {
    // Loading is posted to the handler, so it runs after onViewCreated returns and the adapter is
    // attached.
    getHandler().post(new LoadLearnWeekTask(this));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_learnweek, null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Injection must precede setupViews, because every view field is null until it runs.
    Injector.inject(this, view);
    setupViews();
    loadWeeks();

  }
}
