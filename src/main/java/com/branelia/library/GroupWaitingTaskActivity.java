/*
 * Lists the user's pending group tasks ten at a time in a pull-to-refresh list. setupViews
 * attaches the adapter, refresh and item listeners and then loads the first page. loadTasks
 * derives the next page from the number of tasks already held and passes the fresh flag to its
 * callback. A BooleanObserver21 is registered in onCreate through addAutoUnregisterObserver.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.event.BooleanObserver21;
import com.branelia.network.api.GroupApi;
import com.branelia.network.model.GroupWaitingTaskModel;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 班级待办事项界面
 */
public class GroupWaitingTaskActivity extends BaseFragmentActivity {


    @ResId(R.id.titlebar_back)
    private ImageView backButton;

    @ResId(R.id.titlebar_title)
    private TextView titleText;

    @ResId(R.id.group_watingtask_plv)
    PullToRefreshListView taskList;

    GroupWaitingTaskAdapter adapter;

    /**
     * Tasks loaded so far. loadTasks uses its size to pick the next page.
     */
    ArrayList<GroupWaitingTaskModel> tasks = new ArrayList<GroupWaitingTaskModel>();

    public static void launch(Context context) {
        Intent intent = new Intent(context, GroupWaitingTaskActivity.class);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.NONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_waitingtask);
        Injector.inject(this);
        // Java runs field initializers during construction, so the observer declared further down
        // is already non-null here.
        addAutoUnregisterObserver(observer);

        setupViews();

    }

    private void setupViews() {

        titleText.setText(getResources().getString(R.string.group_waiting_task));
        backButton.setOnClickListener(new WaitingTaskBackListener(this));

        adapter = new GroupWaitingTaskAdapter(this, this);
        taskList.setAdapter(adapter);
        taskList.setOnRefreshListener(new WaitingTaskRefreshListener(this));
        taskList.setOnItemClickListener(new GroupWaitingTaskItemClickListener(this));

        // true always requests page 1, whatever tasks already holds.
        loadTasks(true);
    }



    private BooleanObserver21 observer = new WaitingTaskListener(this);



    final void loadTasks(boolean fresh) {

        int pageIndex = 1;
        int pageSize = 10;
        if (!fresh) {
            int totalCounts = tasks.size();
            // With pageSize 10, 10 loaded gives page 2. With 15 loaded, 1+1 = 2, and the remainder
            // raises it to 3.
            pageIndex = totalCounts / pageSize + 1;
            if (totalCounts % pageSize > 0) {
                pageIndex++;
            }
        }
        // There is no keyword or state guard, so every call sends a request.
        showLoading(true);
        GroupApi.getGroupSysList(pageIndex, pageSize, new GroupWaitingTaskLoadCallback(this, fresh));
    }


}
