/*
 * Plays one scene's video with a bottom control bar, captions, a collect toggle and a one-time
 * novice guide, and reports watch time and analytics. onViewCreated reads the scene id from the
 * arguments and looks up the cached scene, then setupViews, setupProgress and playVideo run in
 * that order. Playback state is shared through finished, playPosition and the seek bar, which
 * HDVideoView updates through the progress, complete and pause callbacks. Controls hide 3 s after
 * showControls through the fragment handler. onDestroy uploads the watched seconds and an exit
 * event before releasing the player.
 */
package com.branelia.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.analytics.Analytics;
import com.branelia.event.BooleanObserver20;
import com.branelia.event.NotifyManager;
import com.branelia.library.WatchTvActivity;
import com.branelia.manager.LessonCacheManager;
import com.branelia.manager.NoviceGuideManager;
import com.branelia.manager.SceneCacheManager;
import com.branelia.network.api.SceneApi;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.upload.UploadTaskManager;
import com.branelia.upload.UploadWatchTimeTask;
import com.branelia.util.AnimUtils;
import com.branelia.util.TimeFormatUtils;
import com.branelia.widget.HDVideoView;
import com.branelia.widget.WatchNoticeWindow;
import com.belbebex.guaeng.R;
import com.belbebex.sdk.utils.DiskCache;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.HashMap;
import java.util.Map;

public class WatchFragment extends BaseStudyFragment implements HDVideoView.OnVideoProgressListener,
        HDVideoView.OnVideoCompleteListener, HDVideoView.OnVideoPauseListener, HDVideoView.OnVideoErrorListener {
    @ResId(R.id.video)
    HDVideoView videoView;
    @ResId(R.id.watchfragment_bottommenus)
    View bottomMenus;
    @ResId(R.id.watchfragment_swap_language)
    ImageView swapLanguageButton;
    @ResId(R.id.watchfragment_playvideo)
    ImageView playButton;
    @ResId(R.id.watchfragment_progress)
    SeekBar progressBar;
    @ResId(R.id.watchfragment_videotime)
    private TextView videoTimeText;
    @ResId(R.id.mainlayout)
    private RelativeLayout mainLayout;
    int playPosition ;
    HDSceneInfoResponse sceneResponse;
    HDSceneInfoModel sceneInfo;
    @ResId(R.id.watchtv_collect)
    ImageView collectButton;
    boolean collected;
    private com.danikula.videocache.CacheListener downloadListener;

    private void setupViews() {
    	((WatchTvActivity)getActivity()).showHintForTab(true,1);
        showControls();
        // isCollect == 1 marks the scene as already collected, and any other value shows the
        // uncollected icon.
        if (sceneResponse.hdStoryInfoModel.isCollect == 1) {
        	collected = true;
        	collectButton.setImageResource(R.drawable.watchtv_collect);
        }else{
        	collected = false;
        	collectButton.setImageResource(R.drawable.watchtv_collect_no);
        }
        videoView.setOnClickListener(new WatchPlayToggleClickListener(this));
        collectButton.setOnClickListener(new CollectToggleClickListener(this));
        swapLanguageButton.setOnClickListener(new CaptionToggleClickListener(this));
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        bottomMenus.setOnClickListener(new NoOpClickListener(this));
        // setupProgress also starts playback, so it must stay last here.
        setupProgress();
    }

    private void updatePlayIcon() {
        playButton.setImageResource(videoView.isPlaying() ? R.drawable.watchtv_pausevideo : R.drawable.watchtv_playvideo);
    }

    /**
     * Mode 2 shows the watchtv_ch icon, and any other value shows the pressed variant.
     */
    int subtitleMode = 1;
    final void updateSubtitleIcon() {
        swapLanguageButton.setImageResource(subtitleMode == 2 ? R.drawable.watchtv_ch : R.drawable.watchtv_ch_pressed);
    }

    private void setupProgress() {
        // The bar counts whole seconds, matching onVideoProgress, which divides the millisecond
        // position by 1000.
        progressBar.setMax(sceneInfo.duration);
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        progressBar.setOnSeekBarChangeListener(new SeekBarListener2(this, progressBar));

        // 设置时长时间
    	videoTimeText.setText(TimeFormatUtils.formatMinutesSeconds(sceneInfo.getDuration()));
        videoView.setOnVideoCompleteListener(this);
        videoView.setOnVideoPauseListener(this);
        videoView.setOnVideoProgressListener(this);
        videoView.setOnVideoErrorListener(this);
        // Captions start off, and setupCaptions may turn them on for version 2 scenes.
        videoView.showCaption(false, false);
        playVideo();
    }

	@Override
	public void initView() {
		showHintView();
	}	
	

    private void playVideo() {
        videoView.setOnVideoPrerparedListener(new VideoPreparedListener(this));
        String url = sceneResponse.getSceneInfoModel().getExReadUrl();
        videoView.setVideoPath(url, sceneResponse.getSceneInfoModel().exReadSize, true);

        if (sceneResponse.getSceneInfoModel().version == 2) {
            setupCaptions();
        }

        // When caching is on and the URL is not yet on disk, playback does not start here: a
        // buffer listener is registered for this URL and the host shows 0% loading. Otherwise the
        // secondary bar is filled to max and togglePlayback starts the idle player.
        if (AppConfig.useVideoCache && !DiskCache.getInstance().isCached(url)) {
            if (downloadListener != null) {
                DiskCache.getInstance().registerGlobalListener(downloadListener);
            }
            downloadListener = new BufferProgressListener(this);
            DiskCache.getInstance().registerUrlListener(downloadListener, url);
            WatchTvActivity watchActivity = (WatchTvActivity) getActivity();
            if (watchActivity != null) {
                watchActivity.showLoadingPercent(0);
            }
        } else {
            progressBar.setSecondaryProgress(progressBar.getMax());
            togglePlayback();
        }
    }

    private void setupCaptions() {
        videoView.setCaptions(sceneResponse.hdCaptionModels);
        if (sceneResponse.getSceneInfoModel().hasEnglishSubtitle == 1) {
            videoView.showCaption(false, true);
        }else{
        	videoView.showCaption(true,true);
        }
    }

    /**
     * 切换视频播放状态
     */
    final void togglePlayback() {
        // Does nothing before the scene is loaded and only shows a toast when the scene has no
        // read URL. Otherwise it pauses a playing video or resumes an idle one.
        if (sceneInfo == null)
            return;
        String readUrl = sceneInfo.getExReadUrl();
        if (TextUtils.isEmpty(readUrl)) {
            showToast(R.string.story_cannot_be_watch);
        } else {
            if (videoView.isPlaying()) {
                pausePlayback();
            } else {
                resumePlayback();
            }
        }
    }

    /**
     * 显示控制按钮, 并设置隐藏定时器
     */
    final void showControls() {
        // Cancelling first means each call restarts the 3000 ms countdown instead of queuing a
        // second hide.
        cancelHideControls();
        getHandler().postDelayed(hideControlsRunnable, 3000L);
    }

    /**
     * 取消隐藏控制按钮的定时器
     */
    final void cancelHideControls() {
        getHandler().removeCallbacks(hideControlsRunnable);
    }

    final void hideControls() {
    	// The handler can fire after the fragment is detached, when getActivity is null, so the
    	// hide is skipped then.
    	if (getActivity() == null) {
    		return;
    	}
    	cancelHideControls();
    		// Observers get false here and true in showHintView. The bar slides down by the px_84
    		// dimension over 500 ms.
    		NotifyManager.notifyObservers(BooleanObserver20.class, false);
    		AnimUtils.translate(500, bottomMenus, 0, 0, 0,
    				(int) getActivity().getResources().getDimension(R.dimen.px_84), new MenuAnimationListener(this));
    }

    public boolean isFinished() {
        return finished;
    }


    final void seekAndResume(int seekTo) {
        videoView.seekTo(seekTo);
        resumePlayback();
    }

    public void resumePlayback() {
        if (videoView != null) {
            // After a completed run the player is rewound to 0 before starting, so playing again
            // begins at the start.
            if (finished) {
                finished = false;
                videoView.seekTo(0);
            }
            videoView.startVideo(-1);
            updatePlayIcon();
        }
    }

    public void pausePlayback() {
    	if (videoView != null) {
    		videoView.pauseVideo();
    		updatePlayIcon();
    	}
    }

    public void showHintView() {
        // Slides the bar back up from px_84 to 0 over 500 ms, the reverse of hideControls.
        NotifyManager.notifyObservers(BooleanObserver20.class, true);
        AnimUtils.translate(500, bottomMenus, 0, 0, (int) getResources().getDimension(R.dimen.px_84), 0,
                new WatchAnimationListener(this));
    }

    boolean seekPending;

    DialogInterface.OnDismissListener dialogDismissListener = new WatchDialogDismissListener(this);

    private Runnable hideControlsRunnable = new HideMenuTask(this);

    private ValueAnimator fadeInAnimator;
    private ValueAnimator fadeOutAnimator;
    private boolean overAnimPlaying = false;
    private ObjectAnimator overAnimatorX;
    private ObjectAnimator overAnimatorY;
    private View noticeView;
    private RelativeLayout tipLayout ;
    private ImageView tipImage;
    ImageView tipArrow;
    private Runnable overAnimRunnable = new WatchGoListenRunnable(this);

    private void hideNoticeViews() {
        if (noticeView != null) {
        	noticeView.setVisibility(View.GONE);
        	tipLayout.setVisibility(View.GONE);
        	tipImage.setVisibility(View.GONE);
        	tipArrow.setVisibility(View.GONE);
        }
    }

    /**
     * 取消动画
     */
    final void resetOverAnim() {
    	// Cancelling happens only while overAnimPlaying is set. fadeOutAnimator, the pending
    	// overAnimRunnable and both ObjectAnimators are cleared only when fadeInAnimator is
    	// non-null. While the flag is set, noticeView is removed from mainLayout either way. The
    	// notice views are hidden even when nothing was playing.
    	if (overAnimPlaying) {
    		if (fadeInAnimator != null) {
    			fadeInAnimator.cancel();
    			fadeInAnimator = null;
    			if (fadeOutAnimator != null) {
    				fadeOutAnimator.cancel();
    				fadeOutAnimator = null;
    				
    				getHandler().removeCallbacks(overAnimRunnable);
    				if (overAnimatorX != null) {
    					overAnimatorX.cancel();
    					overAnimatorX = null;
    				}
    				if (overAnimatorY != null) {
    					overAnimatorY.cancel();
    					overAnimatorY = null;
    				}
    			}
    		}
    		
    		mainLayout.removeView(noticeView);
    		overAnimPlaying = false;
    	}
    	hideNoticeViews();
    }

    /**
     * One-shot guard: showWatchOverAnim runs its body at most once per fragment instance, since
     * nothing in this class sets it back to true.
     */
    private boolean canShowWatchOver = true;

    /**
     * 显示观看完毕后动画
     */
    private void showWatchOverAnim() {
        if (!canShowWatchOver) {
            return;
        }
        canShowWatchOver = false;
        GyLog.d("WatchFragment", "watchOverAnim");
        // The flag is set before the request, so the resetOverAnim call on each progress tick can
        // clear the animation once playback moves again.
        overAnimPlaying = true;
        long sceneId = LessonCacheManager.getInstance().getCurScene().getSceneId();

        // Reports the current scene to the server with the fixed arguments "01", an empty string
        // and 0.0, and AddStarCallback2 handles the reply.
        RetrofitClient.getStoryApis().addGrowcount(sceneId, "01", "", 0.0F).enqueue(new AddStarCallback2(this));
    }

    final void collectScene() {
        if (sceneInfo == null)
            return;
        showLoading(true);
        // The scene id is sent as a decimal string.
        SceneApi.saveCollection("" + sceneInfo.sceneId, new CollectCallback(this));
    }


    final void uncollectScene() {
        if (sceneInfo == null)
            return;
        showLoading(true);
        SceneApi.removeCollection("" + sceneInfo.sceneId, new CancelCollectCallback(this));
    }

    private boolean finished = false;
    /**
     * These counters limit each analytics event to one send per fragment instance.
     */
    private int completeReportCount = 0;
    private int exitReportCount = 0;
    boolean readyToPlay = true;
    int sessionCount = 0;
    boolean languageSwapped = false, guideShown = false;
    /**
     * Set when playback reaches the end, and the exit event reports it as "wz".
     */
    private boolean watchedToEnd = false;

    /**
     * Makes the pass-status update in onVideoComplete happen once, even if the video completes
     * several times.
     */
    boolean completeHandled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionCount = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_watch, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);
        ((WatchTvActivity)getActivity()).showLoadingFrog(true, "WatchFragment");
        // The scene id arrives as "extra0" and must already be in SceneCacheManager, because the
        // response is used right away.
        long sceneId = getArguments().getLong("extra0");
        sceneResponse = SceneCacheManager.getInstance().getSceneInfo(sceneId);
        sceneInfo = sceneResponse.getSceneInfoModel();
        setupViews();
    }

    @Override
    public void onDestroy() {
        getHandler().removeCallbacks(hideControlsRunnable);
        // Watch time is uploaded only if the player actually played. The seconds round up past 500
        // ms and never go below 1: 12600 ms gives 12 and then 13, 12400 ms stays 12, and 300 ms
        // gives 1.
        if (sceneInfo != null && videoView != null && videoView.isHasPlayed()) {
        	int seconds = videoView.getCurPlayTime() / 1000;
        	if (seconds == 0 || videoView.getCurPlayTime() % 1000 > 500) {
        		seconds += 1;
        	}
        	UploadWatchTimeTask task = new UploadWatchTimeTask(sceneInfo.sceneId, seconds);
        	UploadTaskManager.getInstance().addTask(task);

            // The exit event carries the scene id, whether watching is unlocked, and whether the
            // end was reached.
            if (exitReportCount == 0) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("id", String.valueOf(sceneInfo.sceneId));
                map.put("in", ((WatchTvActivity) getActivity()).isWatchUnlocked() ? "1" : "0");//观看解锁状态
                map.put("wz", watchedToEnd ? "1" : "0");
                Analytics.getInstance().onEvent("hb_ac5", map);
                exitReportCount++;
            }
        }
        // The player is released and nulled here, which is why resumePlayback and pausePlayback
        // check for null.
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (downloadListener != null) {
            DiskCache.getInstance().registerGlobalListener(downloadListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
        videoView.showBufferWaiting(true, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.showBufferWaiting(true, false);
    }

    @Override
    public void onVideoComplete() {
        GyLog.d("-----finishanim");
        cancelHideControls();
        // The host's pass status is set to 2 only on the first completion, and only if watching is
        // still locked or AppConfig.forcePassUpdate is on.
        if (!completeHandled) {
            if (!((WatchTvActivity)getActivity()).isWatchUnlocked() || AppConfig.forcePassUpdate) {
            	((WatchTvActivity)getActivity()).updatePassStatus(2);
            }
            completeHandled = true;
        }
        // finished is still false on the first completion, so the watch-over step runs before the
        // flag is set below.
        if (!finished) {
            showWatchOverAnim();
        }
        // Set before the report, so the completion event always sends "wz" as "1".
        watchedToEnd = true;
        if (completeReportCount == 0) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", String.valueOf(sceneInfo.sceneId));
            map.put("in", ((WatchTvActivity) getActivity()).isWatchUnlocked() ? "1" : "0");//观看解锁状态
            map.put("wz", watchedToEnd ? "1" : "0");
            Analytics.getInstance().onEvent("hb_ac5", map);
            completeReportCount++;
        }
        finished = true;

        // The view rewinds to 0 and pauses. The next resumePlayback sees finished and seeks to 0
        // again before starting.
        videoTimeText.setText("0:00");
        videoView.seekTo(0);
        progressBar.setProgress(0);
        pausePlayback();

    }

    @Override
    public void onVideoError(MediaPlayer mp, int what, int extra) {

    }

    @Override
    public void onVideoPause() {
        updatePlayIcon();
    }

    @Override
    public void onVideoProgress(int curPosition) {
    	// Every progress tick clears any running watch-over animation, so it disappears as soon as
    	// playback moves.
    	resetOverAnim();
    	playPosition = curPosition;
        // Position is in milliseconds, and the text counts down the remaining whole seconds. E.g.
        // duration 90 and position 30500 give bar 30 and 60 seconds left.
        progressBar.setProgress(curPosition / 1000);
        videoTimeText.setText(TimeFormatUtils.formatMinutesSeconds(sceneInfo.getDuration()-curPosition/1000));
        GyLog.d("WatchFragment","pos == "+curPosition);
        //此条件只会执行一次，此页面播放视频7s的时候触发
        if (curPosition / 1000 == 7 && !guideShown ) {
            WatchTvActivity activity = (WatchTvActivity) getActivity();

            if (NoviceGuideManager.getInstance().isNoviceGuide() && !guideTriggered) {
            		guideTriggered = true;
                    if (videoView.isPlaying()) {
                        pausePlayback();
                    }
                    // While the guide window is open, the host's buttons are disabled and the
                    // video is paused. The dismiss listener gets both this fragment and the
                    // activity.
                    activity.setButtonsEnabled(false);
                    WatchNoticeWindow.showNoticeWindow(activity, null, new PopupDismissListener(this, activity));

            }
           
        }
    }
    private boolean guideTriggered = false;

}
