/*
 * Lists content entries in a pull-to-refresh list under a fixed title, loading five per page from
 * the other API. onCreate injects the views, wires the adapter and the refresh listener, then
 * loads the first page. The loading and hasMore flags and the size of funList carry paging state
 * between requests. The title back button finishes the activity.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.model.ChildrenFunModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class ChildrenFunActivity extends BaseFragmentActivity implements View.OnClickListener
{

    @ResId(R.id.titlebar_back)
    private ImageView titleBack;

    @ResId(R.id.titlebar_title)
    private TextView titleView;

    @ResId(R.id.children_fun_list)
    PullToRefreshListView listView;

    ChildrenFunAdapter listAdapter;

    ArrayList<ChildrenFunModel> funList = new ArrayList<>();

    /**
     * Turns seconds into a zero-padded minutes:seconds string. 125 gives 2 and 5, then "2:05",
     * then "02:05"; 605 gives "10:05" with no leading zero added.
     */
    final String formatDuration(int duration)
    {
        int minute = duration / 60;
        int second = duration % 60;
        String timeStr = second >= 10 ? minute + ":" + second : minute + ":0" + second;
        return minute < 10 ? "0" + timeStr : timeStr;
    }

    private void initViews()
    {
        titleView.setText("小熊维尼系列");
        titleBack.setOnClickListener(this);

        listAdapter = new ChildrenFunAdapter(this, this);
        listView.setAdapter(listAdapter);
        listView.setOnRefreshListener(new ChildrenFunRefreshListener(this));
    }

    public static void start(Context con)
    {
        Intent intent = new Intent(con, ChildrenFunActivity.class);
        ViewUtils.startActivityWithAnimation(con, intent, LayoutOrientation.HORIZONTAL);
    }

    boolean loading = false;
    boolean hasMore = true;

    final void loadFunList(boolean refresh)
    {
        if (loading)
        {
            return;
        }
        else
        {
            if (refresh)
            {
                hasMore = true; // 下拉刷新
            }

            // When nothing more is left, a toast is shown and a runnable is posted after 100 ms
            // instead of a request.
            if (!hasMore)
            {
                showToast(getString(R.string.nomore));
                this.getHandler().postDelayed(new ChildrenFunRefreshCompleteRunnable(this), 100);
            }
            else
            {
                // The page size is 5, using plain integer division: 10 loaded entries give 10 / 5
                // + 1 = page 3.
                int nextPage = refresh ? 1 : funList.size() / 5 + 1; // 上拉翻页
                showLoading(true);
                // The flag is set before the call and is not cleared in this method.
                loading = true;
                RetrofitClient.getOtherApis()
                    .getTongquContentList_v6(nextPage, 5)
                    .enqueue(new ChildrenFunCallback(ChildrenFunActivity.this, refresh));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_children_fun);
        Injector.inject(this);

        initViews();
        // Passing false still asks for page 1, because funList is empty and hasMore starts true.
        loadFunList(false);
    }

    @Override
    public void onClick(View v)
    {
        if (v == titleBack)
        {
            finish();
        }
    }
}
