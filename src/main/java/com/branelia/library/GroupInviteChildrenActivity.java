/*
 * Invites children to a group from two lists, fans and followed users, shown as pages of a
 * ViewPager. onCreate reads the group id from the intent, injects the views and runs initViews.
 * initViews creates both list fragments for that group and attaches the pager adapter and
 * page-change listener. The fans and attention layouts act as tab buttons, and the search layout
 * has its own click listener.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.fragment.GroupAddAttentionFragment;
import com.branelia.fragment.GroupAddFansFragment;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class GroupInviteChildrenActivity extends BaseFragmentActivity {
    
    @ResId(R.id.titlebar_back)
    private ImageView backButton;
    
    @ResId(R.id.titlebar_title)
    private TextView titleView;
    
    //搜索布局
    @ResId(R.id.group_invitesearchlayout)
    private LinearLayout searchLayout;
    
    //粉丝布局
    @ResId(R.id.fans_layout)
    private LinearLayout fansLayout;
    
    @ResId(R.id.fans_txt)
    TextView fansText;
    
    @ResId(R.id.fans_bottomview)
    View fansBottomView;
    
    //关注布局
    @ResId(R.id.attention_layout)
    private LinearLayout attentionLayout;
    
    @ResId(R.id.attention_txt)
    TextView attentionText;
    
    @ResId(R.id.attention_bottomview)
    View attentionBottomView;
    
    @ResId(R.id.invite_children_pager)
    ViewPager childrenPager;
    
    /**
     * Tracks a tab index. This class never writes it.
     */
    int currentTab;
    private GroupInvitePagerAdapter pagerAdapter;
    
    /**
     * Defaults to 0 when the launching intent has no "group_id".
     */
    long groupId;
    
    ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

    /**
     * 初始化页面内的控件
     */
    private void initViews()
    {
        titleView.setText(getResources().getString(R.string.group_invite_children));
        backButton.setOnClickListener(new GroupInviteChildrenBackListener(this));
        searchLayout.setOnClickListener(new GroupInviteChildrenSearchListener(this));
        fansLayout.setOnClickListener(new GroupInviteGreenTabListener(this));
        attentionLayout.setOnClickListener(new GroupInviteGrayTabListener(this));
        
        // Insertion order fixes the pager positions: 0 is fans and 1 is attention. Both fragments
        // take groupId, so initViews must run after onCreate has read it.
        fragments.add(GroupAddFansFragment.newInstance(groupId));
        fragments.add(GroupAddAttentionFragment.newInstance(groupId));
        
        pagerAdapter = new GroupInvitePagerAdapter(this, getSupportFragmentManager());
        childrenPager.setAdapter(pagerAdapter);
        childrenPager.setOnPageChangeListener(new GroupInvitePageChangeListener(this));

    }
    
    public static void start(Context context, long groupId)
    {
        Intent intent = new Intent(context, GroupInviteChildrenActivity.class);
        // The key must match the one read in onCreate.
        intent.putExtra("group_id", groupId);
        ViewUtils.startActivityWithAnimation(
                context, intent, LayoutOrientation.HORIZONTAL);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_invitechildren);
        // Injected before the intent is read and before initViews, so the @ResId views exist when
        // the listeners and adapter are attached.
        Injector.inject(this);
        
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            groupId = intent.getLongExtra("group_id", 0L);
        }
        initViews();
    }
    
}
