/*
 * Lists, in a four-column pull-to-refresh grid, the children returned by TopStudentApi for the
 * scene, lesson and score taken from the intent. Data is fetched in pages of 10; a fresh load asks
 * for page 1 and a pull-up load derives the next page from how many children are already held,
 * with MoreTopChldrenCallback told which case applies.
 */
package com.branelia.library;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.api.TopStudentApi;
import com.branelia.network.model.HDChildrenModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

public class MoreTopChldrenActivity extends BaseFragmentActivity{
    
    @ResId(R.id.titlebar_title)
    private TextView titleText;
    
    @ResId(R.id.titlebar_back)
    private ImageView backButton;
    
    @ResId(R.id.childrenlist_pgv)
    PullToRefreshGridView childrenGrid;
    
    MoreTopChldrenAdapter adapter; 
    ArrayList<HDChildrenModel> children = new ArrayList<HDChildrenModel>();
    
    /**
     * Read from the intent extras; without extras they stay 0, null and 0.
     */
    private long sceneId;
    private String lessonId;
    private float score;

    private void initViews(){
        titleText.setText(R.string.more_children_study_this_lesson);
        backButton.setOnClickListener(new MoreTopChldrenFinishListener(this));
        
        adapter = new MoreTopChldrenAdapter(this, this);
        // BOTH allows pull-down refresh and pull-up loading.
        childrenGrid.setMode(Mode.BOTH);
        childrenGrid.getRefreshableView().setNumColumns(4);
        childrenGrid.getRefreshableView().setAdapter(adapter);
        childrenGrid.setOnRefreshListener(new MoreTopChldrenRefreshListener(this));
        
        this.loadData(true);
    }
    
    /**
     * clear true restarts from page 1; otherwise the page comes from the current list size.
     */
    final void loadData(boolean clear){
        int page;
        if (clear){
            page = 1;
        }else{
            int size = this.children.size();
            // Traced: size 0 gives 1, size 10 gives 2, size 15 gives 1 + 1 + 1 = 3.
            page = (size / 10 + 1) + (size % 10 > 0 ? 1 : 0);
        }
        this.showLoading(true);
        TopStudentApi.getTopLessonList(page, 10, sceneId, lessonId, score, new MoreTopChldrenCallback(this, clear));
    }
    
    @Override
    protected void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_moretopchildren);
        Injector.inject(this);
        
        Intent intent = getIntent();
        if (intent.getExtras() != null)
        {
            sceneId = intent.getLongExtra("sceneId", 0);
            lessonId = intent.getStringExtra("lessonId");
            score = intent.getFloatExtra("score", 0);
        }
        initViews();
    }

}
