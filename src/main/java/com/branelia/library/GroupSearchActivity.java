/*
 * Searches groups by keyword and shows the results, a page at a time, in a pull-to-refresh list.
 * setupViews gives this activity to the input, clear, item-click and refresh listener objects.
 * searchGroups turns the current keyword and the number of groups already held into a page
 * request. The response callback gets the showFresh flag along with the activity. An empty view
 * with a "no result" message is attached to the inner list.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.api.GroupApi;
import com.branelia.network.model.GroupModel;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 搜索班级
 *  1.输入关键字以后 再回车 进行查找
 */
public class GroupSearchActivity extends BaseFragmentActivity {

    @ResId(R.id.group_sreach_input)
    EditText searchInput;

    @ResId(R.id.group_search_plv)
    PullToRefreshListView resultList;

    /**
     * searchGroups refuses to query while this is null or empty. No line in this class assigns it.
     */
    String keyword;

    GroupSearchAdapter adapter;

    @ResId(R.id.titlebar_back)
    private ImageView backButton;

    @ResId(R.id.titlebar_title)
    private TextView titleText;

    @ResId(R.id.group_sreach_clearcontent)
    ImageView clearButton;

    /**
     * Groups loaded so far. Its size decides which page the next append requests.
     */
    ArrayList<GroupModel> groups = new ArrayList<GroupModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_search);

        Injector.inject(this);

        setupViews();
    }

    private void setupViews() {
        titleText.setText(getResources().getString(R.string.group_ring));
        backButton.setOnClickListener(new GroupSearchBackListener(this));
        //结果列表
        adapter = new GroupSearchAdapter(this, this);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(new GroupSearchItemClickListener(this));
        //下拉更多
        resultList.setOnRefreshListener(new GroupSearchRefreshListener(this));
        clearButton.setOnClickListener(new GroupSearchClearListener(this));
        //搜索输入
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new GroupSearchEditorActionListener(this));
        String tips = getResources().getString(R.string.group_not_search_result);
        // The empty view is attached to the inner list returned by getRefreshableView, not to the
        // pull-to-refresh wrapper.
        constructEmptyView((AdapterView) resultList.getRefreshableView(), tips, null);
    }


    public static void launch(Context context) {
        Intent intent = new Intent(context, GroupSearchActivity.class);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.NONE);
    }

    /**
     * showFresh 为 true 时重新从第1页查询
     * 否则根据 groups.size() 计算要加载的页码
     * 每次加载10条
     *
     * @param showFresh 是否重新刷新
     */
    final void searchGroups(boolean showFresh) {
        // With no keyword, the refresh state is ended here so a pull does not keep spinning when
        // no request is sent.
        if (keyword == null || keyword.length() <= 0) {
            resultList.onRefreshComplete();
            return;
        }

        int pageIndex = 1;
        int pageCount = 10;
        if (!showFresh) {
            //根据已加载的数量计算页码 不能被10整除就多加1页
            int totalCounts = groups.size();
            // With 10 per page, 0 loaded gives page 1 and 20 loaded gives 20/10+1 = 3. With 25
            // loaded, 2+1 = 3, and the remainder of 5 raises it to 4.
            pageIndex = totalCounts / pageCount + 1;
            if (totalCounts % pageCount > 0) {
                pageIndex++;
            }
        }

        // The loading indicator is shown before the request is handed to GroupApi with its
        // callback.
        showLoading(true);
        GroupApi.searchGroupList(keyword, pageIndex, pageCount, new GroupSearchResponseCallback(this,showFresh));
    }
}
