/*
 * Shows one chapter's scenes in a two-row horizontal grid, plus a medal for completing the
 * chapter. The chapter id arrives as the extra1 intent extra and becomes the on-screen level name.
 * It also drives a scene request sent on every onResume, so returning to this screen reloads the
 * list. A StoryFinishedEvent with enabled set compares passCount with the scene count to decide
 * whether the whole chapter is passed. The activity stays registered with EventBus from onCreate
 * to onDestroy.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branelia.adapter.LevelDetailAdapter;
import com.branelia.model.LevelPassEvent;
import com.branelia.model.StoryFinishedEvent;
import com.branelia.event.IntegerObserver3;
import com.branelia.manager.GyMediaPlayManager;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.branelia.widget.DialogMedalDetail;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 关卡详情界面。
 *
 */
public class LevelDetailActivity extends BaseFragmentActivity {

    private String levelId;

    @BindView(R.id.level_detail_book_rv)
    RecyclerView levelDetailBookRv;

    @BindView(R.id.level_name_txt)
    TextView levelNameTxt;

    LevelDetailAdapter adapter;

    ArrayList<HDSceneInfoModel> scenes;

    HDSceneInfoModel currentScene;

    /**
     * 当前所在佩戴的勋章 .
     */
    String medalName;

    /**
     * 当前勋章的音频.
     */
    String audioUrl;

    int currentIndex = -1;

    /**
     * 记录章节的多个关卡通关的数目
     */
    int passCount = 0;

    /**
     * 现在是否应该显示勋章。当整章全部 通关后才显示
     */
    boolean showMedalNow = false;

    boolean medalFlag = false;


    IntegerObserver3 passStatusListener = new LevelDetailStatusListener(this);

    /**
     * 是否是正在显示勋章的状态.
     */
    boolean isShowingMedal = false;

    private DialogMedalDetail medalDialog;

    /**
     * Set to true by each enabled StoryFinishedEvent.
     */
    private boolean updated = false;



    @BindView(R.id.mBackBtn)
    Button mBackBtn;
    @BindView(R.id.level_detail_medal_show)
    ImageView mMedalShowImg;

    /**
     * Upper-cases the id and inserts a dash after its first character: "a3" becomes "A-3" and
     * shows as "LevelA-3". The empty check guarantees at least one character, so insert(1) is in
     * range.
     */
    private void initViews() {
        if (!TextUtils.isEmpty(levelId)) {
            StringBuilder builder = new StringBuilder(levelId.toUpperCase());
            builder.insert(1, "-");
            levelNameTxt.setText("Level" + builder.toString());
        }

        // Two spans with horizontal orientation give two rows that scroll sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        levelDetailBookRv.setLayoutManager(layoutManager);
        adapter = new LevelDetailAdapter(this);
        levelDetailBookRv.setAdapter(adapter);

        adapter.setItemClickListener(new LevelDetailSceneSelectListener(this));

    }

    /**
     * 启动本session.
     * @param context
     * @param bookNum 章节
     */
    public static void start(Context context, String bookNum) {
        Intent intent = new Intent(context, LevelDetailActivity.class);
        intent.putExtra("extra1", bookNum);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }



    /**
     * 加载本章的详细信息.
     */
    private void loadLevelDetail() {
        // The loading state is turned on only when a request is actually sent.
        if (!TextUtils.isEmpty(levelId)) {
            showLoading(true);
            RetrofitClient.getStoryApis().getNewHomepageMapTwoList_v6(levelId, 0).enqueue(new LevelDetailSceneListCallback(this));
        }
    }

    /**
     * Audio and dialog are independent. Audio plays whenever audioUrl is set, while the dialog
     * appears only when medalName is set, with isShowingMedal set just before it.
     */
    final void showMedal(){
        if (!TextUtils.isEmpty(audioUrl)) {// 播放提示声
            GyMediaPlayManager.getInstance().playMedia(this, audioUrl);
        }
        if (!TextUtils.isEmpty(medalName)) {
            this.isShowingMedal = true;
            medalDialog = DialogMedalDetail.showWindowOnly(this, medalName, medalFlag, new LevelDetailDismissListener(this), null);
        }
    }

    @Override
    public void onBackPressed(){
        // While the medal dialog is up, Back dismisses it instead of leaving the screen.
        if(isShowingMedal){
            medalDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_detail);
        ButterKnife.bind(this);
        // This registration is matched by the unregister in onDestroy. The pass-status observer
        // goes to the base class's auto-unregister list instead.
        EventBus.getDefault().register(this);
        addAutoUnregisterObserver(passStatusListener);

        // levelId must be read before initViews, which builds the title from it. Without extras it
        // stays null, so the title is left unset and no request is sent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            levelId = getIntent().getStringExtra("extra1");
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.level_detail_back, R.id.level_detail_medal_show})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.level_detail_back:
                finish();
                break;
            case R.id.level_detail_medal_show:
                showMedal();
                break;
        }
    }

    /**
     * 监听StoryFinishedEvent.
     * @param event 参数event中的passed 为true表示当前通关.
     */
    @Subscribe
    public void onEvent(StoryFinishedEvent event) {
        if (event.enabled) {
            // passCount must equal one less than the scene count. With 5 scenes, a count of 4
            // marks the chapter as passed, sets showMedalNow and posts LevelPassEvent(true).
            // Events with enabled false change nothing.
            if(scenes!= null && scenes.size() > 0 && passCount == scenes.size()-1){
                showMedalNow = true;
                EventBus.getDefault().post(new LevelPassEvent(true));
            }
            // Reset on every enabled event, whether or not the medal condition was met.
            passCount = 0;
            GyLog.d("LevelDetailActivity", "onEvent ------- UpdatePassStatusEvent +  showMedalNow == " + showMedalNow);
            updated = true;
        }

    }

    @Override
    protected void onResume() {
        if (!TextUtils.isEmpty(levelId)) {
            loadLevelDetail();
        }
        super.onResume();
    }
}
