/*
 * Shows a group as two swipeable pages, chat and learning, with title-bar controls and tab
 * buttons. The group arrives as a serialized GroupModel in the launch intent. Without it, no pages
 * are created and the title is left unset. Three event observers are registered for automatic
 * unregistering before the layout is set. Every touch on the window is also forwarded to the chat
 * fragment while the chat page is showing, and is then dispatched as usual.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.event.BooleanObserver1;
import com.branelia.event.BooleanObserver17;
import com.branelia.event.GroupObserver;
import com.branelia.fragment.GroupChatFragment;
import com.branelia.fragment.GroupChatLearnFragment;
import com.branelia.network.model.GroupModel;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class GroupChatActivity extends BaseFragmentActivity {
    @ResId(R.id.titlebar_back)
    private ImageView backButton;

    @ResId(R.id.titlebar_title)
    TextView titleView;
    
    @ResId(R.id.titlebar_rightimgbtn)
    private ImageView rightButton;
    
    @ResId(R.id.group_chat_pager)
    ViewPager chatPager;
    
    @ResId(R.id.group_chat_btn)
    ImageView chatButton;
    
    @ResId(R.id.group_chat_learn_btn)
    ImageView learnButton;
    
    /**
     * Null when the intent had no extras. initViews then builds no pages.
     */
    GroupModel groupModel;
    
    /**
     * Holds the pager's pages by position: 0 is chat and 1 is learning.
     */
    ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

    /**
     * 初始化页面内的控件
     */
    private void initViews()
    {
        if (groupModel != null)
        {            
            // After re-creation the fragment manager has restored the chat page under the pager's tag.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.group_chat_pager + ":0");
            // Reusing the restored instance keeps position 0 pointing at the fragment the pager
            // really shows, so forwarded touches reach the visible chat page. The learning page is
            // always created anew.
            fragments.add(restored instanceof GroupChatFragment ? (GroupChatFragment) restored : GroupChatFragment.newInstance(groupModel.groupId));
            fragments.add(GroupChatLearnFragment.newInstance(groupModel.groupId));
            
            titleView.setText(groupModel.groupname);
        }
        
        chatButton.setOnClickListener(new GroupChatFirstTabListener(this));
        learnButton.setOnClickListener(new GroupChatSecondTabListener(this));
        
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.register_hint_group);
        rightButton.setOnClickListener(new GroupChatSpaceClickListener(this));

        backButton.setOnClickListener(new GroupChatBackListener(this));

        // The adapter is set even when no pages were added.
        chatPager.setAdapter(new GroupChatPagerAdapter(this, getSupportFragmentManager()));
        chatPager.setOnPageChangeListener(new GroupChatPageChangeListener(this));
        
    }

    /**
     * Kept in fields so the same instances registered in onCreate stay referenced for the
     * activity's lifetime.
     */
    private BooleanObserver1 chatObserver = new GroupChatPageResetListener(this);
    
    private BooleanObserver17 memberObserver = new GroupChatFinishListener(this);
    
    GroupObserver groupChatObserver = new GroupChatNameListener(this);

    /**
     * 启动本Activity的正确姿势
     */
    public static void start(Context context, GroupModel groupModel)
    {
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.putExtra("group_model", groupModel);
        ViewUtils.startActivityWithAnimation(
                context, intent, LayoutOrientation.HORIZONTAL);

    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches can arrive before initViews has run, so the pager and list are checked first.
        // The instanceof test also rejects a null entry. Forwarding happens only on page 0 and
        // does not consume the event.
        if (chatPager != null && chatPager.getCurrentItem() == 0
                && !fragments.isEmpty() && fragments.get(0) != null
                && fragments.get(0) instanceof GroupChatFragment)
        {
            ((GroupChatFragment)fragments.get(0)).onTouchChat(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Registered before the layout and the group model exist, so the observers must cope with
        // those being unset.
        addAutoUnregisterObserver(chatObserver);
        addAutoUnregisterObserver(memberObserver);
        addAutoUnregisterObserver(groupChatObserver);
                
        setContentView(R.layout.activity_group_chat);
        Injector.inject(this);
        
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // The cast requires the extra under "group_model" to be a GroupModel, as start puts
            // it.
            this.groupModel = (GroupModel) intent.getSerializableExtra("group_model");
        }
        initViews();
    }

    
}
