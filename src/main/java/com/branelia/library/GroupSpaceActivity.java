/*
 * Group detail and management screen: it shows the group passed in the intent and loads its
 * members into a four-column grid. It also sends member and group actions to the server. Each
 * package-private action method checks that group is non-null, shows the loading indicator and
 * hands the request to GroupApi. The callback object it passes also receives this activity. Click
 * and dialog listeners are separate classes built with this activity. A GroupObserver is
 * registered in onCreate through addAutoUnregisterObserver.
 */
package com.branelia.library;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.event.GroupObserver;
import com.branelia.network.api.GroupApi;
import com.branelia.network.model.GroupModel;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.model.RoleModel;
import com.branelia.util.DateUtils;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

/**
 * 班级的空间(班级设置,管理班级)
 */
public class GroupSpaceActivity extends BaseFragmentActivity {


    @ResId(R.id.titlebar_back)
    private ImageView backButton;

    @ResId(R.id.titlebar_title)
    private TextView titleText;

    @ResId(R.id.titlebar_rightimgbtn)
    ImageView rightButton;

    /**
     * Null when the intent has no extras. Every action method and the header fill-in check it, so
     * the screen then shows only static labels and sends no requests.
     */
    GroupModel group;

    @ResId(R.id.groupspace_icon)
    ImageView groupIcon;    //班级头像

    @ResId(R.id.groupspace_name)
    TextView groupName;     //班级名称

    @ResId(R.id.groupspace_number)
    private TextView groupNumber; //班级号

    @ResId(R.id.groupspace_introduce)
    TextView introduce;     //班级介绍

    @ResId(R.id.groupspace_createtime)
    private TextView createTime; //创建时间

    @ResId(R.id.groupspace_clearmessage)
    private RelativeLayout clearMessageLayout; //清空消息

    @ResId(R.id.groupspace_member_num)
    TextView memberCount;   //成员数量

    @ResId(R.id.groupspace_manager_pgv)
    private PullToRefreshGridView memberGrid; //成员列表

    @ResId(R.id.exit_group)
    private ImageView exitButton;   //退出

    GroupChildrenAdapter adapter;  //成员列表

    @ResId(R.id.del_member)
    ImageView deleteMemberButton;


    @ResId(R.id.set_manager)
    ImageView setManagerButton;

    boolean isManager;
    boolean isOwner;

    RoleModel role;

    ArrayList<HDChildrenModel> members = new ArrayList<HDChildrenModel>();

    public static void launch(Context context, GroupModel group) {
        Intent intent = new Intent(context, GroupSpaceActivity.class);
        intent.putExtra("group_model", group);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }

    /**
     * The member id is sent as given. On a null group the call is skipped with no loading
     * indicator.
     */
    final void setManager(String memberId) {
        if (group != null) {
            showLoading(true);
            GroupApi.setGroupManager(group.groupId, memberId, new SetManagerCallback(this));
        }
    }

    /**
     * Created by the field initializer, so it already exists when onCreate registers it.
     */
    GroupObserver observer = new GroupInfoListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupspace);

        addAutoUnregisterObserver(observer);
        Injector.inject(this);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            group = (GroupModel) intent.getSerializableExtra("group_model");
        }


        setupViews();
    }


    private void setupViews() {

        titleText.setText(getResources().getString(R.string.group_data));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.group_edit);
        rightButton.setOnClickListener(new EditGroupClickListener(this));

        if (group != null) {
            ImageProxy.displayAvatar(groupIcon, group.groupphoto);
            // createtime is formatted by DateUtils.formatSlashDateTime and appended to the label
            // string.
            createTime.setText(getResources().getString(R.string.group_create_time) + DateUtils.formatSlashDateTime(group.groupcreatetime));
            groupName.setText(group.groupname);
            // The group number shown is the raw groupId appended to the label.
            groupNumber.setText(getResources().getString(R.string.group_number) + group.groupId);
            introduce.setText(getResources().getString(R.string.group_introduce) + group.groupcontent);
        }
        backButton.setOnClickListener(new BackClickListener3(this));
        deleteMemberButton.setOnClickListener(new ManagerModeClickListener(this));
        setManagerButton.setOnClickListener(new ManagerConfirmClickListener(this));
        clearMessageLayout.setOnClickListener(new GroupSpaceActionOneListener(this));
        exitButton.setOnClickListener(new GroupSpaceActionTwoListener(this));

        adapter = new GroupChildrenAdapter(this, this);
        // Refresh is disabled. The member list changes only when loadMembers runs.
        memberGrid.setMode(PullToRefreshBase.Mode.DISABLED);
        memberGrid.getRefreshableView().setNumColumns(4);
        memberGrid.getRefreshableView().setAdapter(adapter);

        // Called last, so the adapter is already attached to the grid when the request goes out.
        loadMembers();
    }


    final void removeMember(String memberId) {
        if (group != null) {
            showLoading(true);
            GroupApi.removeFromGroup(group.groupId, memberId, new DeleteMemberCallback(this));
        }
    }


    /**
     * 清空聊天记录
     */
    final void exitGroup() {
        // Sends only the group id to clearGroupMessage. Nothing is changed locally here.
        if (group != null) {
            showLoading(true);
            GroupApi.clearGroupMessage(group.groupId, new ClearMessageCallback(this));
        }
    }


    /**
     * 退出班级
     */
    final void disbandGroup() {
        if (group != null) {
            showLoading(true);
            // Sends quitFromGroup for the current group, with the result going to
            // ExitGroupCallback.
            GroupApi.quitFromGroup(group.groupId, new ExitGroupCallback(this));
        }
    }

    /**
     * 获取班级成员列表
     */
    final void loadMembers() {
        if (group != null) {
            showLoading(true);
            GroupApi.getGroupChildrenList(group.groupId, new ChildrenListCallback(this));
        }
    }

    public void showExitDialog() {
        // Uses the activity as the dialog context. Both buttons get listeners built with this
        // activity, and the dialog is created and shown at once.
        AlertDialog.Builder builder = new AlertDialog.Builder(GroupSpaceActivity.this);
        builder.setTitle(R.string.exit_group_title);
        builder.setPositiveButton(getString(R.string.confirm), new ConfirmDialogListener(this));
        builder.setNegativeButton(getString(R.string.cancel), new CancelDialogListener(this));
        builder.create().show();

    }



}
