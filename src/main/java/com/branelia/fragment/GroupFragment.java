/*
 * Shows a paged list of groups ("圈子") with a title bar, pull-to-refresh and an empty-state prompt,
 * and sends both the title-bar button and the empty-state button to group creation. onViewCreated
 * injects the views, registers the observers, builds the views and starts the first page load.
 * Later pages are sized from how many groups the adapter already holds. If the "tag" argument is
 * "create_group", a creation step is posted 800 ms after setup.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.event.GroupObserver;
import com.branelia.event.InviteObserver;
import com.branelia.event.LoginObserver;
import com.branelia.event.MemberObserver;
import com.branelia.event.RefreshObserver;
import com.branelia.network.api.GroupApi;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class GroupFragment extends BaseFragment {

  @ResId(R.id.group_lv)
  PullToRefreshListView groupListView;

  @ResId(R.id.empty_layout)
  RelativeLayout emptyLayout;

  @ResId(R.id.titlebar_back)
  private ImageView titleBarBack; // 返回
  @ResId(R.id.titlebar_title)
  private TextView titleBarTitle; // 标题
  @ResId(R.id.titlebar_rightbtn)
  private TextView titleBarRightBtn; // 创建组


  @ResId(R.id.empty_notice_txt)
  private TextView emptyNoticeText;

  @ResId(R.id.empty_button)
  private Button emptyButton;

  GroupListAdapter groupAdapter;

  /**
   * These observers are built with the fragment itself; loginObserver, groupObserver,
   * inviteObserver and refreshObserver are handed to addAutoUnregisterObserver in onViewCreated.
   */
  private LoginObserver loginObserver = new GroupLoginRefreshListener(this);
  private GroupObserver groupObserver = new GroupModelRefreshListener(this);
  private MemberObserver memberObserver = new GroupRefreshOnFlagListenerC(this);
  private InviteObserver inviteObserver = new GroupRefreshOnFlagListenerB(this);
  private RefreshObserver refreshObserver = new GroupRefreshCallback(this);

  /**
   * 初始化界面元素
   */
  private void setupViews() {


    titleBarRightBtn.setVisibility(View.VISIBLE);
    titleBarTitle.setText(getResources().getString(R.string.group_ring));
    titleBarRightBtn.setText(getResources().getString(R.string.group_create));

    // 返回按钮
    titleBarBack.setOnClickListener(new GroupCloseClickListener(this));


    // 创建组
    titleBarRightBtn.setOnClickListener(new CreateGroupClickListener2(this));

    // The adapter must exist before loadGroups runs, because a non-initial load reads its group
    // count.
    groupAdapter = new GroupListAdapter(this, getActivity());
    groupListView.setAdapter(groupAdapter);
    groupListView.setOnRefreshListener(new GroupPullRefreshListener(this));

    // 为空布局
    emptyNoticeText.setText("创建一个圈子，和小伙伴聊聊我我喜欢的～");
    emptyButton.setVisibility(View.VISIBLE);
    emptyButton.setText("马上创建");
    emptyButton.setOnClickListener(new CreateGroupClickListener(this));

    // The first load runs as an initial load, so it always requests page 1.
    loadGroups(true);
  }

  /**
   * 加载圈子列表，每页10条
   * 
   * @param indate 初始加载
   */
  final void loadGroups(boolean indate) {
    int page;
    if (indate) {
      page = 1;
    } else {
      // Page number is derived from the loaded count: 15 groups give 15/10+1 = 2, plus 1 for the
      // remainder 5, so page 3; 10 groups give 2 with no remainder; 0 groups give page 1.
      int len = groupAdapter.getGroups().size();
      page = len / 10 + 1;
      page += (len % 10) > 0 ? 1 : 0;
    }

    showLoading(true);
    // The page size of 10 must match the divisor above; indate is passed on to the callback.
    GroupApi.getAllGroupMessageList(page, 10, new GroupListCallback(this, indate));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_group, null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Injection fills the @ResId fields, so it has to come before setupViews touches them.
    Injector.inject(this, view);

    // 注册
    this.addAutoUnregisterObserver(groupObserver);
    this.addAutoUnregisterObserver(loginObserver);
    this.addAutoUnregisterObserver(inviteObserver);
    this.addAutoUnregisterObserver(refreshObserver);

    setupViews();


    Bundle args = getArguments();

    if (args != null) {
      String tag = args.getString("tag");

      // Only the exact tag "create_group" triggers the delayed creation; a missing tag or no
      // arguments skip it.
      if ("create_group".equals(tag)) {
        // 延迟800毫秒
        getHandler().postDelayed(new CreateGroupRunnable(this), 800

            );
      }
    }

  }
}
