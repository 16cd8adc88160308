/*
 * Shows one pending task passed in the intent and lets the user answer it. showTaskDetails picks a
 * layout by task.type. Type 1 is a group invitation showing the group, and type 2 is a join
 * request showing the applying child, with a VIP frame and crown when viplevel is above 0.
 * handleTask uses the same type codes to choose between the invitation and join-request API calls,
 * both of which send task.sysid and replyStatus. The agree and refuse buttons get listener objects
 * built with this activity.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.network.api.GroupApi;
import com.branelia.network.model.GroupWaitingTaskModel;
import com.branelia.util.DateUtils;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * 待办事项详情界面
 */
public class GroupWaitingTaskDetailActivity extends BaseFragmentActivity {


    @ResId(R.id.titlebar_back)
    private ImageView backButton;

    @ResId(R.id.titlebar_title)
    private TextView titleText;

    @ResId(R.id.group_agree)
    private ImageView agreeButton;

    @ResId(R.id.group_refuse)
    private ImageView refuseButton;

    //申请加入班级的孩子头像 VIP显示皇冠
    @ResId(R.id.vip_usericon_layout)
    RelativeLayout vipLayout;

    @ResId(R.id.vip_avatar)
    ImageView avatarView;

    @ResId(R.id.crown)
    ImageView crownIcon;

    @ResId(R.id.group_icon)
    private ImageView groupIcon; //班级icon

    @ResId(R.id.group_name)
    private TextView groupName; //班级名称

    @ResId(R.id.group_describe_1)
    private TextView line1Text;

    @ResId(R.id.group_describe_2)
    private TextView line2Text;

    @ResId(R.id.group_describe_3)
    private TextView line3Text;

    /**
     * Null when the intent has no extras. showTaskDetails and handleTask both skip their work in
     * that case.
     */
    private GroupWaitingTaskModel task;

    /**
     * Defaults to 0 and is not assigned in this class. Whatever it holds when handleTask runs is
     * what goes to the server.
     */
    int replyStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_waitingtask_detail);

        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            task = (GroupWaitingTaskModel) intent.getSerializableExtra("waitingtask_model");
        }

        // Injection follows the intent read and precedes showTaskDetails, which writes into the
        // injected views.
        Injector.inject(this);
        //显示任务详细内容
        showTaskDetails();

    }

    private void showTaskDetails() {

        if (task != null) {
            // A type other than 1 or 2 matches no case and leaves the layout's default content in
            // place.
            switch (task.type) {
                case 1: { // 邀请加入班级
                    //班级的介绍
                    titleText.setText(getResources().getString(R.string.group_invite1));
                    // An invitation shows the group photo in groupIcon and hides the VIP frame and
                    // the third line.
                    vipLayout.setVisibility(View.GONE);
                    groupIcon.setVisibility(View.VISIBLE);
                    ImageProxy.displayAvatar(groupIcon, task.groupphoto);
                    groupName.setText(task.groupname);
                    line1Text.setText(getResources().getString(R.string.group_number) + task.groupid);
                    line2Text.setText(getResources().getString(R.string.group_introduce) + task.groupcontent); //班级介绍
                    line3Text.setVisibility(View.GONE);
                }
                break;
                case 2: {  // 申请加入班级
                    titleText.setText(getResources().getString(R.string.group_join_apply));
                    //头像 如果VIP有框和皇冠 没有直接显示头像
                    if (task.viplevel > 0) {
                        vipLayout.setVisibility(View.VISIBLE);
                        groupIcon.setVisibility(View.GONE);
                        ImageProxy.displayAvatar(avatarView, task.childrenphoto);
                        crownIcon.setVisibility(View.VISIBLE);
                    } else {
                        vipLayout.setVisibility(View.GONE);
                        groupIcon.setVisibility(View.VISIBLE);
                        ImageProxy.displayAvatar(groupIcon, task.childrenphoto);
                        crownIcon.setVisibility(View.GONE);
                    }

                    groupName.setText(task.childrenname);
                    line1Text.setText(getResources().getString(R.string.group_invite_pesson) + task.groupname);
                    // createtime is formatted by DateUtils.formatSlashDateTime.
                    line2Text.setText(getResources().getString(R.string.group_date) + DateUtils.formatSlashDateTime(task.createtime));
                    line3Text.setText(getResources().getString(R.string.group_verify_message) + task.content);
                }
                break;
            }

        }
        // Listeners are attached outside the null check, so the buttons are wired even with no
        // task. handleTask then does nothing.
        backButton.setOnClickListener(new GroupWaitingTaskDetailCloseListener(this));
        agreeButton.setOnClickListener(new GroupWaitingTaskDetailAgreeListener(this));
        refuseButton.setOnClickListener(new GroupWaitingTaskDetailRejectListener(this));
    }


    /**
     * 打开待办事项详情
     */
    public static void launch(Context context, GroupWaitingTaskModel task) {
        Intent intent = new Intent(context, GroupWaitingTaskDetailActivity.class);
        intent.putExtra("waitingtask_model", task);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.NONE);
    }

    final void handleTask() {
        if (task != null) {

            // Same type codes as showTaskDetails: 1 answers an invitation and 2 a join request.
            // Any other type sends nothing.
            switch (task.type) {
                case 1: {
                    agreeInvite();
                }
                break;
                case 2: {
                    agreeJoinApply();
                }
                break;
            }
        }
    }

    private void agreeJoinApply() {
        showLoading(true);
        // Dereferences task without its own check. Its only caller here, handleTask, checks first.
        GroupApi.dealApplyIntoGroup(task.sysid, replyStatus, new GroupWaitingTaskDetailSubmitCallback(this));
    }

    private void agreeInvite() {
        showLoading(true);
        GroupApi.dealInviteIntoGroup(task.sysid, replyStatus, new GroupWaitingTaskDetailRespondCallback(this));
    }
}
