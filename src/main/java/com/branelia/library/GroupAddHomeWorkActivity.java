/*
 * Lists the course library, from which homework is added to a group. onCreate reads the group id,
 * injects the views and runs initViews. initViews attaches the list adapter and then starts the
 * library request. refreshClassList copies the models from classResponse into classModels and
 * tells the adapter to redraw. Picking a class leads to assignHomework, which requests that
 * class's scene sort list by its typeid.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.api.SceneApi;
import com.branelia.network.model.LibiaryClassModel;
import com.branelia.network.response.LibiaryClassResponse;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 添加作业界面，呈现教材列表
 */
public class GroupAddHomeWorkActivity extends BaseFragmentActivity {

    @ResId(R.id.titlebar_back)
    private ImageView backButton;

    @ResId(R.id.titlebar_title)
    private TextView titleView;

    @ResId(R.id.group_addhomework_lv)
    private PullToRefreshListView classListView;

    private LibraryClassAdapter classAdapter;

    /**
     * Stays 0 when the launching intent has no extras.
     */
    long groupId;
    LibiaryClassResponse classResponse;
    /**
     * A single list instance that refreshClassList rebuilds in place rather than replacing.
     */
    ArrayList<LibiaryClassModel> classModels = new ArrayList<LibiaryClassModel>();


    /**
     * 初始化页面内的控件
     */
    private void initViews()
    {
        titleView.setText(getResources().getString(R.string.group_add_task));
        backButton.setOnClickListener(new GroupHomeWorkBackListener(this));
        
        classAdapter = new LibraryClassAdapter(this, this);
        classListView.setAdapter(classAdapter);
        
        // Called last, so the adapter is in place before the loading state shows and the request
        // starts.
        loadClassList();
    }
    
    /**
     * 启动本Activity的正确姿势
     */
    public static void start(Context context, long groupId)
    {
        Intent intent = new Intent(context, GroupAddHomeWorkActivity.class);
        // The key must match the one read in onCreate.
        intent.putExtra("group_id", groupId);
        ViewUtils.startActivityWithAnimation(
                context, intent, LayoutOrientation.HORIZONTAL);

    }
    
    final void assignHomework(LibiaryClassModel classModel)
    {
        // Uses only the class's typeid for the request. The class model itself is handed to
        // SceneSortCallback together with this activity.
        SceneApi.getScenesortListByTypeid(
                classModel.typeid,
                new SceneSortCallback(this, classModel));
    }
        
    private void loadClassList()
    {
        showLoading(true);
        
        SceneApi.getCourseLibrary(new LibraryClassCallback(this));
    }

    final void refreshClassList()
    {
        // Clearing before the null check means a null classResponse leaves an empty list rather
        // than stale entries.
        classModels.clear();
        if (classResponse != null) {
            classModels.addAll(classResponse.classModels);
        }
        classAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_addhomework);
        
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // The long is read only when some extra exists. A missing "group_id" key still yields
            // 0.
            groupId = intent.getLongExtra("group_id", 0L);
        }
        // Runs after the group id is read and before initViews, so the views exist when initViews
        // wires them.
        Injector.inject(this);
        initViews();
    }
}
