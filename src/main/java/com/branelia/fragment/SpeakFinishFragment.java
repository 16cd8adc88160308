/*
 * Shows the result screen after a speaking lesson. When the view is created it reads the scene
 * response, current scene and lesson detail from LessonCacheManager, scores the recording, shows
 * the score as digit images, uploads it and marks the lesson completed. If the new score beats the
 * stored best and reaches 8, it also shows the coin bonus, plays a frame animation and schedules a
 * medal. Preview and share taps go through handleAction, which plays or shares an existing result
 * or asks for one to be generated. LoadingEvent and MedalDialogEvent are posted false when the
 * view is created and true when it is destroyed.
 */
package com.branelia.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppInstance;
import com.branelia.event.EventBus;
import com.branelia.event.LessonProgressEvent;
import com.branelia.event.LoadingEvent;
import com.branelia.event.MedalDialogEvent;
import com.branelia.event.MusicSwitch;
import com.branelia.library.WatchVideoActivity;
import com.branelia.manager.LessonCacheManager;
import com.branelia.network.api.LessonApi;
import com.branelia.network.api.UploadApi;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.statistics.BuyEventIds;
import com.branelia.statistics.StatisticsManager;
import com.branelia.task.SpeakEvaluateTask;
import com.branelia.upload.UploadScoreTask;
import com.branelia.utils.AppUtils;
import com.branelia.utils.FileUtils;
import com.branelia.utils.ResUtils;
import com.branelia.utils.ScoreUtils;
import com.branelia.utils.ShareUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class SpeakFinishFragment extends BaseFragment {
	@ResId(R.id.guabianim)
	ImageView animImage;

	@ResId(R.id.speakfinish_addgubi)
	private LinearLayout addGubiLayout;

	@ResId(R.id.speakfinish_addnum)
	private TextView addNumText;

	@ResId(R.id.speakfinish_score_layout)
	private LinearLayout scoreLayout;

	@ResId(R.id.speakfinish_drop)
	private ImageView dropImage;

	@ResId(R.id.speakfinish_preview)
	private ImageView previewImage;

	@ResId(R.id.speakfinish_share)
	private ImageView shareImage;

	@ResId(R.id.speakfinish_create_progress_layout)
	private View createProgressLayout;

	@ResId(R.id.speakfinish_create_progress)
	private ImageView createProgressImage;

	/**
	 * Supplies addMoney for the bonus display and the lesson list whose matching entry receives
	 * the new best score.
	 */
	private HDSceneInfoResponse sceneInfoResponse;

	HDSceneInfoModel sceneInfo;

	HDLessonInfoModel lessonInfo;

	/**
	 * Set by calculateScore to the one-decimal score; the upload, the mix-video request and the
	 * digit display all use this same value.
	 */
	private float speakScore;

	/**
	 * Kept in a field so onDestroyView can cancel a generation still running when the view goes
	 * away.
	 */
	private SpeakEvaluateTask evaluateTask;

	/**
	 * Preview plays this path directly only when it is non-empty and the file exists.
	 */
	String videoPath;

	/**
	 * When non-empty, share uses this id at once instead of requesting a new mix.
	 */
	String mixVideoId;

	long timestamp;

	SpeakPartFragment speakPartFragment;

	String tempPath;

	/**
	 * Once true, preview skips the evaluation task and plays videoPath.
	 */
	boolean videoGenerated = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_speakfinish, null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels pending generation before the events below undo the false values posted in
		// onViewCreated.
		getParentActivity().cancelTask(evaluateTask);
		EventBus.post(LoadingEvent.class, true);
		EventBus.post(MedalDialogEvent.class, true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run before showFinishResult, which uses the injected views.
		Injector.inject(this, view);
		// All three cache values must be present before this screen opens, because
		// showFinishResult reads lessonInfo and sceneInfoResponse without null checks.
		sceneInfoResponse = LessonCacheManager.getInstance().getSceneInfoResponse();
		sceneInfo = LessonCacheManager.getInstance().getCurScene();
		lessonInfo = LessonCacheManager.getInstance().getCurLessonDetail();
		showFinishResult();
		EventBus.post(LoadingEvent.class, false);
		EventBus.post(MedalDialogEvent.class, false);
	}

	private void showFinishResult() {
		if (sceneInfo != null) {
			// Logs the finish event with the scene title, or with an empty label when no scene is
			// cached.
			StatisticsManager.getInstance().onEvent((BaseFragmentActivity) getActivity(), BuyEventIds.SPEAK_FINISH, sceneInfo.title);
		} else {
			StatisticsManager.getInstance().onEvent((BaseFragmentActivity) getActivity(), BuyEventIds.SPEAK_FINISH, "");
		}

		dropImage.setOnClickListener(new DropClickListener(this));
		previewImage.setOnClickListener(new PreviewClickListener(this));
		shareImage.setOnClickListener(new ShareClickListener(this));
		getView().setOnClickListener(new RootClickListener(this));

		// 按录音评分计算成绩
		float oriScore = lessonInfo.score;
		// oriScore is read before calculateScore because calculateScore raises lessonInfo.score.
		// For example, with a stored 7.5 and a new 8.2 the bonus shows; with a stored 8.5 and a
		// new 8.2 it does not.
		float score = calculateScore();

		// 只有达到8分以上的才有得奖
		if (score > oriScore && score >= 8.0F) {
			// 添加鼓币的效果显示
			showAddNum(sceneInfoResponse.addMoney);
			// 启动动画
			animImage.setVisibility(View.VISIBLE);
			// The cast requires the image's drawable to be an AnimationDrawable; the null check
			// covers an image with no drawable.
			AnimationDrawable animationDrawable = (AnimationDrawable) animImage.getDrawable();
			if (animationDrawable != null) {
				animationDrawable.start();
			}
			// The medal is scheduled 1.5 seconds after the animation starts.
			getHandler().postDelayed(new ShowMedalRunnable(this), 1500);
		}
		// 显示录音分数
		showScoreDigits(String.valueOf(score));
		// 上传成绩到服务器
		uploadScore();

		// The completed flag is set after the upload has been started.
		lessonInfo.studyCompleted = true;

		EventBus.post(LessonProgressEvent.class, true);
		EventBus.post(MusicSwitch.class, true);

		// 更新成绩到列表
		for (HDLessonInfoModel tmp : sceneInfoResponse.hdLessonInfoModels) {
			// Copies the best score into the matching entry of the cached lesson list.
			if (tmp.lessonId.equals(lessonInfo.lessonId)) {
				tmp.score = lessonInfo.score;
			}
		}
	}

	/**
	 * 显示生成视频的进度
	 */
	private void updateProgress(int total, int process) {
		GyLog.d("MakeMp4Utils updateMakeMp4Progress:" + total + "/" + process);
		// The dimension is cast to int before multiplying, then divided as an integer, so total
		// must be non-zero. For example, px_140 at 140 px with process 50 and total 100 gives 70.
		int width = (int) getResources().getDimension(R.dimen.px_140) * process / total;
		createProgressImage.getLayoutParams().width = width;
		// Setting the params again makes the layout apply the new width.
		createProgressImage.setLayoutParams(createProgressImage.getLayoutParams());
		createProgressLayout.postInvalidate();
	}

	/**
	 * 设置生成视频时的进度显示
	 */
	private void setCreateProgressVisible(boolean visible, boolean reset) {
		createProgressLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (reset) {
			// Resetting computes 0 of 100, which gives a width of 0.
			updateProgress(100, 0);
		}
	}

	/**
	 * 处理合成按钮, 0 为预览, 1 为分享
	 */
	private void handleAction(int action) {
		// The checks run in this order: play an existing local file, share an existing mix id,
		// otherwise generate (preview) or request a mix (share).
		if (action == 0 && !TextUtils.isEmpty(videoPath) && FileUtils.isFileExist(videoPath)) {
			watchVideo(videoPath);
		} else if (action == 1 && !TextUtils.isEmpty(mixVideoId)) {
			shareVideo(mixVideoId);
		} else {
			if (action == 0) {
				if (!videoGenerated) {// 如果还没有生成合成的视频则请求生成
					showLoading(true);
					setCreateProgressVisible(true, true);
					// The task is stored in evaluateTask so onDestroyView can cancel it.
					evaluateTask = new SpeakEvaluateTask(sceneInfo.sceneId, lessonInfo, AppUtils.getCacheDir(), new EvaluateCallback(this));
					evaluateTask.execute();
				} else {
					// With videoGenerated true, this plays videoPath without the existence check
					// applied above.
					watchVideo(videoPath);
				}
			} else {
				showLoading(true);
				// The action is passed to the callback along with the rounded speakScore.
				LessonApi.requestMixVideo(sceneInfo.sceneId, lessonInfo.lessonId, speakScore, new PlayVideoCallback(this, action));
			}
		}
	}

	/**
	 * 更新得分值
	 */
	private float calculateScore() {
		// 计算得分
		ScoreUtils.computeCaptionScores(lessonInfo, lessonInfo.hdCaptionModels);
		// The lesson score is derived from the caption scores computed just above.
		speakScore = ScoreUtils.getLessonScore(lessonInfo);
		// Formatting to one decimal and parsing back keeps the stored, shown and uploaded score
		// identical.
		speakScore = Float.parseFloat(ScoreUtils.formatDecimal(speakScore, 1));
		// Only a higher score replaces the stored best, so a weaker attempt never lowers it.
		if (speakScore > lessonInfo.score) {
			lessonInfo.score = speakScore;
		}
		lessonInfo.reset();
		// The detail is saved under the scene id after reset, so the cache holds the reset lesson
		// with its best score.
		LessonCacheManager.getInstance().saveLessonDetail(sceneInfo.sceneId, lessonInfo);
		return speakScore;
	}

	/**
	 * 显示获得的鼓币数量
	 */
	private void showAddNum(int gubiNum) {
		// For example, an addMoney of 5 displays "+5".
		addNumText.setText("+" + gubiNum);
		addGubiLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 分享合成后的视频给好友
	 * 
	 * @param mixvideoId
	 *            合成后的视频id
	 */
	private void shareVideo(String mixvideoId) {
		String title = getActivity().getResources().getString(R.string.app_name);
		String txtSpeak = ResUtils.getString(R.string.app_str1033);
		String txtWithName;
		try {
			// '*' becomes the default child's name; if getting it throws any exception, the user's
			// name is used instead.
			txtWithName = txtSpeak.replace("*", AppInstance.getInstance().getUserInfo().getDefaultChildren().getChildrenName());
		} catch (Exception e) {
			txtWithName = txtSpeak.replace("*", AppInstance.getInstance().getUserInfo().name);
		}

		// '#' in the text is replaced by the scene title.
		String desc = txtWithName.replace("#", sceneInfo.title);

		String mixVideoPath = "http://share.example:8081/video/share.jsp?mixvideoId=" + mixvideoId;
		// The shared target is the share page address with the mix id appended as a query
		// parameter.
		ShareUtils.share(getActivity(), title, desc, mixVideoPath);
	}

	/**
	 * 上传成绩到服务器
	 */
	private void uploadScore() {
		// 上传成绩
		// 上传信息格式: 内容|评分_内容|评分
		StringBuffer strSentence = new StringBuffer();
		// Null captions and non-speaking lines are skipped. For example, "Hello" scored 80 and
		// "Bye" scored 60 give "Hello|80_Bye|60"; a lesson with no speaking lines sends an empty
		// string.
		for (HDCaptionModel tmpCaption : lessonInfo.hdCaptionModels) {
			if (tmpCaption != null && tmpCaption.isSpeakLine()) {
				if (strSentence.length() > 0) {
					strSentence.append("_");
				}
				strSentence.append(tmpCaption.getContent());
				strSentence.append("|");
				strSentence.append(tmpCaption.speakAverWordScore);
			}
		}

		String strCaptionIds = strSentence.toString();
		// The task is built from the same values as the request and handed to the callback.
		UploadScoreTask uploadTask = new UploadScoreTask(sceneInfo.sceneId, lessonInfo.lessonId, speakScore, strCaptionIds);
		// The loading indicator is shown before the request is sent.
		showLoading(true);
		UploadApi.uploadScore(sceneInfo.sceneId, lessonInfo.lessonId, speakScore, strCaptionIds, new UploadCallback(this, uploadTask));
	}

	/**
	 * 打开视频播放页面播放视频
	 * 
	 * @param videoPath
	 *            视频路径
	 */
	final void watchVideo(String videoPath) {
		WatchVideoActivity.start(getActivity(), videoPath, true);
	}

	/**
	 * 显示分数字符
	 */
	private void showScoreDigits(String scoreDigits) {
		// Clearing first lets repeated calls replace the digits instead of adding to them.
		scoreLayout.removeAllViews();
		// For example, "8.5" adds a wide 8, a narrow dot and a wide 5. Any other character, such
		// as '-', becomes a narrow transparent gap.
		char[] scoreDigit = scoreDigits.toCharArray();
		for (int i = 0; i < scoreDigit.length; i++) {
			ImageView digit = new ImageView(getActivity());
			LinearLayout.LayoutParams param = null;
			switch (scoreDigit[i]) {
				case '1':
					digit.setImageResource(R.drawable.speakfinish_1);
					param = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_100), (int) getResources().getDimension(R.dimen.px_98));
					break;
				case '2':
					digit.setImageResource(R.drawable.speakfinish_2);
					param = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_100), (int) getResources().getDimension(R.dimen.px_98));
					break;
				case '3':
					digit.setImageResource(R.drawable.speakfinish_3);
					param = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_100), (int) getResources().getDimension(R.dimen.px_98));
					break;
				case '4':
					digit.setImageResource(R.drawable.speakfinish_4);
					param = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_100), (int) getResources().getDimension(R.dimen.px_98));
					break;
				case '5':
					digit.setImageResource(R.drawable.speakfinish_5);
					param = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_100), (int) getResources().getDimension(R.dimen.px_98));
					break;
				case '6':
					digit.setImageResource(R.drawable.speakfinish_6);
					param = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_100), (int) getResources().getDimension(R.dimen.px_98));
					break;
				case '7':
					digit.setImageResource(R.drawable.speakfinish_7);
					param = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_100), (int) getResources().getDimension(R.dimen.px_98));
					break;
				case '8':
					digit.setImageResource(R.drawable.speakfinish_8);
					param = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_100), (int) getResources().getDimension(R.dimen.px_98));
					break;
				case '9':
					digit.setImageResource(R.drawable.speakfinish_9);
					param = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_100), (int) getResources().getDimension(R.dimen.px_98));
					break;
				case '.':
					digit.setImageResource(R.drawable.speakfinish_dot);
					param = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_10), (int) getResources().getDimension(R.dimen.px_98));
					break;
				case '0':
					digit.setImageResource(R.drawable.speakfinish_0);
					param = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_100), (int) getResources().getDimension(R.dimen.px_98));
					break;
				default:
					digit.setImageResource(R.drawable.transparent);
					param = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_10), (int) getResources().getDimension(R.dimen.px_98));
					break;
			}
			scoreLayout.addView(digit, param);
		}
		// The cent image always follows the number.
		ImageView digit = new ImageView(getActivity());
		digit.setImageResource(R.drawable.speakfinish_cent);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.px_96), (int) getResources().getDimension(R.dimen.px_98));
		scoreLayout.addView(digit, param);
	}

	/**
	 * 显示获得的奖牌
	 */
	public boolean showWinMedal(String medalName) {
		// A null or empty medal name adds nothing and returns false.
		boolean result = false;
		if (!TextUtils.isEmpty(medalName)) {
			// MedalDialogEvent is posted false before the medal fragment is added.
			EventBus.post(MedalDialogEvent.class, false);
			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			WinMedalFragment medalFragment = new WinMedalFragment();
			Bundle bundle = new Bundle();
			bundle.putString("extra0", medalName);
			bundle.putInt("extra1", 5000);
			medalFragment.setArguments(bundle);
			medalFragment.setOnCloseListener(new MedalCloseListener(this));
			ft.add(R.id.fragment_layout, medalFragment);
			// The back-stack entry lets the back key remove the medal fragment.
			ft.addToBackStack(medalFragment.toString());
			// 提交事务
			ft.commitAllowingStateLoss();
			result = true;
		}
		return result;
	}
}
