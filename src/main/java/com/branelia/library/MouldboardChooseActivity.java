/*
 * Lets the user pick a sharing template for a mixed video. onCreate takes the current scene and
 * lesson from LessonCacheManager, builds a share URL from the video id, renders it as a 240-pixel
 * QR bitmap, fills a horizontal RecyclerView and requests share page data from the story API. The
 * back key can be suppressed through blockBack, and the share observer is registered for automatic
 * removal.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.branelia.AppConfig;
import com.branelia.event.IntegerObserver3;
import com.branelia.manager.LessonCacheManager;
import com.branelia.manager.NoviceGuideManager;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.MouldboardModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.branelia.widget.recyclerview.RVItemDecoration;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.cyrerex.zxing.ZxingUtils;

import java.util.ArrayList;

public class MouldboardChooseActivity extends BaseFragmentActivity {
    
    @ResId(R.id.mouldboard_rv) private RecyclerView boardRecycler;
    @ResId(R.id.close_img) private ImageView closeButton;
    @ResId(R.id.mouldboard_preview_img) private ImageView previewImage;
    MouldboardAdapter boardAdapter;
    
    ArrayList<MouldboardModel> boards = new ArrayList<MouldboardModel>();
    HDSceneInfoModel sceneInfo;
    private HDLessonInfoModel lessonInfo;
    
    private String mixVideoId;
    private String shareUrl;
    /**
     * Bitmap built in onCreate from shareUrl; stays null when there is no intent.
     */
    Bitmap qrCode;
    
    String shareTitle;
    /**
     * Read from NoviceGuideManager in onCreate, only when an intent is present.
     */
    boolean isNoviceGuide = false;
    
    private IntegerObserver3 observer = new MouldboardShareCallback(this);
    
    /**
     * When true, onBackPressed ignores the back key entirely.
     */
    boolean blockBack = false;
    
    /**
     * Requires sceneInfo to be read first, because the adapter is built with it.
     */
    private void initViews(){
        closeButton.setOnClickListener(new MouldboardChooseFinishListener(this));
        previewImage.setOnClickListener(new MouldboardChooseWatchListener(this));
        
        boardAdapter = new MouldboardAdapter(this, this, sceneInfo);
        boardAdapter.setItemClickListener(new MouldboardChooseItemListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        boardRecycler.setLayoutManager(layoutManager);
        // The dimension is truncated to whole pixels for the item spacing.
        boardRecycler.addItemDecoration(new RVItemDecoration((int)(this.getResources().getDimension(R.dimen.px_30))));
        boardRecycler.setAdapter(boardAdapter);
    }
    
    /**
     * The video id goes under "extra0" and the share title under "extra1"; onCreate reads both
     * back.
     */
    public static void start(Context context, String mixVideoId, String shareTitle){
        Intent intent = new Intent(context, MouldboardChooseActivity.class);
        intent.putExtra("extra0", mixVideoId);
        intent.putExtra("extra1", shareTitle);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }
    
    /**
     * The loading indicator is shown before the request is queued, so the callback is what ends
     * it.
     */
    private void loadShareData(){
        this.showLoading(true);
        RetrofitClient.getStoryApis().getSharepage_v6().enqueue(new MouldboardLoadCallback(this));
    }
    
    @Override
    public void onBackPressed() {
        if (blockBack){
            return;
        }
        super.onBackPressed();
    }
    
    @Override
    protected void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_mouldboard_choose);
        Injector.inject(this);
        sceneInfo = LessonCacheManager.getInstance().getCurScene();
        lessonInfo = LessonCacheManager.getInstance().getCurLessonDetail();
        if (getIntent() != null){
            mixVideoId = getIntent().getStringExtra("extra0");
            shareTitle = getIntent().getStringExtra("extra1");
            // The video id is appended as the value of the mixvideoId query parameter.
            shareUrl = AppConfig.WEB_BASE_URL + "share.jsp?mixvideoId=" + mixVideoId;
            qrCode = ZxingUtils.createQrcodeBitmap(this, 240, shareUrl);
            isNoviceGuide=NoviceGuideManager.getInstance().isNoviceGuide();
        }
        initViews();
        loadShareData();
        
        addAutoUnregisterObserver(observer);
    }
}
