/*
 * Shows a pull-to-refresh list of reading lessons that are fetched page by page through WeikeApi.
 * initViews wires the title bar, the order button and the adapter, then loads page 1. loadLessons
 * picks the page from how many lessons are already held and hands the reply to
 * WeLessonListCallback together with the refresh flag. The lessons and banners lists are
 * package-visible, so the adapter and callback can share them. Coming back to the activity reloads
 * from page 1.
 */
package com.branelia.library;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.api.WeikeApi;
import com.branelia.network.model.WeLessonBannerModel;
import com.branelia.network.model.WeLessonModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 阅读课程列表
 */
public class WeLessonActivity extends BaseFragmentActivity {
    @ResId(R.id.titlebar_back)
    private ImageView backImage;
    @ResId(R.id.titlebar_title)
    private TextView titleText;
    @ResId(R.id.titlebar_rightimgbtn_oreder)
    private ImageView orderButton;
    @ResId(R.id.welesson_plv)
    PullToRefreshListView listView;

    WeLessonAdapter adapter;
    /**
     * Its size decides which page loadLessons requests next.
     */
    ArrayList<WeLessonModel> lessons = new ArrayList<WeLessonModel>();
    ArrayList<WeLessonBannerModel> banners = new ArrayList<WeLessonBannerModel>();

    private void initViews() {
        backImage.setOnClickListener(new WeLessonBackListener(this));

        orderButton.setVisibility(View.VISIBLE);
        orderButton.setImageResource(R.drawable.oreder_selector);
        orderButton.setOnClickListener(new WeLessonOrderOpenListener(this));

        titleText.setText("绘本之旅阅读课程");
        
        // The activity is passed twice, once as context and once as the owner the adapter can call
        // back into.
        adapter = new WeLessonAdapter(this, this);
        listView.setAdapter(adapter);
        
        loadLessons(true);
    }
    
    /**
     * A refresh always asks for page 1; otherwise the page comes from lessons.size() with 10 items
     * per page, e.g. 10 held gives 10/10+1+0 = 2 and 15 held gives 1+1+1 = 3.
     */
    final void loadLessons(boolean refresh){
        int page = 1;
        if(!refresh){
            // 根据已加载数量计算下一页，每页10条
            int lines = lessons.size();
            page = lines / 10 + 1 + (lines % 10 > 0 ? 1 : 0);
        }
        // The loading indicator is shown before the request, and the callback is handed the
        // refresh flag to handle the reply.
        showLoading(true);
        WeikeApi.getWeikeList(page, 10, new WeLessonListCallback(this, refresh));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welesson);
        Injector.inject(this);
        initViews();
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        loadLessons(true);
    };
}
