/*
 * Lists the user's own lesson orders in a pull-to-refresh list loaded page by page through
 * WeikeApi.getMyWeikeList. initViews sets the title, adapter and refresh listener, then loads page
 * 1. WeLessonOrderListCallback receives each reply together with the refresh flag. The orders list
 * is package-visible so the adapter and callback can share it.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.api.WeikeApi;
import com.branelia.network.model.WeLessonOrderModel;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 我的课程订单
 */
public class WeLessonOrderActivity extends BaseFragmentActivity {
    @ResId(R.id.titlebar_back)
    private ImageView backImage;
    @ResId(R.id.titlebar_title)
    private TextView titleText;
    @ResId(R.id.welesson_order_plv)
    PullToRefreshListView listView;
    
    WeLessonOrderAdapter adapter;
    ArrayList<WeLessonOrderModel> orders = new ArrayList<WeLessonOrderModel>();

    private void initViews() {
        backImage.setOnClickListener(new WeLessonOrderBackListener(this));
        titleText.setText(getResources().getString(R.string.my_order));

        adapter = new WeLessonOrderAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new WeLessonOrderRefreshListener(this));

        loadOrders(true);
    }

    /**
     * Needs no extras, since the screen always shows the signed-in user's orders.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WeLessonOrderActivity.class);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }
    
    /**
     * Uses the same rule as loading lessons: a refresh asks for page 1; otherwise 20 held orders
     * give 20/10+1+0 = 3 and 5 held give 0+1+1 = 2, with 10 per page.
     */
    void loadOrders(boolean refresh){
        int page = 1;
        if (!refresh) {
            // 根据已加载数量计算下一页，每页10条
            int lines = orders.size();
            page = lines / 10 + 1 + (lines % 10 > 0 ? 1 : 0);
        }
        showLoading(true);
        WeikeApi.getMyWeikeList(page, 10, new WeLessonOrderListCallback(this, refresh));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welesson_order);
        Injector.inject(this);
        initViews();
    }

}
