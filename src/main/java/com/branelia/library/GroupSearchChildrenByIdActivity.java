/*
 * Looks up a child by numeric id so the child can be invited into the group whose id arrives in
 * the intent. The input watcher, editor action, clear and refresh listener objects each receive
 * this activity. searchByGroupId sends a single lookup with no paging to a response callback, and
 * the results show through an InviteChildrenAdapter. Unlike the group search, this screen sets no
 * empty view.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.api.GroupApi;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 邀请加入班级 - 在系统中搜索孩子
 * 1.输入关键字以后 再回车 进行查找
 */
public class GroupSearchChildrenByIdActivity extends BaseFragmentActivity {

    @ResId(R.id.sreach_children_input)
    EditText searchInput;

    @ResId(R.id.search_children_plv)
    PullToRefreshListView resultList;

    /**
     * Starts as an empty string, so searches are refused until something sets it to non-empty
     * text.
     */
    String keyword = "";

    InviteChildrenAdapter adapter;

    @ResId(R.id.titlebar_back)
    private ImageView backButton;

    @ResId(R.id.titlebar_title)
    private TextView titleText;

    @ResId(R.id.sreach_children_clearcontent)
    ImageView clearButton;

    /**
     * Stays 0 when the intent has no extras or lacks "group_id". The value is written by launch.
     */
    long groupId;

    ArrayList<HDChildrenModel> children = new ArrayList<HDChildrenModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_childrenbyid);
        // setupViews runs after injection because it dereferences the @ResId view fields.
        Injector.inject(this);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            groupId = intent.getLongExtra("group_id", 0);
        }
        setupViews();
    }

    private void setupViews() {
        titleText.setText(getResources().getString(R.string.group_ring_invite));
        backButton.setOnClickListener(new GroupSearchChildrenByIdBackListener(this));
        //结果列表
        adapter = new InviteChildrenAdapter(this, this);
        resultList.setAdapter(adapter);
        resultList.setOnRefreshListener(new GroupSearchChildrenByIdRefreshListener(this));
        clearButton.setOnClickListener(new GroupSearchChildrenByIdClearListener(this));
        //搜索输入
        searchInput.addTextChangedListener(new ChildSearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new GroupSearchChildrenByIdEditorActionListener(this));
    }


    public static void launch(Context context, long groupId) {
        Intent intent = new Intent(context, GroupSearchChildrenByIdActivity.class);
        intent.putExtra("group_id", groupId);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.NONE);
    }


    /**
     * 按输入的数字编号搜索孩子
     */
    final void searchByGroupId(String strGroupId) {
        // The guard tests the keyword field. The strGroupId argument itself is not checked here.
        if (keyword == null || keyword.length() <= 0) {
            resultList.onRefreshComplete();
            return;
        }
        showLoading(true);
        // Long.parseLong throws NumberFormatException for text that is not a decimal long, such as
        // "12a" or a value beyond Long.MAX_VALUE.
        GroupApi.searchChildrenByShowid(Long.parseLong(strGroupId), new GroupSearchChildrenByIdResponseCallback(this));
    }
}
