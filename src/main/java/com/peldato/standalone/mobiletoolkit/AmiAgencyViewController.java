/*
 * Runs one speech session on top of an XCWrapper recognizer. setupPeldaTo restores a stored enroll
 * threshold, takes a wrapper from the engine, syncs confidence and speed settings with it, picks
 * recognition, enroll or verify mode and activates grammars. resumePeldaTo or feed then starts a
 * RecorderThread, which reads audio from a device or stream source and feeds it to the wrapper in
 * 320-byte blocks. The wrapper calls back through resultAccepted, resultRejected and the utterance
 * methods, which parse n-best results or run enrollOrVerify and pass everything to the
 * AmiAgencySmartListener. onPeriodicNotification, fired by the audio source, applies the no-sound
 * and maximum-utterance timeouts by setting the recorder's exit flag. The controller and the
 * recorder thread share the timestamps, mRecorder, mFinishRecord and mRecorderSemaphore, and a
 * recognizer engine must be set before setupPeldaTo, which must run before resumePeldaTo or feed.
 */
package com.peldato.standalone.mobiletoolkit;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.os.Vibrator;
import android.util.SparseArray;

import com.belbebex.guaeng.R;
import com.peldato.xcwrapper_android_license.XCWrapper;
import com.peldato.xcwrapper_android_license.XCWrapperListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 *
 * A class to control AgencyView
 *
 */

@SuppressLint("NewApi")
public class AmiAgencyViewController implements
		AudioRecord.OnRecordPositionUpdateListener,
		MediaPlayer.OnCompletionListener,
		XCWrapperListener
{
	/**
	 * Supplies the wrapper in setupPeldaTo, which dereferences it, so setRecognizerEngine has to
	 * be called first.
	 */
	private AmiRecognizerEngineCore mEngineData;
	private static final String DEBUG_LABEL=AmiAgencyViewController.class.getSimpleName();
	private Context mContext;

	/** Ringtone Mode - BEEP */
	public final static int START_ACTION_BEEP=1;
	/** Ringtone Mode - VIBRAT */
	public final static int START_ACTION_VIBRATE=2;
	/** Ringtone Mode - NONE */
	public final static int START_ACTION_NONE=0;
	/** Switch to Recognition Mode*/
	public final static int MODE_RECOGNITION=0;
	/** Switch to Enroll Mode*/
	public final static int MODE_ENROLL=1;
	/** Switch to Verification Mode*/
	public final static int MODE_VERIFY=2;

	private int mRingtoneMode;
	/**
	 * One of the START_ACTION_* values: BEEP makes setupPeldaTo create the start and end players,
	 * and VIBRATE makes resumePeldaTo vibrate for 200 ms.
	 */
	private int mStartAction;
	private int mMode; //recognition = 0, enroll = 1, verify = 2
	private MediaPlayer mMpStart;
	private MediaPlayer mMpEnd;
	private int mCurrentVolume=-1;
	private int mMinVolume=-1;
	/**
	 * Timestamps in milliseconds from Calendar, where zero means the event has not happened in
	 * this session; startRecord clears them and getCurrentResponseTime subtracts two of them.
	 */
	private long mStartRecordingTime=0;
	private long mStartUtteranceTime=0;
	private long mEndUtteranseTime=0;
	private long mGotResponseTime=0;
	String mModelType;
	private String mAppinfo="";
	private String mAppname="AppName";
	private String mAppversion="AppVersion";
	AmiSegmenter mSegmenter;

	private String mResourcePath;
	/**
	 * Starts as a one-element array whose only entry is null; setProfileIds replaces it, and if
	 * that leaves it empty, setupPeldaTo substitutes the default id "profile".
	 */
	private String[] mProfileIds = new String[1];
	/**
	 * Profile-to-score entries from the last successful verification, returned by
	 * getVerifiedScores; null until one succeeds.
	 */
	private ArrayList<Map.Entry<String, Float>> mVerifedProfiles = null;

	private RecorderThread mRecorder=null;
	
	private boolean mInitializing=false;
	private boolean mIsUtteranceEnd=false;
	private ArrayList<String> mResultTag;
	private String mCurrentUtteranceTag="";
	private String mPreviousUtteranceTag="";

	private String mTerminalId=null;
	private String mServiceId="";
	private String mServicePassword="";
	private int mNoseLevel=0;
	private boolean mEnrollOverWrite;
	/**
	 * Verify scores below this value trigger a re-enrollment. loadLocalData accepts only stored
	 * values in [-5, -2), and each re-enrollment lowers it by 0.5 down to a floor of -5: -2
	 * becomes -2.5, and after six steps it stays at -5.
	 */
	private float mEnrollThreshold=-2;

	private static final String mProfileId="profile";
	
	private String mResultGrammar;
	private String mResultConfidence;
	String mAudioRecordClassName;
	AmiAgencySmartListener mAgencyViewListener;
	public static final String VERSION="%ver=1.0%";
	
	/**
	 * Both handlers bind to the looper of the thread that builds the controller, so work posted
	 * from RecorderThread runs on that thread.
	 */
	private Handler mErrorHandler=new Handler();
	private Handler mDsrCallHandler=new Handler();

    private boolean mDictationEnabled = true;

	/** Constructor: Constructs this controller and registers listener*/
	public AmiAgencyViewController(Context context,AmiAgencyViewListener agencyListener)
	{
		mContext=context;
		mAgencyViewListener = new AmiAgencySmartListener(agencyListener);
		// Turns the device model into a file-name-safe token for audio log names and the
		// deviceName line: each of ; / ? : @ & = + $ , and space becomes '_', so "AB 12/C" yields
		// "AB_12_C".
		mModelType = Build.MODEL.replaceAll("[;/?:@&=+$, ]","_");
		mSegmenter = new AmiSegmenter(context,mModelType);
	}

	private XCWrapper mXcWrapper;
	private static final String mLocalDataFile="PeldaToMobileToolkit.dat";
	boolean mLocalFeedbackEnabled=false;
	private static final String mLocalFeedbackPath="/PeldaToMobileToolkit/feedback/";
	/**
	 * Local feedback logging is on only when this directory already exists under external storage;
	 * nothing here creates it.
	 */
	private boolean findFeedbackPath()
	{
		File outputFile = new File(Environment.getExternalStorageDirectory().getAbsoluteFile()+mLocalFeedbackPath);
		if (!outputFile.exists()) {
			return false;
		}
		return true;
	}

	int mSamplingRate=8000;
	private int mPrevSamplingRate=0;
	/**
	 * Reads the single Float written by saveLocalData. A missing file is normal on first use and
	 * is ignored silently; any other failure is logged, and the threshold keeps its current value.
	 */
	private void loadLocalData()
	{
		ObjectInputStream in = null;
        try {
        	in = new ObjectInputStream(mContext.openFileInput(mLocalDataFile));
        	final float enrollThreshold = (Float)in.readObject();
        	if (enrollThreshold<-2&&enrollThreshold>=-5) this.mEnrollThreshold=enrollThreshold;
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	try {
        		if (in != null) {
        			in.close();
        		}
        	} catch (IOException e) {
        		e.printStackTrace();
        	}
        }
	}
	/**
	 * Writes the threshold as one Float object, the format loadLocalData expects. MODE_PRIVATE
	 * replaces any earlier file.
	 */
	public void saveLocalData()
	{
		ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(mContext.openFileOutput(mLocalDataFile, Context.MODE_PRIVATE));
            out.writeObject((Float)this.mEnrollThreshold);
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
        	try {
        		if (out != null) {
        			out.close();
        		}
        	} catch (IOException e) {
        		e.printStackTrace();
        	}
        }
	}
	/** Method to start */
	@TargetApi(8)
	public void setupPeldaTo(String resource, String strMode)
	{
		// Runs first so the restored threshold is in place before any verification in this
		// session.
		loadLocalData();
		XCWrapper wrapper = mEngineData.getXcwrapper(resource);
		// With no new wrapper, the one from an earlier setup is reused; only when there is none is
		// a client error reported and setup abandoned.
		if (wrapper==null) {
			assert wrapper==null;
			if (mXcWrapper==null) {
				showError(R.string.recognizerintent_err_client);
				mAgencyViewListener.clientError();
				return;
			}
		} else {
			mXcWrapper=wrapper;
			// A wrapper value other than 0.5 is taken over by the controller; otherwise the
			// controller's value is pushed into the wrapper. For example, a wrapper at 0.7 sets
			// mConfidenceLevel to 0.7, while a wrapper at 0.5 with a controller value of 0.8 is
			// set to 0.8.
			float v = mXcWrapper.getConfidenceLevel();
			if (v!=0.5f) {
				mConfidenceLevel = v;
			} else {
				mXcWrapper.setConfidenceLevel(mConfidenceLevel);
			}
			v = mXcWrapper.getSpeedVsAccuracy();
			if (v!=0.5f) {
				mSpeedVsAccuracy = v;
			} else {
				mXcWrapper.setSpeedVsAccuracy(mSpeedVsAccuracy);
			}
			
		}
		mLocalFeedbackEnabled=findFeedbackPath();
		mAgencyViewListener.reset();
		// An empty list left by setProfileIds is replaced by the default id so that mProfileIds[0]
		// below exists.
		if (mProfileIds.length == 0) {
			mProfileIds = new String[] { mProfileId };
		}
		// Registers this controller so that the XCWrapperListener callbacks below reach it.
		mXcWrapper.setListener(this);
		mResource = resource;

		// Any action string other than the two named ones selects verify mode, which also clears
		// the wrapper's loaded profiles.
		if(strMode.equals("com.peldato.standalone.mobiletoolkit.RECOGNIZE_SPEECH"))
		{
			mMode=MODE_RECOGNITION;
		}
		else if (strMode.equals("com.peldato.standalone.mobiletoolkit.SPEAKER_ENROLL"))
		{
			mMode=MODE_ENROLL;
		}
		else
		{
			mMode=MODE_VERIFY;
			mXcWrapper.resetProfile();
		}
		mXcWrapper.setMode(0x544F);

		if(mStartAction == START_ACTION_BEEP)
		{
			mMpStart = MediaPlayer.create(mContext, R.raw.pico_start);
			mMpEnd = MediaPlayer.create(mContext, R.raw.pico_end);
			mMpStart.setOnCompletionListener(this);
			mMpEnd.setOnCompletionListener(this);
		}
		// Only the first id is set here; in verify mode with several ids, enrollOrVerify later
		// switches the wrapper to the selected profile.
		mXcWrapper.setProfileId(mProfileIds[0]);
		if (mPrevSamplingRate!=mSamplingRate) {
			mXcWrapper.setSamplesPerSec(mSamplingRate);
		}
		mXcWrapper.setUnifiedFillerToken(" ");
		// Grammars set before a wrapper existed are applied now, because activateGrammars does
		// nothing without a wrapper.
		if (mGrammars!=null) {
			activateGrammars();
		}
		mAgencyViewListener.setupFinished();
	}
	

	/** Method to perform PeldaTo recognition */
	public boolean resumePeldaTo()
	{
		CXLog.d(DEBUG_LABEL, "start of resumePeldaTo");
		
		// The service id and password are packed into one property string before the sender thread
		// starts.
		mXcWrapper.setServerProperties("terminalId=" + mServiceId + ": password=" + mServicePassword);
		new FeedbackServerSender(mContext,this).start();

		if(mCurrentVolume==-1)
		{
		}
		CXLog.d(DEBUG_LABEL, "resumePeldaTo() mCurrentVolume :"+mCurrentVolume+", mMinVolume:"+mMinVolume);
		if(mMinVolume>mCurrentVolume)
		{
			CXLog.d(DEBUG_LABEL, "resumePeldaTo() setStreamVolume :"+mMinVolume);
		}

		if(mStartAction == START_ACTION_VIBRATE)
		{
			Vibrator mVibrator= (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
			mVibrator.vibrate(200);
		}

    	// Each resume builds a fresh thread; a null stream makes init pick a device recorder
    	// rather than a stream reader.
    	mRecorder=new RecorderThread(this,mXcWrapper,this);
		boolean inited=mRecorder.init(2,null);
		CXLog.d(DEBUG_LABEL, "mRecorder.init[" +inited+ "]");
        if (inited) {
        	// startRecord resets the session timestamps and starts the thread; the return value
        	// reports only whether the audio source initialised.
        	startRecord();
        } else {
			showError(R.string.recognizerintent_err_audio);
			mAgencyViewListener.audioError();
        }
    	return inited;
	}

	boolean mFinishRecord;

	@Override
	public void onMarkerReached(AudioRecord recorder) {
	}

	public void resetPeldaTo() {
	}

	private boolean mPauseRecognizerOnRecognition=true;
	/**
	 * RecorderThread counts this down when run finishes and then installs a new one.
	 */
	CountDownLatch mRecorderSemaphore=new CountDownLatch(1);
	
	@Override
	public void onPeriodicNotification(AudioRecord arg0)
	{
		// Called by the audio source at the notification period set in recordInit. Nothing is
		// checked once the recorder has stopped or been asked to exit.
		if (mRecorder==null||mRecorder.isPaused()) return;
		// Timeouts apply only in pause-on-recognition mode.
		if (!mPauseRecognizerOnRecognition) return;

		// Timeout if no utterance starts within the specified time after recording starts
		if (mNoSoundOverTime>=0&&mStartUtteranceTime==0&&mStartRecordingTime>0&&(Calendar.getInstance().getTimeInMillis()-mStartRecordingTime)>mNoSoundOverTime) {
			doCancelPeldaTo();

			if(mStartAction == START_ACTION_BEEP)
				BeepEnd();

			mAgencyViewListener.utteranceOver();
		
		}
		// Timeout if the utterance lasts longer than the specified time
		else if (mRecordingMaxTime>=0&&mStartUtteranceTime>0&&(Calendar.getInstance().getTimeInMillis()-mStartUtteranceTime)>mRecordingMaxTime) {
			mEndUtteranseTime=Calendar.getInstance().getTimeInMillis();
			mIsUtteranceEnd=true;
			mRecorder.pause();

			if(mStartAction == START_ACTION_BEEP) {
				BeepEnd();
			}

			mAgencyViewListener.utteranceEnded();
			
		}
	}

	
	/**
	 * Runs an InputStream through the same recording path, but synchronously: join blocks the
	 * caller until the thread's run method returns.
	 */
	public void feed(InputStream instream) {
    	mRecorder=new RecorderThread(this,mXcWrapper,this);

		boolean inited=mRecorder.init(2,instream);
        if (inited) {
        	startRecord();
        	try {
				mRecorder.join();
			} catch (Exception e) {
				e.printStackTrace();
			}
        } else {
			showError(R.string.recognizerintent_err_audio);
			mAgencyViewListener.audioError();
        }
    }

	@Override
	public void paused() {
		CXLog.d(DEBUG_LABEL,"paused()");
		
	}
	
	@Override
	public void resumed() {
		CXLog.d(DEBUG_LABEL,"resumed()");
	}
	
	private String mGrammars;
	
	private boolean mEnableBluetoothInput=false;
	private float mConfidenceLevel=0.5f;
	private float mSpeedVsAccuracy=0.5f;
	
	@Override
	public void eventNotified(int id, String mes) {
		CXLog.d(DEBUG_LABEL, "eventNotified id[" + id+ "] mes[" + mes + "]");
		// Event id 23 is the only one acted on; it is reported as a client error message plus
		// licenseError.
		if (id==23) {
			showError(R.string.recognizerintent_err_client);
			mAgencyViewListener.licenseError();
		}		
	}
	
	@Override
	public void resultCreated() {
		CXLog.d(DEBUG_LABEL,"resultCreated()");
		mAgencyViewListener.resultCreated();
	}
	
	/**
	 * Enroll mode passes 0 to enroll when overwrite is set and 1 otherwise, and saves the profile
	 * only on success. Verify mode reports a score through nbestResultAccepted and ends by
	 * clearing the wrapper's profiles.
	 */
	void enrollOrVerify() {
		if (mMode == MODE_ENROLL) {
			CXLog.d(DEBUG_LABEL, "mXcWrapper.enroll(s)");
			boolean er = mXcWrapper.enroll(mEnrollOverWrite?0:1);
			CXLog.d(DEBUG_LABEL, "mXcWrapper.enroll(e)");
			if (er==false) {
				showError(R.string.recognizerintent_err_enroll);
				mAgencyViewListener.clientError();
			} else {
				CXLog.d(DEBUG_LABEL, "mXcWrapper.saveProfile()");
				mXcWrapper.saveProfile();
				mAgencyViewListener.nbestResultAccepted(null);
			}
		} else {
			// Holds two floats per profile id; with several ids, the scores read are the second
			// half, so for 3 ids scores[3] to scores[5] map to ids 0 to 2.
			float[] scores = new float[mProfileIds.length*2];
			CXLog.d(DEBUG_LABEL, "mXcWrapper.verify(s)");
            boolean er = false;
            if (mProfileIds.length > 0) {
                er = mXcWrapper.verifyProfiles(mProfileIds, scores);
            } else {
                er = mXcWrapper.verify(scores);
            }
			CXLog.d(DEBUG_LABEL, "mXcWrapper.verify(e)");
			if (er==false) {
				showError(R.string.recognizerintent_err_verify);
				// The failure result goes out through mDsrCallHandler on its looper thread, while
				// the success path below calls the listener directly.
				mDsrCallHandler.post(new Runnable() {
					public void run() {
						mAgencyViewListener.nbestResultAccepted(null);
					}
				});
			} else {
				ArrayList<String> s2=new ArrayList<String>();
				ArrayList<Map.Entry<String, Float>> sortedResult;
				if (mProfileIds.length > 1) {
					Map<String, Float> result = new HashMap<String, Float>();
					for(int pidx = 0; pidx < mProfileIds.length; pidx++) {
						result.put(mProfileIds[pidx], scores[mProfileIds.length+pidx]);
					}
					sortedResult = new ArrayList<Map.Entry<String,Float>>(result.entrySet());
					// Sorts ascending by score, so the first entry, which is reported and made the
					// wrapper's current profile, is the one with the lowest score.
					Collections.sort(sortedResult, new Comparator<Object>() {
						public int compare(Object obj1, Object obj2) {
							@SuppressWarnings("unchecked")
							Map.Entry<String, Float> entry1 = (Map.Entry<String, Float>) obj1;
							@SuppressWarnings("unchecked")
							Map.Entry<String, Float> entry2 = (Map.Entry<String, Float>) obj2;

							return entry1.getValue().compareTo(entry2.getValue());
						}
					});
					s2.add(Float.toString(sortedResult.get(0).getValue()));
					mVerifedProfiles = sortedResult;
					mXcWrapper.setProfileId(sortedResult.get(0).getKey());
				} else {
					// With one id, scores[1] is read for both the reported string and the stored
					// entry, since mProfileIds.length is 1.
					s2.add(Float.toString(scores[mProfileIds.length]));
					Map<String, Float> result = new HashMap<String, Float>();
					result.put(mProfileIds[0], scores[1]);
					sortedResult = new ArrayList<Map.Entry<String, Float>>(result.entrySet());
					mVerifedProfiles = sortedResult;
				}
				// A low score adds the current audio to the profile (enroll with 1) and lowers the
				// threshold in memory; only saveLocalData persists the new threshold.
				if (sortedResult.get(0).getValue()<mEnrollThreshold) {
					mXcWrapper.enroll(1);
					if (mEnrollThreshold>-5) {
						mEnrollThreshold-=0.5f;
					}
					mXcWrapper.saveProfile();
				}
				mAgencyViewListener.nbestResultAccepted(s2);
			}

			// Reset profile list
			mXcWrapper.resetProfile();
		}
	}
	
	private void showError(String s) {
		mErrorHandler.post(new errMsgHandler(s));
	}
	/**
	 * The resource string is resolved on the calling thread; only the listener call is posted to
	 * the handler.
	 */
	private void showError(int id) {
		final String s=mContext.getResources().getString(id);
		mErrorHandler.post(new errMsgHandler(s));
	}

	/**
	 * Carries one message to the listener's showError when the handler runs it.
	 */
	public class errMsgHandler implements Runnable {
		private String mMessage;

		public errMsgHandler(String message) {
			mMessage=message;
		}

		@Override
		public void run() {
			mAgencyViewListener.showError(mMessage);
		}
	}

	private String mResource;

	/* Result string:
	 * text\001confidence\001...\001tags separated by '|'\001grammar
	 * where tags may be empty.
	 */
	@Override
	public void resultAccepted(String s)
	{
		CXLog.d(DEBUG_LABEL, "resultAccepted arg0[" + s + "]");
		// The smart listener may consume the result itself; in that case the only follow-up is to
		// let recognition resume.
		if (mAgencyViewListener.handleResultAccepted(s)) {
			if (!mPauseRecognizerOnRecognition) {
				mRecorder.RecognizePause(false);
			}
			return;
		}
		if(mMode == MODE_RECOGNITION) {
			// The fields are split on \001: ss[0] is the n-best text and ss[1] the confidence,
			// which is read unconditionally, so at least two fields are needed. Example:
			// "a\0010.9\001x\001t1|t2\001g" gives tags [t1, t2] and grammar g.
			String[] ss = s.split("\001");
			// An empty parse is reported as a null result, and the recognizer is not unpaused on
			// this path.
			List<List<String>> result = AmiResultParser.parseString(ss[0]);
			if (result.size()==0) {
				mAgencyViewListener.nbestResultAccepted(null);
				return;
			}
	        ArrayList<String> list = new ArrayList<String>();
	        list.addAll(AmiResultParser.makeResultStringArray(result));
	        // Replaced on each accepted result and empty when there is no tags field, whereas
	        // mResultGrammar keeps its previous value if field four is missing.
	        mResultTag=new ArrayList<String>();
	        if(ss.length>3) {
	        	mResultTag.addAll(Arrays.asList(ss[3].split("\\|")));
	        }
	        if(ss.length>4) {
	        	mResultGrammar=ss[4];
	        }
	        mResultConfidence=ss[1];
	        mAgencyViewListener.nbestResultAccepted(list);
		} else if (mMode==MODE_ENROLL||mMode==MODE_VERIFY){
			enrollOrVerify();
		}
		// Clears the thread's pause flag so that run feeds audio to the wrapper again.
		if (!mPauseRecognizerOnRecognition) {
			mRecorder.RecognizePause(false);
		}
	}
	/**
	 * Only asks the thread to exit, without waiting, and stamps the response time.
	 */
	public void doCancelPeldaTo()
	{
		if(mRecorder!=null) mRecorder.pause();
		mGotResponseTime=Calendar.getInstance().getTimeInMillis();
	}
	
	/** Method to cancel the PeldaTo recognition */
	public void cancelPeldaTo()
	{
		CXLog.v(DEBUG_LABEL, "cancelPeldaTo()...");
		doCancelPeldaTo();

		mAgencyViewListener.resultCanceled();
	}

	@Override
	public void resultRejected(String s)
	{
		CXLog.d(DEBUG_LABEL, "resultRejected arg0[" + s + "]");
		// A rejection in enroll or verify mode still runs enrollOrVerify on the audio already fed.
		if (mAgencyViewListener.handleResultRejected(s)) {
			if (!mPauseRecognizerOnRecognition) {
				mRecorder.RecognizePause(false);
			}
			return;
		}
		showError(R.string.recognizerintent_err_recognition);
		if(mMode == MODE_RECOGNITION) {
			mAgencyViewListener.nbestResultAccepted(null);
		} else if (mMode==MODE_ENROLL||mMode==MODE_VERIFY){
			enrollOrVerify();
		}
		if (!mPauseRecognizerOnRecognition) {
			mRecorder.RecognizePause(false);
		}
	}

	@Override
	public void resultUpdated(String arg0)
	{
		CXLog.d(DEBUG_LABEL,"resultUpdated():"+arg0);
		// Partial results go through the same parser but are reduced to a single string.
		List<List<String>> result = AmiResultParser.parseString(arg0);
		String s = AmiResultParser.makeResultString(result);
		mAgencyViewListener.resultUpdated(s);
	}

	@Override
	public void utteranceTooLong()
	{
		CXLog.d(DEBUG_LABEL, "utteranceTooLong()");

		mAgencyViewListener.utteranceTooLong();
	}
	
	/** とても大きな音声が入力された場合 */
	@Override
	public void utteranceTooLoud()
	{
		CXLog.d(DEBUG_LABEL, "utteranceTooLoud()");
		mAgencyViewListener.utteranceTooLoud();
	}

	/** 発声が認識された直後 */
	@Override
	public void utteranceStarted(int arg0)
	{
		// A non-zero start time turns off the no-sound timeout and starts the maximum-length timer
		// in onPeriodicNotification.
		mStartUtteranceTime=Calendar.getInstance().getTimeInMillis();
		mAgencyViewListener.utteranceStarted();
		CXLog.d(DEBUG_LABEL, "utteranceStarted");
	}

	/** 発声区間の検出が終了した直後 */
	@Override
	public void utteranceEnded(int arg0)
	{
		CXLog.d(DEBUG_LABEL, "utteranceEnded");
	}
	public void pausePeldaTo()
	{
		if (mRecorder==null) return;
		
		// Waits only while the recorder thread is alive. The caller blocks until the recorder
		// thread has ended.
		mFinishRecord=mRecorder.isAlive()?false:true;
		// The run loop checks the flag at the top of each pass, so join waits for at most the
		// current read and processing plus cleanup.
		mRecorder.pause();

		if (!mFinishRecord) {
			try {
				mRecorder.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		CXLog.d(DEBUG_LABEL, "end of wait()");
	}

	public String getCurrentUtteranceTag() {
		// Falls back to the previous tag, and returns null when both are null or empty.
		if (mCurrentUtteranceTag != null && mCurrentUtteranceTag.length() != 0) {
			return mCurrentUtteranceTag;
		} else if (mPreviousUtteranceTag != null && mPreviousUtteranceTag.length() != 0) {
			return mPreviousUtteranceTag;
		}
		return null;
	}

	public void setCurrentAppInfo(String ai)
	{
		if (ai==null)
			mAppinfo="";
		else
			mAppinfo=ai;
	}

	public String getCurrentAppInfo()
	{
		return mAppinfo;
	}

	public long getCurrentResponseTime()
	{
		// Example: an utterance cut off at 1000 and a cancel at 1300 give 300; the value is not
		// meaningful while either timestamp is still 0.
		return mGotResponseTime-mEndUtteranseTime;
	}

	public int getCurrentNoiseLevel()
	{
		return mNoseLevel;
	}

	public int getSamplingRate()
	{
		return mSamplingRate;
	}

	public boolean isResumed()
	{
		// These two are exact opposites, so isAlreadyPaused is true during initialisation and
		// before the first resume.
		return !mInitializing&&mRecorder!=null&&!mRecorder.isPaused();
	}

	public boolean isAlreadyPaused()
	{
		return mInitializing||mRecorder==null||mRecorder.isPaused();
	}

	public boolean isAlreadyCanceled()
	{
		return true;
	}

	public boolean isUtteranceStarted()
	{
		return (mStartUtteranceTime>0?true:false);
	}

	public boolean isUtteranceEnd() {
		return mIsUtteranceEnd;
	}
	public String getCurrentTerminalId()
	{
		return mTerminalId;
	}
	
	public ArrayList<String> getResultTag() {
		return mResultTag;
	}

	public String getResultGrammar() {
		return mResultGrammar;
	}
	
	public void setDictationEnabled(boolean p) {
		mDictationEnabled=p;
	}

	public String getResultConfidenceLevel() {
		return mResultConfidence;
	}

	public void setAudioRecordingClass(String p) {
		mAudioRecordClassName = p;
	}

	public void setEnableBluetoothInput(boolean p) {
		this.mEnableBluetoothInput=p;
	}
	
	public void setEnrollOverWrite(boolean p) {
		this.mEnrollOverWrite=p;
	}
	
	public void unloadGrammars() {
		if (mXcWrapper!=null) {
			// listGrammars returns names separated by '|', and each one is unloaded in turn.
			String[] listGrammars = mXcWrapper.listGrammars().split("\\|");
			for(String i: listGrammars)
				mXcWrapper.unloadGrammar(i);
		}
	}
	
	@Deprecated
	public void setEnableGrammars(String[] grammars) {
		// Entries are trimmed, URLs are kept as they are, and other names get ".gram" unless they
		// already end with it in any case: ["cmd", " menu.GRAM "] gives "cmd.gram|menu.GRAM". A
		// null array clears the grammars.
		mGrammars=null;
		if (grammars!=null) {
			StringBuilder s = new StringBuilder();
			for(String i: grammars) {
				if (s.length()>0) {
					s.append('|');
				}
				String j=i.trim();
				if (j.startsWith("http://")||j.startsWith("https://")) {
					s.append(j);
				} else if (j.length()>0) {
					if (j.toLowerCase(Locale.ENGLISH).endsWith(".gram")) {
						s.append(j);
					} else {
						s.append(j+".gram");
					}
				}
			}
			mGrammars=s.toString();
		}
		activateGrammars();
	}

	public void setGrammars(String[] grammars) {
		// Prefixes each name with the resource path and adds no extension: a path "/res/" with
		// ["a", "b"] gives "/res/a|/res/b".
		mGrammars=null;
		if (grammars!=null) {
			StringBuilder s = new StringBuilder();
			for(String i: grammars) {
				if (s.length()>0) {
					s.append('|');
				}
				s.append(mResourcePath+i);
			}
			mGrammars=s.toString();
		}
		activateGrammars();
	}

	/**
	 * Joins the chosen grammars with a dictation entry made of "-" plus the resource path and
	 * resource: grammars "/res/a", path "/res/" and resource "dict" give "/res/a|-/res/dict".
	 */
	private void activateGrammars() {
		if (mXcWrapper!=null) {
			StringBuilder g=new StringBuilder();
			if (mGrammars!=null) {
				g.append(mGrammars);
			}
			if (mDictationEnabled) {
				if (g.length()>0) {
					g.append('|');
				}
				g.append("-"+mResourcePath+mResource);
			}
			mXcWrapper.setGrammars(g.toString());
			boolean gg=mXcWrapper.hasActiveGrammars();
			
			CXLog.d(DEBUG_LABEL, "activateGrammars["+g.toString()+"]["+gg+"]");
		}
	}

	
	/**
	 * The timestamps are reset before the thread starts so the timeout checks measure only this
	 * session.
	 */
	private void startRecord()
	{
		mEndUtteranseTime=0;
		mStartUtteranceTime=0;
		mGotResponseTime=0;

		mStartRecordingTime=Calendar.getInstance().getTimeInMillis();

		mIsUtteranceEnd=false;

		mRecorder.start();
	}

	public void setReourcePath(String resourcePath) {
		mResourcePath=resourcePath;
	}

	private void BeepEnd()
	{
		CXLog.d(DEBUG_LABEL, "BeepEnd()...");
	}

	/** MediaPlayerの再生が終了すると呼び出される */
	@Override
	public void onCompletion(MediaPlayer arg0)
	{

		try{
			// Blocks the callback thread for 100 ms after either player finishes.
			Thread.sleep(100);
		}catch(InterruptedException e){}

		CXLog.d(DEBUG_LABEL, "onCompletion()...");
	}


	/** Method to release PeldaTo */
	public void releasePeldaTo()
	{
		CXLog.v(DEBUG_LABEL,"releasePeldaTo()...");

		if(mMinVolume>mCurrentVolume)
		{
			CXLog.d(DEBUG_LABEL, "releasePeldaTo() setStreamVolume :"+mCurrentVolume);
		}

		// Releases only the beep players; the recorder thread is left as it is.
		if(mMpStart!=null) mMpStart.release();
		if(mMpEnd!=null) mMpEnd.release();
	}

	public void setDetailResult(boolean p) {
		AmiResultParser.mDetailResult=p;
	}

	public void setMaxCandidate(int p) {
		// 0 means no limit, which is stored as Integer.MAX_VALUE.
		if (p==0) AmiResultParser.mMaxCandidate=Integer.MAX_VALUE;
			else AmiResultParser.mMaxCandidate=p;
	}

	String mLocalRecordFilePath;
	String mFilename=null;
	
	public void setLocalRecordPath(String path) {
		mLocalRecordFilePath = path;
	}

	public void setRecordFile(String s) {
		mFilename=s;
	}
	
	/**
	 * Milliseconds; a negative value turns off the matching check in onPeriodicNotification.
	 */
	private long mNoSoundOverTime=5000;
	private long mRecordingMaxTime=10000; //Max 10 sec for limitation
	
	public void setRecordingLimit(long noSoundOverTime,long maxRecordingTime) {
		mNoSoundOverTime=noSoundOverTime;
		mRecordingMaxTime=maxRecordingTime;
	}
	
	public void setPauseRecognizerOnRecognition(boolean p) {
		this.mPauseRecognizerOnRecognition=p;
	}
	
	public ArrayList<Map.Entry<String, Float>> getVerifiedScores() {
		return mVerifedProfiles;
	}
	
	public float getConfidenceLevel() {
		return mConfidenceLevel;
	}
	
	public void setConfidenceLevel(float f) {
		mConfidenceLevel=f;
		if (mXcWrapper!=null) mXcWrapper.setConfidenceLevel(mConfidenceLevel);
	}
	
	public float getSpeedVsAccuracy() {
		return mSpeedVsAccuracy;
	}
	
	public void setSpeedVsAccuracy(float f) {
		mSpeedVsAccuracy=f;
		if (mXcWrapper!=null) mXcWrapper.setSpeedVsAccuracy(mSpeedVsAccuracy);
	}
	
	public void setApplicationName(String name) {
		this.mAppname = name;
	}
	
	public String getApplicationName() {
		return mAppname;
	}
	
	public void setApplicationVersion(String version) {
		this.mAppversion = version;
	}
	
	public String getApplicationVersion() {
		return mAppversion;
	}

	public void setRecognizerEngine(AmiRecognizerEngine e) {
		this.mEngineData = e.getAmiRecognizerEngineCore();
	}
	public void setRecognizerEngine(AmiRecognizerEngineCore e) {
		this.mEngineData = e;
	}
	public void setServiceId(String serviceId) {
		this.mServiceId = serviceId;
	}
	public String getServiceId() {
		return mServiceId;
	}
	public void setServicePassword(String servicePassword) {
		this.mServicePassword = servicePassword;
	}
	public String getServicePassword() {
		return mServicePassword;
	}
	public void setSamplingRate(int samplingRate) {
		this.mSamplingRate = samplingRate;
	}
	public void setStartAction(int startAction) {
		this.mStartAction = startAction;
	}
	public void setProfileIds(ArrayList<String> profileIds) {
		// A null list is ignored; otherwise the ids are copied into a new array.
		if (profileIds != null) {
			this.mProfileIds = profileIds.toArray(new String [0]);
		}
	}
	public void setSegmenterProperties(String p) {
		this.mSegmenter.setSegmenterProperties(p);
	}
	public void setSegmenterModels(HashMap<Integer,String> p) {
		// Copies the map into a SparseArray keyed by the same int keys.
		SparseArray<String> ss = new SparseArray<String>();
		for(int k:p.keySet()) {
			ss.append(k, p.get(k));
		}
		mSegmenter.setSegmenterModels(ss);
	}
	public String getModelType() {
		return mModelType;
	}
 	/**
 	 * Reads audio frames from its source, feeds whole 320-byte blocks to the wrapper, buffers
 	 * audio while recognition is paused, and on exit pauses the wrapper and releases the source.
 	 */
 	public static class RecorderThread extends Thread
	{
		public static final int FOR_RECORD=1;
		public static final int FOR_NOIZELAERN=2;
		/** 録音状態: 録音中 */
		public final static int RECORDING=1;
		/** 録音状態: 非録音状態 */
		public final static int STOPPED=2;
		private boolean mExit=false;
		private static final int G4_BUFFERSIZE=320;
		/**
		 * A default of 2560 bytes (320 shifted left by 3), which recordInit replaces with the
		 * source's minimum buffer size.
		 */
		private int mFrameSizeInBytes=G4_BUFFERSIZE<<3;
		private AmiAudioRecordIf mRecorder;

		private int mMode=FOR_RECORD;
		private byte[] mInputBuffer;
		private boolean mRecognizePause;
		
		private AudioRecord.OnRecordPositionUpdateListener mListener;
		public XCWrapper mXcWrapper;
		/*
		 * recorder1: save to byte buffer
		 */
		private ByteArrayOutputStream mRecordStream;
		private int mInputBufferPos=0;
		
		private DataOutputStream mLocalRecordDos;

		private final AmiAgencyViewController controller;
		public RecorderThread(final AmiAgencyViewController controller,XCWrapper xcWrapper,AudioRecord.OnRecordPositionUpdateListener listener)
		{
			this.controller=controller;
			mXcWrapper=xcWrapper;
			mListener=listener;
		}
		/**
		 * A non-null stream gives an AmiAdcReader. Otherwise the source is the configured class,
		 * built through its int constructor with the sampling rate, or else AmiAudioRecord.
		 * Example: a minimum buffer of 1280 gives a 5120-byte input buffer and a 640 notification
		 * period.
		 */
		private boolean recordInit(InputStream instream)
		{
			boolean ret=false;

			CXLog.d(DEBUG_LABEL,"recordInit() ...");
			if (instream==null) {
				CXLog.d(DEBUG_LABEL,"recordInit() mAudioRecordClassName:"+controller.mAudioRecordClassName);
				if (controller.mAudioRecordClassName!=null) {
					try {
						@SuppressWarnings("rawtypes")
						Class classObject = Class.forName(controller.mAudioRecordClassName);
						@SuppressWarnings({ "unchecked", "rawtypes" })
						Constructor cons=classObject.getConstructor(new Class[]{int.class});
						mRecorder = (AmiAudioRecordIf)cons.newInstance(controller.mSamplingRate);
					} catch (Exception e) {
						e.printStackTrace();
						// A class that cannot be loaded or built makes init return false, so the
						// caller reports an audio error.
						return ret;
					}
				} else {
					CXLog.d(DEBUG_LABEL,"recordInit() new AmiAudioRecord("+controller.mSamplingRate);
					mRecorder=new AmiAudioRecord(controller.mSamplingRate);
				}
			} else {
				CXLog.d(DEBUG_LABEL,"recordInit() new AmiAudioRecord("+instream);
				mRecorder = new AmiAdcReader(instream);
			}
			final int inputBufferSize = mRecorder.getMinBufferSize();
			CXLog.d(DEBUG_LABEL, "input_buff_size["+inputBufferSize+"]");
			mFrameSizeInBytes=inputBufferSize;
			if (mFrameSizeInBytes>0) {
				mInputBuffer=new byte[mFrameSizeInBytes<<2];
				mRecordStream=new ByteArrayOutputStream(mFrameSizeInBytes);
				mInputBufferPos=0;
				try {
					mRecorder.setPositionNotificationPeriod(mFrameSizeInBytes>>1);
					ret=true;
				} catch (IllegalStateException e) {
					// An IllegalStateException is passed to resumeFinished, and init returns
					// false.
					controller.mAgencyViewListener.resumeFinished(e);
				}
				// The listener is registered even when setting the period failed, but only for a
				// positive frame size.
				mRecorder.setRecordPositionUpdateListener(mListener);
			}
			return ret;
		}
		public int getRecordingState() {
			return mRecorder.getRecordingState()==AudioRecord.RECORDSTATE_RECORDING?RECORDING:STOPPED;
		}

		/**
		 * Any existing file at the path is deleted before a new stream is opened on it. An open
		 * failure is only logged. Without a path no local record is written.
		 */
		public void initLocalRecord() {
			if (controller.mLocalRecordFilePath==null) return;
			File localfile = new File(controller.mLocalRecordFilePath);
			CXLog.d(DEBUG_LABEL, "initLocalRecord("+ controller.mLocalRecordFilePath+") exist:"+localfile.exists());
			if (localfile.exists()) {
				localfile.delete();
				CXLog.d(DEBUG_LABEL, "initLocalRecord delete result exist:"+localfile.exists());
			}
			try {
				CXLog.d(DEBUG_LABEL, "initLocalRecord createNewFile result exist:"+localfile.exists());
				mLocalRecordDos =new DataOutputStream(new FileOutputStream(localfile));
			} catch (Exception e) {
				e.printStackTrace();
				CXLog.d(DEBUG_LABEL,"initLocalRecord error:"+e.toString());
			}
		}
		
		public boolean init(int mode,InputStream istream) {
			boolean ret;
			ret=recordInit(istream);
			initLocalRecord();

			return ret;
		}
		
		/**
		 * True once exit is requested, when there is no source, or when the source reports the
		 * stopped state.
		 */
		public boolean isPaused() {
			return mExit||mRecorder==null||mRecorder.getRecordingState()==AudioRecord.RECORDSTATE_STOPPED;
		}
		
		public void pause() {
			mExit=true;
		}
		
		public boolean isRecognitionStarted() {
			return mMode==FOR_RECORD;
		}
		
		@Override
		@TargetApi(8)
		public void run()
		{
			boolean useLocalRecorder=false;
			try {
				Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
				// An existing feedback directory takes precedence over mFilename for the wrapper's
				// audio log; in both cases the log format is 1.
				if (controller.mLocalFeedbackEnabled){
					mXcWrapper.setRecordingAudioLogFormat(1);
					mXcWrapper.setRecordingAudioLogPathName(Environment.getExternalStorageDirectory().getAbsolutePath()+mLocalFeedbackPath);
					mXcWrapper.setRecordingAudioLogFileName(controller.mModelType+"_%ymd%_%hms%");
					useLocalRecorder=true;
				} else if (controller.mFilename!=null&&controller.mFilename.length()>0) {
					File file=new File(controller.mFilename);
					mXcWrapper.setRecordingAudioLogFormat(1);
					mXcWrapper.setRecordingAudioLogPathName(file.getParent());
					mXcWrapper.setRecordingAudioLogFileName(file.getName());
					useLocalRecorder=true;
				}

				controller.mSegmenter.LoadGmm(mXcWrapper,controller.mSamplingRate);
				// Feeding is resumed before resumeFinished and before the source starts, so the
				// first frames are accepted.
				mXcWrapper.feedDataResume(true,1,1);
				controller.mAgencyViewListener.resumeFinished(null);
				mRecorder.startRecording();

				long lastFeeded=System.currentTimeMillis();
				boolean recognitionPaused=false;
				while(true) {
					if (mExit) break;
					
					// Reads at most one frame into the start of the buffer, which is four frames
					// long.
					int ds=mRecorder.read(mInputBuffer,0,mFrameSizeInBytes);

					// bytes that can be fed in whole G4_BUFFERSIZE blocks
					int feedsize = ds/G4_BUFFERSIZE*G4_BUFFERSIZE;
					// Empty reads are tolerated for up to 1 s since the last good read, then an
					// audio error is shown and the loop ends; a negative count ends it without an
					// error.
					if (ds==0) {
						CXLog.d(DEBUG_LABEL, "audio error");
						if (System.currentTimeMillis()-lastFeeded>1000) {
							controller.showError(R.string.recognizerintent_err_audio);
							break;
						}
					} else if (ds<0) {
						break;
					} else {
						lastFeeded=System.currentTimeMillis();
						if (!(mRecognizePause)) {
							// Buffered bytes from a pause or a previous tail are fed first so that
							// the audio stays in order.
							if (mRecordStream.size()>0) {
								byte[] b=mRecordStream.toByteArray();
								mXcWrapper.feedData(b, 0, b.length);
								mRecordStream.reset();
							}
							if (recognitionPaused) {
								mXcWrapper.feedDataResume(true, 1, 1);
								recognitionPaused=false;
							}
							// Example: ds=1000 gives 3 blocks (960 bytes); a pause request noticed
							// between blocks pauses the wrapper, and the remaining blocks of this
							// read are not fed.
							for(int i=0;i<feedsize/G4_BUFFERSIZE;i++){
								mXcWrapper.feedData(mInputBuffer, i*G4_BUFFERSIZE,G4_BUFFERSIZE);
								if(mRecognizePause) {
									mXcWrapper.feedDataPause(false, false);
									if (useLocalRecorder) {
										appendDeviceType();
									}
									recognitionPaused=true;
									break;
								}
							}
						} else {
							// The wrapper is paused only when nothing is buffered yet; later
							// paused reads are only appended.
							if (mRecordStream.size()==0) {
								mXcWrapper.feedDataPause(false, false);
								if (useLocalRecorder) {
									appendDeviceType();
								}
							}
							mRecordStream.write(mInputBuffer, 0, feedsize);
							recognitionPaused=true;
						}
						// The tail beyond the whole blocks, such as bytes 960 to 999 of a
						// 1000-byte read, is kept for the next feed.
						int mk=Math.max(ds-feedsize, 0);
						mInputBufferPos=feedsize<ds?mk:0;
						mRecordStream.write(mInputBuffer,feedsize,mInputBufferPos);
						controller.mAgencyViewListener.volumeChanged(mXcWrapper.getVolume());

						// The local record file receives only whole-block bytes from each read.
						if (mLocalRecordDos!=null) {
							mLocalRecordDos.write(mInputBuffer, 0, feedsize);
						}
					}
				}
				// If the loop ended while feeding, the wrapper is paused here so that it closes
				// the utterance; this is skipped when it is already paused.
				if (mXcWrapper!=null&&!recognitionPaused) {
					mXcWrapper.feedDataPause(false, false);
					if (useLocalRecorder) {
						appendDeviceType();
					}
				}
				mRecorder.stop();
				mRecorder.release();

				// Releases any thread waiting on mRecorderSemaphore. A fresh latch is installed
				// only after the countdown, so a later wait uses a new latch while the current
				// waiter is not left on an unreleased latch.
				controller.mRecorderSemaphore.countDown();
				controller.mRecorderSemaphore=new CountDownLatch(1);
				// Set only on normal completion, together with the latch countdown above.
				controller.mFinishRecord=true;
				CXLog.d(DEBUG_LABEL, "notifyAll()");
				mRecorder=null;
			} catch (IllegalStateException e) {
				e.printStackTrace();
				CXLog.d(DEBUG_LABEL,"error:"+e.toString());
				controller.showError(R.string.recognizerintent_err_audio);
				controller.mAgencyViewListener.audioError();
			} catch (Exception e) {
				e.printStackTrace();
				CXLog.d(DEBUG_LABEL,"error:"+e.toString());
				controller.showError(R.string.recognizerintent_err_client);
				controller.mAgencyViewListener.clientError();
			} finally {
				try {
					if(mRecordStream!=null) {
						mRecordStream.close();
					}
				} catch (Exception e2) {
				}
				if (Build.VERSION.SDK_INT>=8) {
				}
			}
		}

		/**
		 * Prepends the device name line to the .dat file of the recorded audio log.
		 */
		private void appendDeviceType() {
			String audiologFileName = this.mXcWrapper.getRecordedAudioLogFileName();
			CXLog.d(DEBUG_LABEL, "appendDeviceType() audiologFileName:" + audiologFileName);
			// The .dat path is derived by swapping the .wav suffix, and the rewritten copy goes to
			// a sibling path ending in .dat_.
			File src_file = new File(audiologFileName.replaceAll(".wav$", ".dat") );
			File swap_file = new File(audiologFileName.replaceAll(".wav$", ".dat_") );
			BufferedReader br = null;
			BufferedWriter bw = null;
			try {
				br = new BufferedReader(new FileReader(src_file));
				String line = br.readLine();
				// An empty file, or one already starting with the deviceName line, is left alone,
				// so repeated pauses add the line only once.
				if(line==null)return;
				
				if(line.startsWith("# deviceName=")) {
					return;
				} else {
					bw = new BufferedWriter(new FileWriter(swap_file));
					bw.append("# deviceName=");
					bw.append(this.controller.mModelType);
					bw.newLine();
					bw.write(line + "\n");
				}
				// Copies the rest of the lines, each ending in "\n".
				while( (line = br.readLine()) !=null ) {
					if(bw != null) {
						bw.write(line + "\n");
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (br != null) br.close();
				} catch (IOException ignore) {}
				// The original is deleted and replaced by the rewritten copy only when a copy was
				// opened.
				if (bw != null) {
					try {
						bw.close();
					} catch (IOException ignore) {}
					src_file.delete();
					swap_file.renameTo(src_file);
				}
			}
		}
		
		/**
		 * Written by the controller's callbacks and read by run between blocks and between reads.
		 */
		public void RecognizePause(boolean pause) {
			mRecognizePause=pause;
			CXLog.d(DEBUG_LABEL, "RecognizePause["+pause+"]");
		}

	}
 }
