package com.branelia;

import android.content.res.Resources;

/**
 * Build and run-time switches read across the app. Several names from different versions of the
 * code stand for the same kind of switch; each keeps its own value.
 *
 * The addresses below are the defaults only: BraneliaApp.initApp replaces serverUrl with the
 * SP_SERVER_URL preference when one is stored, and NetworkInitializer hands the chosen server to
 * the legacy and Retrofit clients.
 */
public class AppConfig {

    // ---------------------------------------------------------------- servers
    /** Command server; legacy commands are appended to it, so it ends with "/". */
    public static String serverUrl = "http://203.0.113.10:8081/huiyue/";
    /** Base of the Retrofit routes and of the api/f/... share links; ends with "/". */
    public static String baseUrl = serverUrl;
    /** Server the stored login belongs to; a change clears the saved login. */
    public static String hostUrl = serverUrl;
    public static final String HOST_URL = "http://203.0.113.10:8081/huiyue/";
    /** Prefix of "group1/..." image paths: the root of the command server's host. */
    public static String imageServerUrl = "http://203.0.113.10:8081/";
    /** Share pages: share.jsp?mixvideoId=... */
    public static String webBaseUrl = "http://share.example:8081/share/";
    public static final String WEB_BASE_URL = "http://share.example:8081/share/";
    /** share2friend.jsp?userid=... */
    public static final String SHARE_SERVER_URL = "http://share.example:8081/share/";
    public static final String INVITE_SERVER_URL = "http://share.example:8081/share/";

    // ---------------------------------------------------------------- device kind
    /** Terminal type sent with every request: 1 phone; HD builds send 2. */
    public static final int TERMINAL_TYPE = 1;
    public static int terminalType = TERMINAL_TYPE;
    public static boolean hdMode = false;
    public static boolean isHd = false;
    public static boolean isPad = false;
    public static boolean largeScreen = false;
    public static boolean isLargeScreen = false;
    /** Screen size in pixels at start. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    // ---------------------------------------------------------------- logging and debug
    /** GyLog writes only while this is on. */
    public static boolean debugEnabled = true;
    public static int logLevel = 3;
    public static boolean verboseLog = false;
    public static boolean logToLogcat = false;
    public static boolean onlineLogEnabled = false;
    public static boolean heartbeatEnabled = false;
    public static boolean debug = false;
    public static boolean isDebug = false;
    public static final boolean DEBUG = false;
    public static boolean debugMode = false;
    public static boolean debugSwitchOn = false;
    public static boolean debugSwitchChanged = false;
    public static boolean showNetErrorInfo = false;
    public static boolean showNetworkError = false;
    public static final boolean SHOW_FAILURE_DIALOG = false;
    public static boolean followScoreDebug = false;
    public static boolean showRecognizeScore = false;
    public static boolean analyticsEnabled = true;

    // ---------------------------------------------------------------- content
    /** Content-team version, stored under "content_version". */
    public static boolean contentVersion = false;
    public static boolean contentMode = false;
    public static boolean configChanged = false;
    public static boolean preloadAssets = false;
    public static boolean showUnpublish = false;
    public static boolean levelFlag = false;
    public static boolean useAllSongSheets = false;
    public static boolean useGameListFilter = false;
    public static boolean skipSceneInfoLoad = false;
    public static final boolean IS_CLAIM = false;

    // ---------------------------------------------------------------- unlocking and tests
    public static boolean unlockAll = false;
    public static final boolean UNLOCK_ALL = false;
    public static boolean skipUnlockCheck = false;
    public static boolean forcePassUpdate = false;
    public static boolean forceGuideNotice = false;
    public static boolean rewardsDisabled = false;
    public static boolean autoCompleteSpeak = false;
    public static boolean testMode = false;
    public static boolean isTestMode = false;
    public static final boolean TEST_MODE = false;

    // ---------------------------------------------------------------- payment
    public static final boolean PAY_TEST = false;
    public static final boolean QRCODE_PAY = false;
    public static boolean isQrcodePay = false;
    public static boolean isOfflinePay = false;

    // ---------------------------------------------------------------- layout and media
    public static boolean useVideoCache = true;
    public static final boolean SHOW_LOAD_PROGRESS = true;
    public static boolean usePadding = false;
    public static boolean useTopPadding = false;
    public static boolean quizLayoutPadded = false;
    public static final boolean EXTRA_NOTICE_PADDING = false;

    /**
     * Recording of one caption line: the voice dir of the current account, named
     * sceneId-key-index.pcm.
     */
    public static String buildRecordPath(long sceneId, String key, int index) {
        return AppEnvironment.getVoicePcmPathIndexed(sceneId, key, index);
    }

    public static String getRecordAudioPath(long sceneId, String lessonId, int index) {
        return AppEnvironment.getVoicePcmPathIndexed(sceneId, lessonId, index);
    }
}
