/*
 * Hosts a speech recognition session and turns the recognizer's callbacks into a result Intent.
 * onViewCreated creates the controller, applyArguments copies the fragment arguments into it, then
 * the engine and setup are applied and a media button receiver is built, which onResume and
 * onPause register and unregister. startRecord and stopRecord resume, pause or cancel the
 * utterance, and the error callbacks leave a pendingCallback that the next stopRecord runs instead
 * of touching the recognizer. finishWithResult packs the recognizer's tags and results into an
 * Intent and posts it through the handler to SpeechResultRunnable, at most once per instance.
 */
package com.branelia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldato.standalone.mobiletoolkit.AmiAgencyViewController;
import com.peldato.standalone.mobiletoolkit.AmiAgencyViewListener;
import com.peldato.standalone.mobiletoolkit.AmiMediaButtonLocalReceiver;
import com.peldato.standalone.mobiletoolkit.ErrorCallbackListener;
import com.branelia.BraneliaApp;
import com.branelia.manager.GyMediaPlayManager;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.GyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecognizeBaseFragment extends BaseFragment implements
		AmiAgencyViewListener, Runnable 
{
	/**
	 * 1 recognize, 4 speaker enroll, 5 speaker verify, set by applyArguments from the "action"
	 * argument.
	 */
	private int recognitionAction = 1;
	/**
	 * Cap on the result list; stays 1 unless MAX_RESULTS gives a non-zero value.
	 */
	private int maxResults = 1;

	private IntentFilter mediaButtonFilter;
	private AmiMediaButtonLocalReceiver mediaButtonReceiver;
	/**
	 * Set by the error callbacks and by an empty verify or recognize result; the next stopRecord
	 * runs it and clears it.
	 */
	private ErrorCallbackListener pendingCallback = null;
	private Configuration configuration;
	/**
	 * Guards finishWithResult so only the first outcome is posted; nothing in this class resets
	 * it.
	 */
	private boolean resultDelivered = false;
	/**
	 * Lets showError hide the loading indicator only on its first call.
	 */
	private boolean errorReported = false;
	private boolean resumed = false;
	private AmiAgencyViewController recognizer;
	
	private void deliverResult(int resultCode, Intent data) {
		// Posting defers delivery to SpeechResultRunnable on the fragment's handler instead of
		// running it inside the recognizer callback that called this.
		getHandler().post(new SpeechResultRunnable(this, resultCode, data));
	}

	void finishWithResult(int statusCode, ArrayList<String> result) 
	{
		if (!resultDelivered) 
		{
			Intent returnIntent = new Intent();

			// Without a recognizer (after onDestroy) the Intent carries no tags, only the status
			// and any results.
			if (recognizer != null) 
			{
				// 当前的唯一话语的UtteranceTag
				returnIntent.putExtra("com.peldato.standalone.mobiletoolkit.extra.RESULTS_UTTERANCE_TAG", recognizer.getCurrentUtteranceTag());
				// 服务器为Result的返回唯一tag
				returnIntent.putExtra("com.peldato.standalone.mobiletoolkit.extra.RESULT_TAG", recognizer.getResultTag());
				// 获取用于识别结果的主体语法名
				returnIntent.putExtra("com.peldato.standalone.mobiletoolkit.extra.RESULTS_GRAMMAR", recognizer.getResultGrammar());
				// 如果提供自信度提供等级 你会得到结果等级
				returnIntent.putExtra("com.peldato.standalone.mobiletoolkit.extra.RESULTS_CONFIDENCE_LEVEL", recognizer.getResultConfidenceLevel());
				// Verify mode adds each verified score as "key:value", e.g. an entry with key "p1"
				// and score 0.8 becomes "p1:0.8".
				if (recognitionAction == 5) 
				{
					ArrayList<Map.Entry<String, Float>> verifiedScores = recognizer.getVerifiedScores();
					
					ArrayList<String> verifiedResult = new ArrayList<String>();
					
					for (Map.Entry<String, Float> score : verifiedScores) {
						verifiedResult.add(score.getKey() + ":" + score.getValue().toString());
					}
					returnIntent.putExtra("com.peldato.standalone.mobiletoolkit.extra.RESULT_PROFILEID", verifiedResult);
				}
			}
			
			// Only RESULT_OK (-1) trims and attaches results; any other status sends just the
			// recognizer extras.
			if (statusCode == Activity.RESULT_OK) {
				
				trimResults(result);
				
				if (result != null) {
					returnIntent.putStringArrayListExtra("android.speech.extra.RESULTS", result);
				}

				deliverResult(Activity.RESULT_OK, returnIntent);

				resultDelivered = true;
				
			} else {
				deliverResult(statusCode, returnIntent);
				resultDelivered = true;
			}
		}
	}

	/**
	 * Removes the element at index maxResults until the size equals maxResults, changing the
	 * caller's list; with cap 1 and three results, index 1 is removed twice and the first stays.
	 */
	private void trimResults(ArrayList<String> results) {
		if (results != null) {
			Log.d("BraneliaApp", "nbestResultAccepted[" + results.size() + "]");
			int i = maxResults;

			if (results.size() > i) {
				// 删除超出最大数量的结果
				while (i < results.size()) {
					results.remove(i);
				}
			}
		}
	}

	private void toggleLoading(boolean flag) {
		// Does nothing while the fragment has no parent activity.
		if (getParentActivity() != null) {
			getParentActivity().showLoadingAsync(flag);
		}
	}

	/**
	 * Calls setters on recognizer, so onViewCreated runs it right after creating the controller.
	 */
	private void applyArguments() {
		Bundle arguments = this.getArguments();
		String action = null;
		
		if (arguments != null) {
			action = arguments.getString("action");
		}
		if (action != null) {
			if (action.equals("com.peldato.standalone.mobiletoolkit.RECOGNIZE_SPEECH")) {
				recognitionAction = 1;
			} else if (action
					.equals("com.peldato.standalone.mobiletoolkit.SPEAKER_ENROLL")) {
				recognitionAction = 4;
			} else if (action
					.equals("com.peldato.standalone.mobiletoolkit.SPEAKER_VERIFY")) {
				recognitionAction = 5;
			}
		}

		String currentAppInfo = arguments
				.getString("com.peldato.standalone.mobiletoolkit.extra.CURRENT_APPINFO");
		String applicationName = arguments
				.getString("com.peldato.standalone.mobiletoolkit.extra.APPLICATION_NAME");
		String applicationVersion = arguments
				.getString("com.peldato.standalone.mobiletoolkit.extra.APPLICATION_VERSION");
		String serviceId = arguments
				.getString("com.peldato.standalone.mobiletoolkit.extra.SERVICEID");
		String servicePassword = arguments
				.getString("com.peldato.standalone.mobiletoolkit.extra.SERVICEPASSWORD");
		String startBy1 = arguments
				.getString("com.peldato.standalone.mobiletoolkit.extra.STARTED_WITH");

		int maxResultsParam;
		int maxWordCandidate, samplingRate;
		boolean bool_enrollOverWrite, isDetailResult;
		String localrecordFileName, resourcePat ;
		maxResultsParam = arguments.getInt("android.speech.extra.MAX_RESULTS", 0);

		// 0, also the default when the key is absent, keeps the cap at 1; a negative value
		// finishes with status 16777217, but the remaining arguments are still applied.
		if (maxResultsParam != 0) {
			maxResults = maxResultsParam;
			if (maxResults < 0) {
				finishWithResult(16777217, null);
			}

		}

		maxWordCandidate = arguments
				.getInt("com.peldato.standalone.mobiletoolkit.extra.MAX_WORD_CANDIDATE",
						1);
		recognizer.setMaxCandidate(maxWordCandidate);

		isDetailResult = arguments.getBoolean(
				"com.peldato.standalone.mobiletoolkit.extra.DETAIL_RESULT",
				false);
		recognizer.setDetailResult(isDetailResult);

		int startBy;
		// Vibrate gives 2, beep gives 1, any other or absent value gives 0.
		if (startBy1 != null) {
			// 从头
			if (startBy1
					.equals("com.peldato.standalone.mobiletoolkit.STARTED_WITH_VIBRATE")) {
				startBy = 2;
			} else if (startBy1
					.equals("com.peldato.standalone.mobiletoolkit.STARTED_WITH_BEEP")) {
				startBy = 1;
			} else {
				startBy = 0;
			}
		} else {
			startBy = 0;
		}

		recognizer.setApplicationName(applicationName);
		recognizer.setApplicationVersion(applicationVersion);
		recognizer.setCurrentAppInfo(currentAppInfo);
		recognizer.setStartAction(startBy);
		
		recognizer.setServiceId(serviceId);
		recognizer.setServicePassword(servicePassword);
		
		
		String prompt = arguments
				.getString("com.peldato.standalone.mobiletoolkit.extra.PROMPT");

		if ((prompt != null) && (prompt.length() > 0)) {
			// A prompt over 64 characters finishes with the same status as a negative MAX_RESULTS.
			if (prompt.length() > 64) {
				finishWithResult(16777217, null);
			}

		}

		samplingRate = arguments
				.getInt("com.peldato.standalone.mobiletoolkit.extra.SAMPLING_RATE",
						16000);
		recognizer.setSamplingRate(samplingRate);

		// Enroll overwrite is applied only to the enroll and verify actions and defaults to true.
		if (recognitionAction != 1) {

			bool_enrollOverWrite = arguments.getBoolean(
					"com.peldato.standalone.mobiletoolkit.extra.ENROLL_OVERWRITE",
					true);

			recognizer.setEnrollOverWrite(bool_enrollOverWrite);
		}

		localrecordFileName = arguments
				.getString("com.peldato.standalone.mobiletoolkit.extra.RECORD_FILE");
		recognizer.setRecordFile(localrecordFileName);

		boolean enableBluetoothInput = arguments
				.getBoolean("com.peldato.standalone.mobiletoolkit.extra.EXTRA_ENABLE_BLUETOOTHINPUT",
						false);
		recognizer.setEnableBluetoothInput(enableBluetoothInput);

		boolean bool_isDictation = arguments
				.getBoolean("com.peldato.standalone.mobiletoolkit.extra.DICTATION_ENABLED",
						true);
		recognizer.setDictationEnabled(bool_isDictation);

		resourcePat = arguments
				.getString("com.peldato.standalone.mobiletoolkit.extra.RESOURCE_PATH");
		recognizer.setReourcePath(resourcePat);

		String grammars[] = arguments
				.getStringArray("com.peldato.standalone.mobiletoolkit.extra.GRAMMARS");
		// GRAMMARS takes precedence; ENABLE_GRAMMARS is read only when GRAMMARS is absent and may
		// itself be null.
		if (grammars != null) {
			recognizer.setGrammars(grammars);

		} else {
			String enableGrammars[] = arguments
					.getStringArray("com.peldato.standalone.mobiletoolkit.extra.ENABLE_GRAMMARS");
			recognizer.setEnableGrammars(enableGrammars);
		}

		String segmenterParam = arguments
				.getString("com.peldato.standalone.mobiletoolkit.extra.SEGMENTER_PARAM");

		if (segmenterParam != null) {
			recognizer.setSegmenterProperties(segmenterParam);
		}
		ArrayList<String> profileIds = arguments
				.getStringArrayList("com.peldato.standalone.mobiletoolkit.extra.PROFILEIDS");

		if (profileIds != null) {

			recognizer.setProfileIds(profileIds);

		}

		float confidenceLevel = arguments
				.getFloat("com.peldato.standalone.mobiletoolkit.extra.CONFIDENCE_LEVEL",
						0.5F);
		recognizer.setConfidenceLevel(confidenceLevel);

		float speedVsAccuracy = arguments
				.getFloat("com.peldato.standalone.mobiletoolkit.extra.SPEED_VS_ACCURCY",
						0.5F);
		recognizer.setSpeedVsAccuracy(speedVsAccuracy);

		// The cast sits inside the try, so a value of another type is logged and skipped instead
		// of aborting setup.
		try {
			HashMap segmenterModels = (HashMap) arguments
					.getSerializable("com.peldato.standalone.mobiletoolkit.extra.SEGMENTER_MODELS");
			recognizer.setSegmenterModels(segmenterModels);

		} catch (Exception e) {
			e.printStackTrace();
		}

		String localRecordFilePath = arguments.getString("bundle_local_record_file");
		recognizer.setLocalRecordPath(localRecordFilePath);
		Log.d("BraneliaApp", "localRecordFilePath:" + localRecordFilePath);

	}

	/**
	 * Resumes only an utterance that is paused and not yet ended. resumed keeps a second start from
	 * running while the recorder runs; stopRecord clears it when it pauses the utterance.
	 */
	public void startRecord() {
		GyLog.d("startRecord:");
		if ((recognizer != null) 
				&& (!resumed) 
				&& (recognizer.isAlreadyPaused()) 
				&& (!recognizer.isUtteranceEnd())) {
			resumed = true;
			recognizer.resumePeldaTo();
		}
	}

	/**
	 * Cancels at once and arms the error callback, which runs on the next stopRecord.
	 */
	@Override
	public void audioError() {
		recognizer.doCancelPeldaTo();
		pendingCallback = new ErrorCode5Listener(this);
	}

	/**
	 * A pending error callback runs in place of any recognizer call; otherwise an ended utterance
	 * is cancelled, a started one is paused with resumed cleared so startRecord can resume it, and
	 * one not yet started is cancelled.
	 */
	public void stopRecord() {
		GyLog.d("stopRecord:");
		AmiAgencyViewController localAmiAgency = recognizer;
 
		if (pendingCallback != null) {
			pendingCallback.callBack();
			pendingCallback = null;
		} else if (localAmiAgency != null) {
			if (localAmiAgency.isUtteranceEnd()) {
				localAmiAgency.cancelPeldaTo();
			} else if (localAmiAgency.isUtteranceStarted()) {
				localAmiAgency.pausePeldaTo();
				resumed = false;
			} else {
				localAmiAgency.cancelPeldaTo();
			}
		}
	}

	/**
	 * 停止播放音频: stops what the app's shared player (GyMediaPlayManager) is playing, then starts
	 * recording. The screens that call this once the page is attached (PlayReadActivity,
	 * HDTVConnectActivity, FrogFollowWordActivity, HomeMainActivity's frog event) start the
	 * recognizer nowhere else.
	 */
	public void stopMediaPlayer() {
		GyMediaPlayManager.getInstance().stopMedia();
		startRecord();
	}

	@Override
	public void clientError() {
		recognizer.doCancelPeldaTo();
		pendingCallback = new ErrorCode2Listener(this);
	}

	@Override
	public boolean handleResultAccepted(String result) {

		GyLog.d("handleResultAccepted()", result);

		return false;
	}

	@Override
	public boolean handleResultRejected(String result) {

		GyLog.d("handleResultRejected()", result);
		return false;
	}

	@Override
	public void licenseError() {
		GyLog.d("licenseError()");
		recognizer.doCancelPeldaTo();
		pendingCallback = new ErrorCode5ListenerAlt(this);
	}

	/**
	 * In recognize mode a non-empty list finishes with RESULT_OK and an empty one arms a retry and
	 * finishes with status 1; enroll always finishes with RESULT_OK and no results; in verify mode
	 * an empty list only arms a retry, leaving the session open.
	 */
	@Override
	public void nbestResultAccepted(ArrayList<String> result) {
		toggleLoading(false);

		if (recognitionAction == 1) {
			if ((result != null) && (result.size() > 0)) {
				finishWithResult(-1, result);

			} else {
				pendingCallback = new ErrorRetryListener(this);
				finishWithResult(1, null);
			}
		} else if (recognitionAction == 4) {
			finishWithResult(-1, null);

		} else if (recognitionAction == 5) {
			if ((result != null) && (result.size() > 0)) {
				finishWithResult(-1, result);

			} else {
				pendingCallback = new ErrorRetryListener2(this);

			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		Log.d("BraneliaApp", "start of onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_recognize_base,
				container, false);

		return view;
	}
	
	@Override
	public void onDestroy() {
		Log.v("BraneliaApp", "onDestroy");

		if (recognizer != null) {
			// Cancels before release; nulling the field makes the null checks in startRecord,
			// stopRecord, onPause and finishWithResult skip the controller from then on.
			recognizer.cancelPeldaTo();
			recognizer.releasePeldaTo();
			recognizer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		Log.v("BraneliaApp", "onPause");
		super.onPause();

		if (getActivity() != null) {
			// Paired with the registration in onResume, so the receiver is live only while the
			// fragment is resumed.
			getActivity().unregisterReceiver(mediaButtonReceiver);
		}
		if (recognizer != null) {
			// Any utterance in progress is cancelled on pause rather than kept paused.
			recognizer.cancelPeldaTo();
		}
		Log.d("BraneliaApp", "end of onPause");
	}

	@Override
	public void onResume() 
	{
		Log.d("BraneliaApp", "start of onResume");

		super.onResume();

		if (getActivity() != null) {
			getActivity().registerReceiver(mediaButtonReceiver,
					mediaButtonFilter);
		}
		Log.d("BraneliaApp", "end of onResume");
	}

	@Override
	public void onStart() {
		Log.d("BraneliaApp", "start of onStart");
		super.onStart();
		Log.d("BraneliaApp", "end of onStart");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Log.d("BraneliaApp", "recognizeBaseActivity onViewCreated...");
		// Uses the application context, not the activity.
		recognizer = new AmiAgencyViewController(getActivity().getApplicationContext(), this);
		applyArguments();
		
		configuration = getResources().getConfiguration();
		
		BraneliaApp app = BraneliaApp.getInstance();
		recognizer.setRecognizerEngine(app);// 设置本地引擎类
		
		//如果intent不为空，则通过getStringExtra拿到传过来的action。
		String action = "com.peldato.standalone.mobiletoolkit.RECOGNIZE_SPEECH";
		Bundle arguments = getArguments();
		if(arguments != null){
			action = arguments.getString("action", "com.peldato.standalone.mobiletoolkit.RECOGNIZE_SPEECH");
		}

		String languageModelName = arguments.getString(RecognizerIntent.EXTRA_LANGUAGE_MODEL);
		
		// 注册用语音识别和用户认证AI在线语音引擎音声识别。
		recognizer.setupPeldaTo(languageModelName,action);
		
		// 从这一意图接收添加过滤器
		mediaButtonFilter = new IntentFilter(Intent.ACTION_MEDIA_BUTTON);
		// Also listens for audio output becoming noisy; priority 1000 ranks the receiver ahead of
		// lower-priority ones for ordered broadcasts.
		mediaButtonFilter.addAction("android.media.AUDIO_BECOMING_NOISY");
		mediaButtonFilter.setPriority(1000);
		
		// Built here, after the filter, so both exist by the time onResume registers them.
		mediaButtonReceiver = new AmiMediaButtonLocalReceiver(recognizer);
	}


	@Override
	public void resultCanceled() {
		finishWithResult(Activity.RESULT_CANCELED, null);
	}

	@Override
	public void resultCreated() 
	{
	}

	@Override
	public void resultUpdated(String result) {
		GyLog.d("resultUpdated()", result);
	}

	@Override
	public void resumeFinished(Exception e) {
	}

	@Override
	public void run() 
	{
		Log.d("BraneliaApp", "run");
		// The Runnable entry point only turns the loading indicator on.
		toggleLoading(true);
	}

	@Override
	public void setupFinished() {
		Log.d("BraneliaApp", "setupFinished is called");
	}

	@Override
	public void showError(String message) {
		if (errorReported == false) {
			toggleLoading(false);
			errorReported = true;
		}
	}

	@Override
	public void statusChanged(int status, String message) {
	}

	@Override
	public void utteranceEnded() {
		Log.d("BraneliaApp", "utteranceEnded");
	}

	@Override
	public void utteranceOver() {
		// An utterance that runs past its limit finishes with status 0x10, which is not RESULT_OK,
		// so no results are attached.
		finishWithResult(0x10, null);
	}

	@Override
	public void utteranceStarted() {
	}

	@Override
	public void utteranceTooLong() {

	}

	@Override
	public void utteranceTooLoud() {
		
	}

	@Override
	public void volumeChanged(int volume) {
		
	}

}
