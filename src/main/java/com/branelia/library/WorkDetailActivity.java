/*
 * Shows one published work: its video, author, praise count and a comment thread, whose message
 * input comes from ChatBaseActivity. onCreate reads the mixvideo id, registers a trends observer
 * and wires the views. It then requests the work detail with WorkDetailLoadCallback, while
 * bindWorks fills the header and starts playback. Comments, praise and new messages each go
 * through the story API keyed by that id with their own callback, and sharing builds a URL from
 * the same id. Fullscreen forces landscape and enlarges the video area, and back leaves fullscreen
 * before leaving the screen. Pausing the activity pauses the video, and destroying it releases the
 * player and stops comment playback.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.adapter.ChildMessageAdapter;
import com.branelia.event.TrendsIconObserver;
import com.branelia.network.model.WorksModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ShareUtils;
import com.branelia.util.StringUtils;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.belbebex.sdk.widget.QmVideoPlayerView;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 作品详情
 */
public class WorkDetailActivity extends ChatBaseActivity {
    @ResId(R.id.workdetail_titlebar_back)
    private ImageView backImage;
    @ResId(R.id.workdetail_titlebar_title)
    private TextView titleText;

    @ResId(R.id.top_layout)
    private View topLayout;
    @ResId(R.id.content_layout)
    private View contentLayout;
    @ResId(R.id.bottom_btns_layout)
    private View bottomLayout;
    @ResId(R.id.input_layout)
    private View inputLayout;

    @ResId(R.id.voice_anim)
    private ImageView voiceAnim;

    @ResId(R.id.workdetail_btn_play)
    private ImageView playButton;
    @ResId(R.id.workdetail_btn_fullscreen)
    ImageView fullscreenButton;
    @ResId(R.id.workdetail_seekbar)
    SeekBar seekBar;
    @ResId(R.id.workdetail_videoview)
    QmVideoPlayerView videoPlayer;

    @ResId(R.id.workdetail_child_avatar)
    private ImageView childAvatar;
    @ResId(R.id.vip_avatar)
    private ImageView vipAvatar;
    @ResId(R.id.crown)
    private ImageView crownImage;
    @ResId(R.id.vip_usericon_layout)
    private RelativeLayout vipAvatarLayout;
    @ResId(R.id.workdetail_child_name)
    private TextView childName;
    @ResId(R.id.workdetail_child_worknum)
    private TextView workNumText;
    @ResId(R.id.workdetail_child_zan_layout)
    private View zanLayout;
    @ResId(R.id.workdetail_child_zan_num)
    TextView zanNumText;

    @ResId(R.id.workdetail_comment_title)
    TextView commentTitle;
    @ResId(R.id.listview)
    PullToRefreshListView listView;

    @ResId(R.id.workdetail_btn_comment)
    private ImageView commentButton;
    @ResId(R.id.workdetail_btn_study)
    private ImageView studyButton;
    @ResId(R.id.workdetail_btn_share)
    private ImageView shareButton;

    /**
     * Read from "extra0"; every request and the share URL are keyed by it.
     */
    private String mixvideoId;
    WorksModel worksModel;
    ChildMessageAdapter commentAdapter;

    /**
     * Restarts playback after the seek, which also refreshes the play button.
     */
    final void seekTo(int posi) {
        videoPlayer.seekTo(posi);
        resumePlayback();
    }

    public static void start2(Context context, String mixvideoId) {
        Intent intent = new Intent(context, WorkDetailActivity.class);
        intent.putExtra("extra0", mixvideoId);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }

    /**
     * Must run on the UI thread, since it sets views; a userViplevel above 0 shows the framed
     * avatar with a crown, and any other level shows the plain avatar.
     */
    final void bindWorks(WorksModel wm) {
        worksModel = wm;
        titleText.setText(worksModel.sceneTitle);
        // The empty-string prefix turns the numeric count into text.
        zanNumText.setText("" + worksModel.praisecount);

        videoPlayer.setDataSource(worksModel.videoUrl);
        resumePlayback();

        if (wm.userViplevel > 0) {
            vipAvatarLayout.setVisibility(View.VISIBLE);
            childAvatar.setVisibility(View.GONE);
            ImageProxy.displayAvatar(vipAvatar, wm.userPhoto);
            crownImage.setVisibility(View.VISIBLE);
        } else {
            vipAvatarLayout.setVisibility(View.GONE);
            childAvatar.setVisibility(View.VISIBLE);
            ImageProxy.displayAvatar(childAvatar, wm.userPhoto);
            crownImage.setVisibility(View.GONE);
        }
        childName.setText(wm.userName);
        workNumText.setText(StringUtils.getStringRes(R.string.app_str1085) + wm.pubcount);
    }

    @Override
    public boolean isChildChat() {
        return false;
    }

    /**
     * The refresh flag goes to the callback; the request itself is keyed only by the mixvideo id.
     */
    final void loadComments(boolean refresh) {
        int page = 1;
        if (!refresh) {
            int lines = commentAdapter.getMessages().size();
            page = lines / 10 + 1 + (lines % 10 > 0 ? 1 : 0);
        }
        showLoading(true);
        com.branelia.network2.base.RetrofitClient.getStoryApis().getMixvideoCommentList(mixvideoId).enqueue(new ChildMessageListCallback(this, refresh));
    }
    
    /**
     * Shares the work rather than animating: the URL is AppConfig.baseUrl +
     * "share.jsp?mixvideoId=" + id, and the template's "*" and "#" are replaced by author name and
     * scene title. It does nothing until worksModel is loaded.
     */
    final void startVoiceAnim(){
        if (worksModel != null) {
            String worksUrl = AppConfig.baseUrl + "share.jsp" + "?" + "mixvideoId=" + mixvideoId;
            ShareUtils.shareContent2(this, getResources().getString(R.string.app_name),
                    StringUtils.getStringRes(R.string.app_str1033).replace("*", worksModel.userName).replace("#", worksModel.sceneTitle), null,
                    worksUrl);
        }
    }

    /**
     * The current orientation picks the branch, and hiding fullscreenButton is the marker
     * onBackPressed uses to know fullscreen is on.
     */
    final void toggleFullscreen() {
        ViewGroup.LayoutParams lp = topLayout.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            topLayout.setLayoutParams(lp);
            contentLayout.setVisibility(View.INVISIBLE);
            fullscreenButton.setVisibility(View.INVISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Restores a 360:640 area, e.g. screenWidth 1080 gives 1080*360/640 = 607 after
            // integer division.
            lp.height = AppEnvironment.screenWidth * 360 / 640;
            topLayout.setLayoutParams(lp);
            contentLayout.setVisibility(View.VISIBLE);
            fullscreenButton.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Reads isPlaying at call time, so call it after each start or pause.
     */
    private void updatePlayButton() {
        playButton.setImageResource(videoPlayer.isPlaying() ? R.drawable.workdetail_btn_pause : R.drawable.workdetail_btn_play);
    }

    /**
     * Requests the work detail by id under a loading indicator; onCreate calls it only after
     * initViews, so the views the callback fills are already wired.
     */
    private void stopRecorder() {
        showLoading(true);
        com.branelia.network2.base.RetrofitClient.getStoryApis().getMixvideoDetail(mixvideoId).enqueue(new WorkDetailLoadCallback(this));
    }
    
    /**
     * Requires worksModel to be loaded, because it reads hasPraise; a value of 1 shows a toast and
     * sends nothing.
     */
    final void addPraise() {
        if (worksModel.hasPraise == 1) {
            showToast(StringUtils.getStringRes(R.string.app_str1087));
            return;
        }
        showLoading(true);
        com.branelia.network2.base.RetrofitClient.getStoryApis().addMixvideoPraise(mixvideoId).enqueue(new PraiseCallback(this));
    }

    /**
     * All types send msgContent as a text body; only types 3 and 4 also attach it as a file part
     * named "file", and other types pass a null part.
     */
    @Override
    public void sendMessage(int msgType, String msgContent) {
        showLoading(true);
        okhttp3.MultipartBody.Part multipartPart = null;
        // 类型3、4需要上传文件
        if(msgType == 3 || msgType == 4){
            multipartPart = RetrofitClient.getMultipartBodyPart("file", msgContent);
        }
        okhttp3.RequestBody contentBody = RetrofitClient.getRequestBody(msgContent);
        com.branelia.network2.base.RetrofitClient.getStoryApis().addMixvideoComment(mixvideoId, msgType, contentBody, multipartPart).enqueue(new CommentSubmitCallback(this)); 
    }

    @Override
    public ImageView getVoiceAnimView() {
        return voiceAnim;
    }

    @Override
    public void initViews() {
        super.initViews();
        
        // The input bar starts hidden while the bottom buttons show; handleMenuClick swaps the
        // two.
        inputLayout.setVisibility(View.GONE);
        
        backImage.setOnClickListener(new BackButtonClickListener(this));
        zanLayout.setOnClickListener(new ControlBarClickListener(this));
        commentButton.setOnClickListener(new MenuClickListener(this));
        studyButton.setOnClickListener(new WatchSceneClickListener(this));
        shareButton.setOnClickListener(new ActionBarClickListener(this));

        ViewGroup.LayoutParams lp = topLayout.getLayoutParams();
        // Gives the video area the same 360:640 height used when fullscreen is left.
        lp.height = AppEnvironment.screenWidth * 360 / 640;
        topLayout.setLayoutParams(lp);

        videoPlayer.setVideoPlayerListener(new PlayerEventListener(this));

        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener2(this, seekBar));
        playButton.setOnClickListener(new PlayPauseClickListener2(this));

        fullscreenButton.setOnClickListener(new ControlsHideClickListener(this));

        childAvatar.setOnClickListener(new WorkDetailAuthorClickListener(this));
        vipAvatarLayout.setOnClickListener(new WorkDetailAvatarClickListener(this));

        commentAdapter = new ChildMessageAdapter(this);
        listView.setAdapter(commentAdapter);
        listView.setOnRefreshListener(new WorkDetailRefreshListener(this));
    }

    private boolean touchedOutside = false;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(inputLayout.getVisibility() == View.VISIBLE){
            if(ev.getAction() == MotionEvent.ACTION_DOWN){
                int[] location = new int[2] ;
                inputLayout.getLocationOnScreen(location);
                if(ev.getRawY() < location[1]){
                    touchedOutside = true;
                    handleMenuClick(false);
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    
    /**
     * Keeps exactly one of the input bar and the bottom buttons visible: true shows the input bar.
     */
    final void handleMenuClick(boolean needs){
        inputLayout.setVisibility(needs ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(!needs ? View.VISIBLE : View.GONE);
    }

    private TrendsIconObserver observer = new WorkDetailTrendsListener(this); 
    /**
     * When true, the next resumePlayback rewinds to the start and clears the flag.
     */
    boolean needsReset = false;
	boolean paused = false;
    /**
     * Pauses the video and refreshes the play icon; onPause calls it.
     */
    public void initTrendsFragments() {
        if (videoPlayer != null) {
            videoPlayer.pause();
            updatePlayButton();
        }
    }

    /**
     * The null check covers calls after onDestroy has released the player.
     */
    final void resumePlayback(){
    	if(videoPlayer != null){
	    	if (needsReset) {
	            needsReset = false;
	            videoPlayer.seekTo(0L);
	        }
    		videoPlayer.start();
    		updatePlayButton();
    	}
    }

    /**
     * A hidden fullscreen button means fullscreen is on, so back first returns to portrait and
     * only a second back leaves.
     */
    @Override
    public void onBackPressed() {
    	if(fullscreenButton.getVisibility() != View.VISIBLE){
    		toggleFullscreen();
    	}else{
            super.onBackPressed();
    	}
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_detail);
        Injector.inject(this);

        mixvideoId = getIntent().getStringExtra("extra0");

        // The observer is handed to a base activity helper for registration.
        addAutoUnregisterObserver(observer);
        initViews();
        
        stopRecorder();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, and the comment adapter is told to stop
        // its own playback.
        if(videoPlayer != null){
        	videoPlayer.release();
        	videoPlayer = null;
        }
        if(commentAdapter != null){
    		commentAdapter.stopPlayback();
        }
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	if(videoPlayer != null){
    		initTrendsFragments();
    	}
    }
}
