/*
 * Runs a full-screen activity that reads recognition, speaker-enrollment or speaker-verification
 * settings from the launching Intent's extras and hands them to an AmiAgencyViewController. It
 * then reports the outcome back to the caller. onCreate builds the views and the controller, calls
 * checkIntentAction to copy the extras, and then asks the controller to set up. After that the
 * controller drives the screen through the listener callbacks such as setupFinished,
 * utteranceStarted, utteranceEnded, volumeChanged and nbestResultAccepted. Every outcome ends in
 * setResultData, which either fires a caller-supplied PendingIntent or sets the activity result,
 * and then finishes. Error callbacks instead store a deferred result in mCallback, which runs when
 * the cancel button is released; onResume and onPause pair receiver registration with resuming and
 * cancelling recognition.
 */
package com.peldato.standalone.mobiletoolkit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.peldato.standalone.ctrl.WaveView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * This is the activity for supporting the recognition by the
 * android.speech.RecognizerIntent API.
 *
 * If users take the mobiletaalkit classes directly, please ignore this.
 *
 */
@SuppressLint("Registered")
public class RecognizerIntent extends Activity implements AmiAgencyViewListener, Runnable 
{
    // debug label
    private static final String DEBUG_LABEL = "RecognizerIntentActivity";

    /**
     * Starts an activity that will prompt the user for speech and send it
     * through a speech recognizer.
     *
     * To recognize speeches ACTION_RECOGNIZE_SPEECH should be specified.
     *
     * When Enrolling speaker, ACTION_SPEAKER_ENROLL be specified.
     *
     * When Verifying speaker, ACTION_SPEAKER_VERIFY be specified.
     *
     */
    /* 音声認識、音声登録、または話者認証インテントであることを示す
     * インテント アクションで、getIntent() とともに
     * 使う時にのみ、使えます。
     */
    public static final String ACTION_RECOGNIZE_SPEECH = "com.peldato.standalone.mobiletoolkit.RECOGNIZE_SPEECH";
    /**
     * checkIntentAction compares the action against literal copies of these three strings rather
     * than these constants, so a change to any value here must be repeated there. ENROLL selects
     * INTENTTYPE_ENROLL and VERIFY selects INTENTTYPE_VERIFY.
     */
    public static final String ACTION_SPEAKER_ENROLL = "com.peldato.standalone.mobiletoolkit.SPEAKER_ENROLL";
    public static final String ACTION_SPEAKER_VERIFY = "com.peldato.standalone.mobiletoolkit.SPEAKER_VERIFY";

    /*
     * ACTION_RECOGNIZE_SPEECHアクションで起動した時、設定される
     * 呼び出し元の情報を持つ(例:パッケージ名)。
     */
    public static final String EXTRA_APPLICATION_NAME = "com.peldato.standalone.mobiletoolkit.extra.APPLICATION_NAME";

    /*
     * ACTION_RECOGNIZE_SPEECHアクションで起動した時、設定される
     * 呼び出し元の情報を持つ(例:アプリケーションのバージョン）。
     */
    public static final String EXTRA_APPLICATION_VERSION = "com.peldato.standalone.mobiletoolkit.extra.APPLICATION_VERSION";

    /*
     * ACTION_RECOGNIZE_SPEECHアクションで起動した時、設定される
     * 呼び出し元の情報を持つ(アプリケーション内のどこで認識を行っているか）。
     */
    public static final String EXTRA_CURRENT_APPINFO = "com.peldato.standalone.mobiletoolkit.extra.CURRENT_APPINFO";

    /*
     * @deprecated
     * 有効にするグラマ名の配列。EXTRA_GRAMMARSが指定されていない場合に使われる。
     */
    @Deprecated
    public static final String EXTRA_ENABLE_GRAMMARS = "com.peldato.standalone.mobiletoolkit.extra.ENABLE_GRAMMARS";

    /*
     * ACTION_RECOGNIZE_SPEECHアクションで起動した時、設定される
     * プロンプトに表示する
     */
    public static final String EXTRA_PROMPT = "com.peldato.standalone.mobiletoolkit.extra.PROMPT";

    /*
     * ACTION_RECOGNIZE_SPEECHアクションで起動した時、設定される
     * 詳細な結果を返すかどうかを指定する。
     */
    public static final String EXTRA_DETAIL_RESULT = "com.peldato.standalone.mobiletoolkit.extra.DETAIL_RESULT";

    /*
     * ACTION_RECOGNIZE_SPEECHアクションで起動した時、
     * 設定されるので、話者名を得る。
     */
    public static final String EXTRA_PROFILEIDS = "com.peldato.standalone.mobiletoolkit.extra.PROFILEIDS";

    /*
     * ACTION_SPEAKER_ENROLLアクションで起動した時、設定される
     * 既に登録された話者と上書きしたかどうかを持つ。
     */
    public static final String EXTRA_ENROLL_OVERWRITE = "com.peldato.standalone.mobiletoolkit.extra.ENROLL_OVERWRITE";

    /**
     * ACTION_RECOGNIZE_SPEECHアクションで起動した時、設定される
     * 認識後に結果を通知する方法を指定する。
     */
    public static final String EXTRA_RESULTS_PENDINGINTENT = "android.speech.extra.RESULTS_PENDINGINTENT";

    /*
     * ACTION_RECOGNIZE_SPEECHアクションで起動した時、設定される。
     * EXTRA_RESULTS_PENDINGINTENTにBundle指定されている場合、情報を渡す。
     */
    public static final String EXTRA_RESULTS_PENDINGINTENT_BUNDLE = "android.speech.extra.RESULTS_PENDINGINTENT_BUNDLE";

    /**
     * 録音ファイルのパスを指定する。
     */
    public static final String EXTRA_RECORD_FILE = "com.peldato.standalone.mobiletoolkit.extra.RECORD_FILE";

    /*
     * サンプリング周波数を指定する。
     */
    public static final String EXTRA_SAMPLING_RATE = "com.peldato.standalone.mobiletoolkit.extra.SAMPLING_RATE";

    /*
     * ACTION_RECOGNIZE_SPEECHアクションで起動した時、設定される
     * 使用するグラマ名の配列を指定する。
     */
    public static final String EXTRA_GRAMMARS = "com.peldato.standalone.mobiletoolkit.extra.GRAMMARS";

    /*
     * ACTION_RECOGNIZE_SPEECHアクションで起動した時、設定される
     * リソースパス文字列を指定する。
     */
    public static final String EXTRA_RESOURCE_PATH = "com.peldato.standalone.mobiletoolkit.extra.RESOURCE_PATH";

    /*
     * ACTION_RECOGNIZE_SPEECHアクションで起動した時、設定される
     * サービスIDを指定する。
     */
    public static final String EXTRA_SERVICEID = "com.peldato.standalone.mobiletoolkit.extra.SERVICEID";

    /*
     * ACTION_RECOGNIZE_SPEECHアクションで起動した時、設定される
     * サービスパスワードを指定する。
     */
    public static final String EXTRA_SERVICEPASSWORD = "com.peldato.standalone.mobiletoolkit.extra.SERVICEPASSWORD";

    /*
     * ACTION_RECOGNIZE_SPEECHアクションで起動した時、設定される
     * セグメンタパラメータを設定する。
     */
    public static final String EXTRA_SEGMENTER_PARAM = "com.peldato.standalone.mobiletoolkit.extra.SEGMENTER_PARAM";

    /*
     * ACTION_RECOGNIZE_SPEECHアクションで起動した時、設定される
     * セグメンタモデルを設定する。
     */
    public static final String EXTRA_SEGMENTER_MODELS = "com.peldato.standalone.mobiletoolkit.extra.SEGMENTER_MODELS";

    /*
     * ACTION_RECOGNIZE_SPEECHアクションで起動した時、設定される
     * DICTATION_ENABLEDグラマを有効にするかどうかを設定する。
     */
    public static final String EXTRA_DICTATION_ENABLED = "com.peldato.standalone.mobiletoolkit.extra.DICTATION_ENABLED";

    /*
     * ACTION_RECOGNIZE_SPEECHアクションで起動した時、設定される
     * Bluetoothヘッドセットから音声入力を行うかどうかを指定する。
     */
    public static final String EXTRA_ENABLE_BLUETOOTHINPUT = "com.peldato.standalone.mobiletoolkit.extra.EXTRA_ENABLE_BLUETOOTHINPUT";

    /*
     * ACTION_RECOGNIZE_SPEECHアクションで起動した時、設定される
    * 言語モデルを指定する。
     */
    public static final String EXTRA_LANGUAGE_MODEL = "android.speech.extra.LANGUAGE_MODEL";

    /*
    * 認識対象の言語を指定する。
     */
    public static final String EXTRA_LANGUAGE = "android.speech.extra.LANGUAGE";

    /**
     * 結果発行時に渡される認識結果のリスト。
     */
    public static final String EXTRA_RESULTS = "android.speech.extra.RESULTS";

    /**
     * 結果発行時に渡される。
     * 利用したグラマを持つ。
     */
    public static final String EXTRA_RESULTS_GRAMMAR = "com.peldato.standalone.mobiletoolkit.extra.RESULTS_GRAMMAR";

    /**
     * 結果発行時に渡される。
     * 結果のコンフィデンスレベルを持つ。
     */
    public static final String EXTRA_RESULTS_CONFIDENCE_LEVEL = "com.peldato.standalone.mobiletoolkit.extra.RESULTS_CONFIDENCE_LEVEL";

    /**
     * ACTION_SPEAKER_VERIFYアクションで起動し、結果発行時に渡される。
     * 話者IDとスコアのリストを持つ。
     */
    public static final String EXTRA_RESULTS_PROFILEIDS = "com.peldato.standalone.mobiletoolkit.extra.RESULT_PROFILEID";

    /**
     * コンフィデンスレベルを指定する（未設定の場合は0.5f）
     */
    public static final String EXTRA_CONFIDENCE_LEVEL = "com.peldato.standalone.mobiletoolkit.extra.CONFIDENCE_LEVEL";

    /**
     * 速度と精度のバランスを指定する（未設定の場合は0.5f）
     */
    public static final String EXTRA_SPEED_VS_ACCURCY = "com.peldato.standalone.mobiletoolkit.extra.SPEED_VS_ACCURCY";

    /**
     * 結果の数を制限する
     */
    public static final String EXTRA_MAX_RESULTS = "android.speech.extra.MAX_RESULTS";

    /*
     * 単語の最大候補数を設定する。
     */
    public static final String EXTRA_MAX_WORD_CANDIDATE = "com.peldato.standalone.mobiletoolkit.extra.MAX_WORD_CANDIDATE";

    /*
     * 結果を得た後に、結果を音声ファイルもほしい場合、指定する。
     */
    public static final String BUNDLE_LOCAL_RECORD_FILE = "bundle_local_record_file";

    /*
     * 結果を得た後に、結果を音声ファイルもほしい場合、設定されており、その値を持つ。
     */
    public static final String EXTRA_LOCAL_RECORD_FILE_PATH = "com.peldato.standalone.mobiletoolkit.extra.LOCAL_RECORD_FILE_PATH";

    /*
     * 開始時に効果音またはバイブレーションを実行するかどうか
     */
    public static final String STARTED_WITH_VIBRATE = "com.peldato.standalone.mobiletoolkit.STARTED_WITH_VIBRATE";
    /**
     * checkIntentAction maps STARTED_WITH_VIBRATE to start mode 2 and STARTED_WITH_BEEP to start
     * mode 1. Any other value, or a missing extra, gives start mode 0.
     */
    public static final String STARTED_WITH_BEEP = "com.peldato.standalone.mobiletoolkit.STARTED_WITH_BEEP";
    /**
     * Key whose string value is expected to be one of the two STARTED_WITH constants above.
     */
    public static final String EXTRA_START_WITH = "com.peldato.standalone.mobiletoolkit.extra.STARTED_WITH";

    /*
     * 結果のタグ
     */
    public static final String EXTRA_RESULTS_TAG = "com.peldato.standalone.mobiletoolkit.extra.RESULT_TAG";
    /**
     * setResultData writes both tag extras, filled from getCurrentUtteranceTag and getResultTag,
     * on every result sent while the controller still exists.
     */
    public static final String EXTRA_RESULTS_UTTERANCE_TAG = "com.peldato.standalone.mobiletoolkit.extra.RESULTS_UTTERANCE_TAG";

    /**
     * プロンプトの最大文字列数を定義する。
     */
    public static final int EXTRA_PROMPT_MAX_LENGTH = 64;

    /**
     * 認識結果が得られなかった状態を示す。
     */
    public static final int RESULT_NO_MATCH = 1;

    /**
     * 音声認識アクションがクライアント側でエラーが生じた状態を示す。
     */
    public static final int RESULT_CLIENT_ERROR = 2;

    /**
     * 音声認識アクションがサーバ側でエラーが生じた状態を示す。
     */
    public static final int RESULT_SERVER_ERROR = 3;

    /**
     * 音声認識アクションがネットワークでエラーが生じた状態を示す。
     */
    public static final int RESULT_NETWORK_ERROR = 4;

    /**
     * 音声認識アクションが録音エラーが生じた状態を説明する。
     */
    public static final int RESULT_AUDIO_ERROR = 5;

    /**
     * 音声認識アクションがタイムアウトした状態を説明する。
     */
    public static final int RESULT_TIMEOUT = 16;

    /**
     * 音声認識アクションが渡されたパラメータが有効ではない状態を説明する。
     */
    public static final int RESULT_INVALID_PARAM_ERROR = 16777217;

    /**
     * Internal codes for the launching action, held in intentType_. Recognition is the default
     * when the action is null or not one of the three known strings.
     */
    private static final int INTENTTYPE_RECOGNIZER = 1;
    private static final int INTENTTYPE_ENROLL = 4;
    private static final int INTENTTYPE_VERIFY = 5;

    private String localFileName;

    // 起動しているインテントタイプ
    private int intentType_ = INTENTTYPE_RECOGNIZER;

    // プロンプト
    private TextView mPromptView;

    // キャンセルボタン
    Button mCancelButton;
    /**
     * Kept in a field so that onConfigurationChanged can attach the same listener to the new
     * cancel button after the layout is inflated again.
     */
    private View.OnTouchListener mCancelTouchListener;

    // 音声の大きさを把握
    private WaveView mWaveView;

    // マイク画像
    ImageView mMicView;

    // プログレス
    AmiProgressBar mProgressBar;

    // エージェント
    AmiAgencyViewController mAmiagency;

    // コンフィグ
    private Configuration mConfig;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity. The
     * callbacks post view updates through it so that they run on that thread.
     */
    private Handler mHandler = new Handler();

    // メディアボタンの取得
    private IntentFilter mMediaButtonFilter;
    /**
     * Created in onCreate around the controller. It is registered in onResume and unregistered in
     * onPause, so it receives media-button and becoming-noisy broadcasts only while the activity
     * is in the foreground.
     */
    private AmiMediaButtonLocalReceiver mMediaButtonReceiver;

    // エラー時にボタン押下で実行するコールバック
    ErrorCallbackListener mCallback = null;

    // 返信後のインテントが返信したかどうかを判断
    private boolean sentIntent = false;

    // 利用側から伝えられた結果の最大値を保持
    private int mMaxResults = 1;

    /**
     * UncaughException発生時のハンドラ
     *
     */
    public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

        /**
         * Both arguments are ignored. The handler reaches the enclosing activity through its
         * inner-class reference.
         */
        public MyUncaughtExceptionHandler(RecognizerIntent act, Context applicationContext) {
        }

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            // Reports RESULT_CLIENT_ERROR and finishes. setResultData does nothing if a result has
            // already been sent.
            setResultData(RESULT_CLIENT_ERROR, null);
        }
    };

    // エラーが表示されているかどうか
    private boolean mErrorShowing = false;

    /**
     * 外部インテントで起動しているかを確認して、中のデータを取得します。
     */
    private void checkIntentAction() {
        // Needs mPromptView and mAmiagency to exist, since both are used without null checks
        // below. onCreate calls this just before setupPeldaTo so that the controller has every
        // setting before setup starts.
        Intent intent = getIntent();

        // Determine the intent type from the action of the Intent
        String intentAction = intent.getAction();
        // A null or unknown action leaves intentType_ at INTENTTYPE_RECOGNIZER.
        if (intentAction != null) {
            if (intentAction.equals("com.peldato.standalone.mobiletoolkit.RECOGNIZE_SPEECH")) {
                intentType_ = INTENTTYPE_RECOGNIZER;
            }
            else if (intentAction.equals("com.peldato.standalone.mobiletoolkit.SPEAKER_ENROLL")) {
                intentType_ = INTENTTYPE_ENROLL;
            }
            else if (intentAction.equals("com.peldato.standalone.mobiletoolkit.SPEAKER_VERIFY")) {
                intentType_ = INTENTTYPE_VERIFY;
            }
        }

        // 共通の利用するコンテキスト像を取得
        String currentAppInfo = intent.getStringExtra(EXTRA_CURRENT_APPINFO);
        String appName = intent.getStringExtra(EXTRA_APPLICATION_NAME);
        String appVersion = intent.getStringExtra(EXTRA_APPLICATION_VERSION);
        String serviceId = intent.getStringExtra(EXTRA_SERVICEID);
        String servicePwd = intent.getStringExtra(EXTRA_SERVICEPASSWORD);
        // 開始方法を取得
        String startWith = intent.getStringExtra(EXTRA_START_WITH);
        // 0 serves as both the default and the marker for a missing extra, so only a non-zero
        // value replaces the default of 1. A negative value such as -3 is stored, and it also
        // triggers setResultData with RESULT_INVALID_PARAM_ERROR, which sets the result and calls
        // finish.
        int maxResults = intent.getIntExtra(EXTRA_MAX_RESULTS, 0);
        if (maxResults != 0 ) {
            mMaxResults = maxResults;

            if (mMaxResults < 0) {
                setResultData(RESULT_INVALID_PARAM_ERROR, null);
            }
        }

        // 単語数候補
        int maxWordCandidate = intent.getIntExtra(EXTRA_MAX_WORD_CANDIDATE, 1); // 最小の値をデフォルト値に指定
        // Defaults to 1 when the extra is absent.
        mAmiagency.setMaxCandidate(maxWordCandidate);

        // Detailed results are off unless the caller sets the flag.
        boolean isDetail = intent.getBooleanExtra(EXTRA_DETAIL_RESULT, false);
        mAmiagency.setDetailResult(isDetail);

        // Stays 0 when startWith is null or matches neither STARTED_WITH constant.
        int startMode = 0;
        if (startWith != null) {
            if (startWith.equals(STARTED_WITH_VIBRATE)) {
                startMode = 2;
            }
            else if (startWith.equals(STARTED_WITH_BEEP)) {
                startMode = 1;
            }
        }

        mAmiagency.setApplicationName(appName);
        mAmiagency.setApplicationVersion(appVersion);
        mAmiagency.setCurrentAppInfo(currentAppInfo);
        mAmiagency.setStartAction(startMode);
        mAmiagency.setServiceId(serviceId);
        mAmiagency.setServicePassword(servicePwd);

        // プロンプト表示があれば設定する
        String prompt = intent.getStringExtra(EXTRA_PROMPT);
        // A null or empty prompt keeps the default text set in onCreate. A prompt longer than
        // EXTRA_PROMPT_MAX_LENGTH triggers RESULT_INVALID_PARAM_ERROR, but the text is still put
        // in the view; for example, 65 characters exceeds 64.
        if (prompt != null && prompt.length() > 0) {
            if (prompt.length() > EXTRA_PROMPT_MAX_LENGTH) {
                setResultData(RESULT_INVALID_PARAM_ERROR, null);
            }

            mPromptView.setText(prompt);
        }

        // サンプリング周波数を指定
        int sampleingRate = intent.getIntExtra(EXTRA_SAMPLING_RATE, 16000);
        // The sampling rate defaults to 16000 when the extra is absent.
        mAmiagency.setSamplingRate(sampleingRate);

        // The overwrite flag is passed for both enrollment and verification. It defaults to true.
        if (intentType_ != RecognizerIntent.INTENTTYPE_RECOGNIZER) {
            // 上書きするかどうか
            boolean isOverwrite = intent.getBooleanExtra(EXTRA_ENROLL_OVERWRITE, true);
            mAmiagency.setEnrollOverWrite(isOverwrite);
        }

        // 録音ファイルの指定
        String file = intent.getStringExtra(EXTRA_RECORD_FILE);
        // The record file path is passed to the controller even when it is null.
        mAmiagency.setRecordFile(file);

        // Bluetooth対応を指定
        boolean enableBluetoothInput = intent.getBooleanExtra(EXTRA_ENABLE_BLUETOOTHINPUT, false);
        // Bluetooth input defaults to false and dictation defaults to true when their extras are
        // absent.
        mAmiagency.setEnableBluetoothInput(enableBluetoothInput);

        // Dictation有効化するかどうか
        mAmiagency.setDictationEnabled(intent.getBooleanExtra(EXTRA_DICTATION_ENABLED, true));

        // リソースパスを取得
        String resourcePath = intent.getStringExtra(EXTRA_RESOURCE_PATH);
        mAmiagency.setReourcePath(resourcePath);

        // グラマの登録
        String[] grammars = intent.getStringArrayExtra(EXTRA_GRAMMARS);
        // EXTRA_GRAMMARS takes precedence. The deprecated EXTRA_ENABLE_GRAMMARS is read only when
        // EXTRA_GRAMMARS is absent, and its value is passed on even if it is null.
        if (grammars != null) {
            mAmiagency.setGrammars(grammars);
        }
        else {
            String[] enableGrammars = intent.getStringArrayExtra(EXTRA_ENABLE_GRAMMARS);
            mAmiagency.setEnableGrammars(enableGrammars);
        }

        String segmeParam = intent.getStringExtra(EXTRA_SEGMENTER_PARAM);
        // Null segmenter parameters and null profile IDs are not passed, so the controller keeps
        // whatever it had. The record file and resource path above are passed even when null.
        if (segmeParam != null) {
            mAmiagency.setSegmenterProperties(segmeParam);
        }

        // 話者IDの設定
        ArrayList<String> profileIds = intent.getStringArrayListExtra(EXTRA_PROFILEIDS);
        if (profileIds != null) {
            mAmiagency.setProfileIds(profileIds);
        }

        // Confidencelevelの設定
        float confidencelevel = intent.getFloatExtra(EXTRA_CONFIDENCE_LEVEL, 0.5f);
        // Both confidence level and speed-vs-accuracy default to 0.5 when their extras are absent.
        mAmiagency.setConfidenceLevel(confidencelevel);

        // 速度と精度のスコアを取得
        float speedAccuracy = intent.getFloatExtra(EXTRA_SPEED_VS_ACCURCY, 0.5f);
        mAmiagency.setSpeedVsAccuracy(speedAccuracy);

        // セグメンタのモデル
        try {
            // If the extra holds a Serializable that is not a HashMap, the cast throws. The catch
            // only logs the exception, so setup continues without segmenter models. A missing
            // extra passes null.
            HashMap segmentModels = (HashMap) intent.getSerializableExtra(EXTRA_SEGMENTER_MODELS);
            mAmiagency.setSegmenterModels(segmentModels);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        // ローカルのレコードファイルパス設定
        String localRecordFilePath = intent.getStringExtra(BUNDLE_LOCAL_RECORD_FILE);
        // The path comes from the plain key BUNDLE_LOCAL_RECORD_FILE, not from
        // EXTRA_LOCAL_RECORD_FILE_PATH.
        mAmiagency.setLocalRecordPath(localRecordFilePath);
        Log.d("AAAAA", "localRecordFilePath:" + localRecordFilePath);
    }

    /**
     * Shrinks the given list in place to at most mMaxResults entries, so the caller's own list
     * object changes. A null list is ignored.
     */
    private void reduceResult(ArrayList<String> nbestResultAccepted) {
        if (nbestResultAccepted != null) {
            Log.d(DEBUG_LABEL, "nbestResultAccepted[" + nbestResultAccepted.size() + "]");

            // 最大数より多い場合、以降の要素を全部削除
            if (nbestResultAccepted.size() > mMaxResults) {
                // The index never advances, because each remove shifts the next element into
                // position i and the loop stops when the size drops to i. For example, with 5
                // results and mMaxResults 2, three removals at index 2 leave the first two
                // results.
                for (int i = mMaxResults; i < nbestResultAccepted.size();) {
                    nbestResultAccepted.remove(i);
                }
            }
        }
    }

    /**
     * 結果を設定してリターンする。
     *
     * @param result
     * @param nbestResultAccepted
     */
    final void setResultData(int result, ArrayList<String> nbestResultAccepted) 
    {
        // Once sentIntent is true, later calls do nothing, including the finish call. An example
        // is a cancel that arrives after a result has gone out.
        if (!sentIntent) {
            Intent resultIntent = new Intent();

            // mAmiagency is null after onDestroy, so tags, grammar, confidence and scores are
            // attached only while the controller exists.
            if (mAmiagency != null) {
                resultIntent.putExtra(RecognizerIntent.EXTRA_RESULTS_UTTERANCE_TAG, mAmiagency.getCurrentUtteranceTag());
                resultIntent.putExtra(RecognizerIntent.EXTRA_RESULTS_TAG, mAmiagency.getResultTag());
                resultIntent.putExtra(RecognizerIntent.EXTRA_RESULTS_GRAMMAR, mAmiagency.getResultGrammar());
                resultIntent.putExtra(RecognizerIntent.EXTRA_RESULTS_CONFIDENCE_LEVEL, mAmiagency.getResultConfidenceLevel());

                // For verification, each score entry becomes a "key:value" string, so a profile
                // "spk1" scoring 0.82 is sent as "spk1:0.82" in a plain string list.
                if (intentType_ == RecognizerIntent.INTENTTYPE_VERIFY) {
                    ArrayList<Map.Entry<String, Float>> scores = mAmiagency.getVerifiedScores();
                    ArrayList<String> strs = new ArrayList<String>();
                    for (Map.Entry<String, Float> score : scores) {
                        strs.add(score.getKey() + ":" + score.getValue().toString());
                    }
                    resultIntent.putExtra(RecognizerIntent.EXTRA_RESULTS_PROFILEIDS, strs);
                }
            }

            // A success result goes through the caller's PendingIntent when one was supplied,
            // otherwise through setResult. Any other code goes only through setResult, even when a
            // PendingIntent was given.
            if (result == RESULT_OK) {
                Intent invokeIntent = this.getIntent();
                PendingIntent returnPendingIntent = invokeIntent.getParcelableExtra(EXTRA_RESULTS_PENDINGINTENT);
                if (returnPendingIntent != null) {
                    try {
                        reduceResult(nbestResultAccepted);

                        // The caller's bundle is merged after the tag extras but before
                        // EXTRA_RESULTS. Bundle keys can therefore replace the tags, but not the
                        // result list.
                        Bundle extraBundle = invokeIntent.getBundleExtra(EXTRA_RESULTS_PENDINGINTENT_BUNDLE);
                        if (extraBundle != null) {
                            resultIntent.putExtras(extraBundle);
                        }

                        // 結果を設定する。
                        if (nbestResultAccepted != null) {
                            resultIntent.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, nbestResultAccepted);
                        }

                        // If the PendingIntent has been cancelled, the exception is only logged
                        // and sentIntent stays false. The activity still finishes below.
                        returnPendingIntent.send(this, 0, resultIntent);
                        sentIntent = true;
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                } 
                else {
                    // Truncated to mMaxResults in this branch too, so both delivery paths send the
                    // same number of results.
                    reduceResult(nbestResultAccepted);

                    if (nbestResultAccepted != null) {
                        resultIntent.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, nbestResultAccepted);
                    }

                    // 受け渡すデータの結果を格納する。
                    setResult(RESULT_OK, resultIntent);
                    sentIntent = true;
                }
            } 
            else {
                setResult(result, resultIntent);
                sentIntent = true;
            }
            // Reached on every first call, whichever branch delivered the result.
            finish();
        }
    }

    @Override
    public boolean handleResultAccepted(String text) {
        // Both text handlers ignore their text and return false.
        return false;
    }

    @Override
    public boolean handleResultRejected(String text) {
        return false;
    }

    @Override
    public void setupFinished() {
        Log.d(DEBUG_LABEL, "setupFinished is called");
        // Posted to mHandler so that stopping the progress bar and showing the microphone run on
        // the thread that owns the views.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mProgressBar.stop();

                mMicView.setVisibility(View.VISIBLE);

                // レジュームされていなければ、音声認識を再スタート
                if (!mResumed 
             && mAmiagency.isAlreadyPaused() 
             && !mAmiagency.isUtteranceEnd()) {
                    // mResumed limits the resume to one, and onResume shares the flag. A session
                    // paused before setup completed is resumed here if onResume has not already
                    // done so.
                    mResumed = true;
                    mAmiagency.resumePeldaTo();
                }
            }
        });
    }

    @Override
    public void nbestResultAccepted(ArrayList<String> textList) {
        // The progress bar is stopped for every action type before the outcome is chosen.
        mProgressBar.stop();
        if (intentType_ == RecognizerIntent.INTENTTYPE_RECOGNIZER) {
            // For recognition, a null or empty list counts as no match and is reported
            // immediately. mCallback is also set, but a later button release that calls it does
            // nothing because sentIntent is already true.
            if (textList != null && textList.size() > 0) {
                setResultData(RESULT_OK, textList);
            } 
            else {
                mCallback = new ErrorCallbackListener() {
                    @Override
                    public void callBack() {
                        setResultData(RESULT_NO_MATCH, null);
                    }
                };
                setResultData(RESULT_NO_MATCH, null);
            }
        } 
        else if (intentType_ == RecognizerIntent.INTENTTYPE_ENROLL) {
            // Enrollment always reports RESULT_OK with no result list, whatever textList holds.
            setResultData(RESULT_OK, null);
        } 
        else if (intentType_ == RecognizerIntent.INTENTTYPE_VERIFY) {
            // For verification, an empty or null list does not finish the activity.
            // RESULT_NO_MATCH waits until the user releases the cancel button, which runs
            // mCallback.
            if (textList != null && textList.size() > 0) {
                setResultData(RESULT_OK, textList);
            } 
            else {
                mCallback = new ErrorCallbackListener() {
                    @Override
                    public void callBack() {
                        setResultData(RESULT_NO_MATCH, null);
                    }
                };
            }
        }
    }

    @Override
    public void resultCreated() {
    }

    @Override
    public void resultUpdated(String result) {
    }

    @Override
    public void showError(String error) {
        // Only the first error is displayed. The flag is never cleared in this class, so later
        // errors leave the first message in place.
        if (!mErrorShowing) {
            // プログレス表示を停止する。
            mProgressBar.stop();

            // Looks up the same view as mPromptView. It is made visible before the error text is
            // set on it.
            TextView promptTextView = (TextView) findViewById(R.id.promptTextView);
            promptTextView.setVisibility(View.VISIBLE);

            promptTextView.setText(error);
            // Relabels the button as cancel, because a release now runs a pending mCallback or
            // cancels the session.
            mCancelButton.setText(this.getResources().getString(android.R.string.cancel));

            mErrorShowing = true;
        }
    }

    @Override
    public void statusChanged(int stat, String text) {
    }

    @Override
    public void utteranceEnded() 
    {
        Log.d(DEBUG_LABEL, "utteranceEnded");

        // Posts this activity's run(), which shows the progress bar, hides the microphone and
        // switches the prompt to the recognizing text. It then posts a runnable that relabels the
        // button to cancel, and both run in the order posted.
        mHandler.post(this);

        mHandler.post(new Runnable() {

            @Override
            public void run() {
                mCancelButton.setText(getResources().getString(android.R.string.cancel));
            }

        });
    }

    @Override
    public void utteranceOver() {
        // A timeout is reported at once as RESULT_TIMEOUT and the activity finishes.
        setResultData(RESULT_TIMEOUT, null);
    }

    @Override
    public void utteranceStarted() {
        // Marks the waveform active and relabels the button with the end text. While speech is in
        // progress, the touch listener pauses on release instead of cancelling.
        mWaveView.setUtteranceActive(true);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCancelButton.setText(getResources().getString(R.string.recognizerintent_btn_end));
            }

        });
    }

    @Override
    public void utteranceTooLong() {
    }

    @Override
    public void utteranceTooLoud() {

    }

    @Override
    public void volumeChanged(int volume) {
        // Scales the level to a fraction of Short.MAX_VALUE (32767). For example, a volume of
        // 16384 gives about 0.5, and larger inputs give values above 1.
        mWaveView.setVolume((float) volume / (float) Short.MAX_VALUE);
    }

    @Override
    public void resultCanceled() {
        // Cancellation reported by the controller becomes the platform's RESULT_CANCELED.
        setResultData(RESULT_CANCELED, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(DEBUG_LABEL, "start of onCreate");

        super.onCreate(savedInstanceState);

        // レイアウトの中身を設定
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Must come before setContentView, because Android rejects a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.recognizerintent);

        mPromptView = (TextView) findViewById(R.id.promptTextView);
        mPromptView.setText(R.string.recognizerintent_recordstart);

        // ボリューム監視ビューの追加
        mWaveView = (WaveView) findViewById(R.id.WaveView);
        mWaveView.setZOrderOnTop(true);

        mCancelButton = (Button) findViewById(R.id.cancel_button);

        // マイクの画像取得
        mMicView = (ImageView) findViewById(R.id.microphoneImage);

        Log.d(DEBUG_LABEL, "end of setContentView");

        // プログレス表示開始
        mProgressBar = new AmiProgressBar(findViewById(R.id.progressbar));
        // The progress bar stays visible during setup until setupFinished stops it.
        mProgressBar.show();

        Log.d(DEBUG_LABEL, "end of AmiProgressBar.show");

        // 制御情報を作成する
        mAmiagency = new AmiAgencyViewController(this, this);

        // Runs after the views and controller exist and before setupPeldaTo. For invalid
        // parameters it may already have called setResultData and finish.
        checkIntentAction();

        mConfig = getResources().getConfiguration();

        // 個別に設定する。
        AmiRecognizerEngine engine = (AmiRecognizerEngine) getApplication();
        // The Application object is cast to AmiRecognizerEngine, so the app must declare an
        // Application class of that type, otherwise onCreate ends with a ClassCastException.
        mAmiagency.setRecognizerEngine(engine);

        // 音声認識セットアップする
        mAmiagency.setupPeldaTo(getIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL), getIntent().getAction());

        // メディアボタンの取得
        mMediaButtonFilter = new IntentFilter(Intent.ACTION_MEDIA_BUTTON);
        // Also listens for the audio-becoming-noisy broadcast, which Android sends when audio
        // output is about to switch to the speaker, for example when headphones are unplugged.
        mMediaButtonFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        mMediaButtonFilter.setPriority(1000);
        mMediaButtonReceiver = new AmiMediaButtonLocalReceiver(mAmiagency);

        // The listener is also kept in mCancelTouchListener so it can be reused after a
        // configuration change. Only ACTION_UP does anything, and every event returns true, so the
        // button consumes the whole gesture.
        mCancelButton.setOnTouchListener(mCancelTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                } 
                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    AmiAgencyViewController agency = mAmiagency;
                    // On release, a pending error or no-match callback runs first and is cleared.
                    // Otherwise the session is cancelled if speech has ended, paused if speech is
                    // in progress, and cancelled in any other state.
                    if (mCallback != null) {
                        // リスナーのコールバック処理を実施。
                        mCallback.callBack();
                        mCallback = null;
                    }
                    // 発声終了している場合はキャンセルする
                    else if (agency.isUtteranceEnd()) {
                        agency.cancelPeldaTo();
                    } 
                    // 発声中の場合は一時停止して、継続できる
                    else if (agency.isUtteranceStarted()) {
                        // 中断処理
                        agency.pausePeldaTo();

                        // Returning here skips finish, so the activity stays open with the session
                        // paused. onResume or setupFinished can later resume it.
                        return true;
                    } 
                    // その他は処理キャンセル
                    else {
                        agency.cancelPeldaTo();
                    }

                    // アクティビティを終了する
                    finish();
                }
                return true;
            }
        });
    }

    /**
     * バックグラウンドへの移動時に音声認識を停止して廃棄する。
     */
    @Override
    protected void onUserLeaveHint() {
        // Cancels before the superclass call and releases after it. Both steps check for null
        // because onDestroy clears mAmiagency.
        if (mAmiagency != null) {
            // 音声認識を停止する。
            mAmiagency.cancelPeldaTo();
        }
        super.onUserLeaveHint();

        if (mAmiagency != null) {
            // 音声認識を廃棄する。
            mAmiagency.releasePeldaTo();
        }
    }

    @Override
    protected void onStart() {
        Log.d(DEBUG_LABEL, "start of onStart");
        super.onStart();
        Log.d(DEBUG_LABEL, "end of onStart");
    }

    // 音声認識をレジューム済みかどうか
    boolean mResumed = false;

    @Override
    protected void onPause() {
        Log.v(DEBUG_LABEL, "onPause");

        super.onPause();

        // onPause always follows onResume in the activity lifecycle, so the receiver registered
        // there is registered when it is removed here.
        unregisterReceiver(mMediaButtonReceiver);

        // Activityの一時停止
        if (mAmiagency != null) {
            // Any running recognition is cancelled whenever the activity leaves the foreground.
            mAmiagency.cancelPeldaTo();
        }

        Log.d(DEBUG_LABEL, "end of onPause");
    }

    @Override
    protected void onDestroy() {
        Log.v(DEBUG_LABEL, "onDestroy");

        // As in onUserLeaveHint, recognition is cancelled before the superclass teardown and
        // released after it.
        mAmiagency.cancelPeldaTo();

        super.onDestroy();

        if (mAmiagency != null) {
            mAmiagency.releasePeldaTo();
            // Clearing the field makes setResultData skip the controller data, and the null checks
            // in onUserLeaveHint, onPause and onResume skip the controller calls.
            mAmiagency = null;
        }

        Log.v(DEBUG_LABEL, "end of onDestroy");
    }

    @Override
    protected void onResume() {
        Log.d(DEBUG_LABEL, "start of onResume");

        super.onResume();

        // 一時停止状態になっている場合は、レジュームを実行する。
        if (mAmiagency != null && !mResumed 
            && mAmiagency.isAlreadyPaused()
            && !mAmiagency.isUtteranceEnd()) {
            // Resumes only a session that the controller reports as paused and not yet ended, at
            // most once per activity through mResumed. setupFinished repeats this check in case
            // setup completes after onResume.
            mResumed = true;

            mAmiagency.resumePeldaTo();
        }

        // Registered on every resume and removed again in onPause.
        registerReceiver(mMediaButtonReceiver, mMediaButtonFilter);

        Log.d(DEBUG_LABEL, "end of onResume");
    }

    @Override
    public void resumeFinished(Exception e) {
    }

    /**
     * This is the Runnable posted by utteranceEnded. It moves the screen into the processing
     * state: progress shown, microphone hidden, prompt changed.
     */
    @Override
    public void run() {
        Log.d(DEBUG_LABEL, "run");

        mProgressBar.show();
        mMicView.setVisibility(View.INVISIBLE);
        mPromptView.setText(R.string.recognizerintent_recognition);
    }

    @Override
    public void licenseError() {
        // Cancels at once but defers the result. RESULT_AUDIO_ERROR is sent only when the user
        // releases the button and the touch listener runs mCallback.
        mAmiagency.doCancelPeldaTo();

        // クリック時に返信処理する。
        mCallback = new ErrorCallbackListener() {

            @Override
            public void callBack() {
                setResultData(RESULT_AUDIO_ERROR, null);
            }

        };
    }

    @Override
    public void clientError() {
        // Same deferred pattern, reporting RESULT_CLIENT_ERROR on the next button release.
        mAmiagency.doCancelPeldaTo();

        mCallback = new ErrorCallbackListener() {

            @Override
            public void callBack() {
                setResultData(RESULT_CLIENT_ERROR, null);
            }
        };
    }

    @Override
    public void audioError() {
        // Same deferred pattern with RESULT_AUDIO_ERROR. Each error replaces any earlier
        // mCallback, so only the last one set before the release is reported.
        mAmiagency.doCancelPeldaTo();

        mCallback = new ErrorCallbackListener() {

            @Override
            public void callBack() {
                setResultData(RESULT_AUDIO_ERROR, null);

            }
        };
    }

    /**
     * Android calls this instead of recreating the activity only for changes the manifest declares
     * it handles. Because setContentView creates new view objects, the prompt text, the button and
     * microphone visibility and the touch listener are copied over by hand.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 現在の表示メッセージを保持
        CharSequence preMessage = mPromptView.getText();
        // キャンセルボタンの表示状態
        int preBtnState = mCancelButton.getVisibility();
        // マイク画像の表示状態
        int preMicState = mMicView.getVisibility();

        // コンテンツを一回設定しなおす。
        setContentView(R.layout.recognizerintent);

        // コンポーネントを再設定
        mPromptView = (TextView) findViewById(R.id.promptTextView);
        mPromptView.setText(preMessage);

        mCancelButton = (Button) findViewById(R.id.cancel_button);
        mCancelButton.setVisibility(preBtnState);
        mCancelButton.setOnTouchListener(mCancelTouchListener);

        mMicView = (ImageView) findViewById(R.id.microphoneImage);
        mMicView.setVisibility(preMicState);

        // プログレス表示開始
        mProgressBar = new AmiProgressBar(findViewById(R.id.progressbar));
        // The new progress bar is stopped rather than shown, whatever its state was before the
        // change.
        mProgressBar.stop();

        // ボリューム監視ビューの追加
        mWaveView = (WaveView) findViewById(R.id.WaveView);
        mWaveView.setZOrderOnTop(true);

        super.onConfigurationChanged(newConfig);

    }
}
