/*
 * Wraps a speech engine in a Java object built only by the factories; the constructor takes a
 * handle from XCWrapperNative.newHandle(), and a nonzero handle marks the wrapper as live.
 * Listener changes and release run under one lock and keep listener_ in step with what the engine
 * was given. Release zeroes the handle, so later calls to it, including the one from finalize, do
 * nothing. The other methods are either native or forward their arguments and results unchanged to
 * engine_.
 */
package com.peldato.xcwrapper_android_license;

public class XCWrapper {
    /**
     * Each MODE_ value is a distinct power of two, so several fit in one int without overlap; for
     * example MODE_RECOGNITION | MODE_RESULT | MODE_CONFIDENCE is 1 + 2 + 8 = 11.
     */
    public static final int MODE_RECOGNITION                    = 1;
    public static final int MODE_RESULT                         = 2;
    public static final int MODE_ALTERNATIVE                    = 4;
    public static final int MODE_CONFIDENCE                     = 8;
    public static final int MODE_EXTENDED_TIME_TAG              = 64;
    public static final int MODE_EXTENDED_INTERPRETED           = 512;
    public static final int MODE_TRANSLATED_WRITTEN_TEXT        = 1024;
    public static final int MODE_EXTENDED_SPOKEN_FORM           = 4096;
    public static final int MODE_EXTENDED_RESULT_DATA           = 16384;
    public static final int MODE_CONFIDENCE_ON_UPDATED          = 65536;
    public static final int MODE_EXTENDED_TIME_TAG_ON_UPDATED   = 131072;
    public static final int MODE_NBEST_RESULT_DATA              = 524288;
    public static final int MODE_TAGS_ON_UPDATED                = 2097152;

    /**
     * RESULT_MODE_ flags use bits 0 to 26 with no overlap: recognizer fields take bits 0 to 10 and
     * 18 to 26, and the error tracer block below fills bits 11 to 17; the highest, 1 << 26, is
     * 67108864, so any combination stays a positive int.
     */
    public static final int RESULT_MODE_RECOGNIZER_AUDIO_FILENAME                   = 1 << 0;
    public static final int RESULT_MODE_RECOGNIZER_WORDS_FORM                       = 1 << 1;
    public static final int RESULT_MODE_RECOGNIZER_WORDS_TIMETAG                    = 1 << 2;
    public static final int RESULT_MODE_RECOGNIZER_WORDS_CONFIDENCE                 = 1 << 3;
    public static final int RESULT_MODE_RECOGNIZER_WORDS_JAPHONEMECOUNT             = 1 << 4;
    public static final int RESULT_MODE_RECOGNIZER_WORDS_PROSODYTAG                 = 1 << 5;       
    public static final int RESULT_MODE_RECOGNIZER_PHONEMES_FORM                    = 1 << 6;
    public static final int RESULT_MODE_RECOGNIZER_PHONEMES_TIMETAG                 = 1 << 7;
    public static final int RESULT_MODE_RECOGNIZER_PHONEMES_PROSODYTAG              = 1 << 8;
    public static final int RESULT_MODE_RECOGNIZER_RULE_NAME                        = 1 << 9;
    public static final int RESULT_MODE_RECOGNIZER_RULE_TAGS                        = 1 << 10;
    
    /**
     * This second recognizer block resumes at bit 18, right after the last error tracer bit, 1 <<
     * 17.
     */
    public static final int RESULT_MODE_RECOGNIZER_WORDS_SPOKENFORM                 = 1 << 18;       
    public static final int RESULT_MODE_RECOGNIZER_CONFIDNECE                       = 1 << 19;
    public static final int RESULT_MODE_RECOGNIZER_WORDS_FORM_ON_UPDATED            = 1 << 20; 
    public static final int RESULT_MODE_RECOGNIZER_WORDS_SPOKENFORM_ON_UPDATED      = 1 << 21;       
    public static final int RESULT_MODE_RECOGNIZER_WORDS_TIMETAG_ON_UPDATED         = 1 << 22;
    public static final int RESULT_MODE_RECOGNIZER_WORDS_CONFIDENCE_ON_UPDATED      = 1 << 23;
    public static final int RESULT_MODE_RECOGNIZER_RULE_NAME_ON_UPDATED             = 1 << 24;
    public static final int RESULT_MODE_RECOGNIZER_RULE_TAGS_ON_UPDATED             = 1 << 25;
    public static final int RESULT_MODE_RECOGNIZER_CONFIDNECE_ON_UPDATED            = 1 << 26;

    /**
     * These are declared after the recognizer flags but numbered between them, at bits 11 to 17; a
     * new flag needs a bit above 26, or it collides with one of these blocks.
     */
    public static final int RESULT_MODE_ERRORTRACER_ERRORS_TYPE                     = 1 << 11;
    public static final int RESULT_MODE_ERRORTRACER_ERRORS_SCORE                    = 1 << 12;
    public static final int RESULT_MODE_ERRORTRACER_ERRORS_TIMETAG                  = 1 << 13;
    public static final int RESULT_MODE_ERRORTRACER_ERRORS_WORDINDEX                = 1 << 14;
    public static final int RESULT_MODE_ERRORTRACER_ERRORS_PHONEMEINDEX             = 1 << 15;
    public static final int RESULT_MODE_ERRORTRACER_PROBABLEERRORS_TYPE             = 1 << 16;
    public static final int RESULT_MODE_ERRORTRACER_PROBABLEERRORS_COUNT            = 1 << 17;

    /**
     * AUDIO_FORMAT_ values are plain codes 1 to 7, not flags: 3 equals 1 | 2, so they cannot be
     * combined, and each value stands alone.
     */
    public static final int AUDIO_FORMAT_LSB            = 1;
    public static final int AUDIO_FORMAT_MSB            = 2;
    public static final int AUDIO_FORMAT_MULAW          = 3;
    public static final int AUDIO_FORMAT_ALAW           = 4;
    public static final int AUDIO_FORMAT_FEATUREFRAME   = 5;
    public static final int AUDIO_FORMAT_FEATUREXFRAME  = 6;
    public static final int AUDIO_FORMAT_SPEEX          = 7;

    /**
     * Log formats use their own numbering, apart from AUDIO_FORMAT_: Speex is 2 here but 7 there,
     * so the two sets must not be mixed; -1 is the unknown case.
     */
    public static final int AUDIO_LOG_FORMAT_SPEEX      = 2;
    public static final int AUDIO_LOG_FORMAT_WAVE       = 1;
    public static final int AUDIO_LOG_FORMAT_MSB        = 0;
    public static final int AUDIO_LOG_FORMAT_UNKNOWN    = -1;

    public static final int ENROLL_MODE_OVERWRITE       = 0;
    public static final int ENROLL_MODE_APPEND          = 1;

    static{
        // The native library xcwrapper_android_license can't be had: the engine calls below go to
        // its stand-in, XCWrapperNative.
    }

    /**
     * Engine handle: nonzero from construction until release sets it to 0, which is how release
     * tells a live wrapper from a released one.
     */
    private long handle_;
    /**
     * The last listener given to setListener, kept so getListener can answer from Java; null at
     * start and after release.
     */
    private XCWrapperListener listener_;
    /**
     * Guards handle_ and listener_ in release, setListener and getListener, so a listener change
     * and a release never interleave.
     */
    private Object lock_;
    /**
     * Set by the field initializer, which runs before the constructor body, so it already exists
     * when initialize_ is called.
     */
    private final XCWrapperNative engine_ = new XCWrapperNative();

    /**
     * Private, so instances come only from the createXCWrapper factories; initialize_'s result
     * becomes the handle.
     */
    private XCWrapper(boolean standalone, String configFilePathName, String logFilePathName, Object context) {
        super();
        handle_ = initialize_(standalone, configFilePathName, logFilePathName, context);
        listener_ = (XCWrapperListener)null;
        // The lock must exist before any synchronized method runs; it is set here, before the
        // constructor hands the object out.
        lock_ = new Object();
    }

    public static XCWrapper createXCWrapper(boolean standalone, String configFilePathName, String logFilePathName, Object context) {
        XCWrapper wrapper =
            new XCWrapper(standalone, configFilePathName, logFilePathName, context);
        return wrapper;
    }

    /**
     * Same as the four-argument factory with a null context.
     */
    public static XCWrapper createXCWrapper(boolean standalone, String configFilePathName, String logFilePathName) {
        XCWrapper wrapper =
            new XCWrapper(standalone, configFilePathName, logFilePathName, (Object)null);
        return wrapper;
    }

    /**
     * Releases the engine if a wrapper is collected while still live; after an explicit release,
     * handle_ is 0 and this does nothing, and the lock keeps it from overlapping another thread's
     * release.
     */
    @Override
    protected void finalize() throws Throwable {
        this.release();
        super.finalize();
    }

    /**
     * These private helpers are the Java-side entry points: initialize_ takes a fresh handle from
     * XCWrapperNative.newHandle(), while terminate_ and setListener_ forward to engine_.
     */
    private long initialize_(boolean standalone, String configFilepathname, String logFilepathname, Object context) { return XCWrapperNative.newHandle(); }
    private void terminate_() { engine_.terminate(); }
    private void setListener_(XCWrapperListener listener) { engine_.setListener(listener); }

    /**
     * Only a nonzero handle triggers the sequence: clear the listener field, detach the listener
     * from the engine, terminate, zero the handle. A second or concurrent call waits on the lock,
     * then sees 0 and returns.
     */
    public void release() {
        synchronized (lock_) {
            if (handle_ != 0) {
                listener_ = (XCWrapperListener)null;
                setListener_((XCWrapperListener)null);
                terminate_();
                // Zeroed last, so if terminate_ throws, handle_ stays nonzero and a later release
                // tries again.
                handle_ = 0;
            }
        }
    }

    /**
     * Returns the listener it replaces, or null if there was none; passing null detaches. The
     * field and the engine are updated under the same lock.
     */
    public XCWrapperListener setListener(XCWrapperListener listener) {
        synchronized (lock_) {
            XCWrapperListener previousListener = listener_;
            listener_ = listener;
            setListener_(listener);
            return previousListener;
        }
    }

    /**
     * Reads under the lock, so a listener set on another thread is visible here.
     */
    public XCWrapperListener getListener() {
        synchronized (lock_) {
            return listener_;
        }
    }

    /**
     * Native methods are bound through JNI on first call; if no loaded library supplies the
     * symbol, the call throws UnsatisfiedLinkError.
     */
    public static native String getVersion();
    public static native String getInternalVersion();

    public native String getProperties();
    public native String getFilterProperties();
    public native String getServerProperties();
    /**
     * Unlike the native getters around it, this one and getVolume, getConfidenceLevel,
     * getSpeedVsAccuracy and getRecordedAudioLogFileName return whatever engine_ returns.
     */
    public String getSegmenterProperties() { return engine_.getSegmenterProperties(); }
    public native String getSegmenterType();
    public native String getProfilePathName();

    public native String getProfileId();
    public native String getProfileWords();
    public native String getAudioLogPathName();
    public native String getAudioLogFileName();
    public native String getEncoding();

    public native String getTextualContext();
    public native String getUnifiedFillerToken();
    public native boolean getKeepAttribute();
    public native int getSamplesPerSec();
    public native int getAudioLogFormat();

    public native int getDeviceInfo(int infoID);
    public native int getSNR(int ch);
    public int getVolume() { return engine_.getVolume(); }
    public native int getCompleteTimeout();
    public native int getMaxResponseTime();
    public native int getProfileAdaptationTime();

    public native int getMode();
    public native int getResultUpdatedInterval();
    public native int getResultMode();
    public native int getLastErrorCode();
    public native int getThreshold();
    public native int getLearning();

    public float getConfidenceLevel() { return engine_.getConfidenceLevel(); }
    public native float getMaxDecodingRate();
    public native float getTargetDecodingRate();
    public native float getAdaptationConfidenceLevel();
    public native float getWildcardModelPenalty();
    public float getSpeedVsAccuracy() { return engine_.getSpeedVsAccuracy(); }
    public native float getRecallVsPrecision();
    public native int getTargetResponseTime();
    public native int getMaxDecodingTime();

    public String getRecordedAudioLogFileName() { return engine_.getRecordedAudioLogFileName(); }
    public native String getRecordingAudioLogFileName();
    public native int getRecordingAudioLogFormat();
    public native String getRecordingAudioLogPathName();

    public native String getSegmentedAudioLogFileName();
    public native int getBufferedDataByteCount();
    public native int getBufferedUtteranceCount();

    public native String getExtendedResultData(int bufno);

    /**
     * Passes a null device name to getDeviceId(String), so the result is whatever the native
     * lookup gives for no name.
     */
    public int getDeviceId() {
        return getDeviceId(null);
    }

    public native int getDeviceId(String device);

    /**
     * Chains the two lookups: the id from getDeviceId() is turned into a name by
     * getDeviceName(int).
     */
    public String getDeviceName() {
        return getDeviceName(getDeviceId());
    }

    public native String getDeviceName(int deviceID);
    public native String getRecognizerProperty(String property, String option);
    public native boolean isConnecting();
    public native boolean isConnected();
    public native boolean isActive();
    public native boolean isRecognizing();
    /**
     * Setters that go to engine_ return its boolean unchanged; the wrapper adds no logic of its
     * own.
     */
    public boolean setProperties(String properties) { return engine_.setProperties(properties); }
    public native boolean setAudioLogPathName(String pathName);
    public native boolean setAudioLogFileName(String filename);
    public native boolean setDeviceInfo(int infoID, int value);
    public boolean setConfidenceLevel(float confidenceLevel) { return engine_.setConfidenceLevel(confidenceLevel); }
    public native boolean setMaxDecodingRate(float maxDecodingRate);

    public native boolean setKeepAttribute(boolean keepAttribute);
    public native boolean setCompleteTimeout(int param);
    public native boolean setMaxResponseTime(int maxResponseTime);

    public native boolean setAdaptationConfidenceLevel(float param);
    public native boolean setTargetDecodingRate(float decodingRate);
    public native boolean setWildcardModelPenalty(float wildcardPenalty);
    public boolean setSpeedVsAccuracy(float param) { return engine_.setSpeedVsAccuracy(param); }
    public native boolean setRecallVsPrecision(float param);

    public native boolean setTextualContext(String context);
    public boolean setUnifiedFillerToken(String fillerToken) { return engine_.setUnifiedFillerToken(fillerToken); }
    public native String filter(String string);

    public native boolean setAudioLogFormat(int format);
    public native boolean setDeviceName(String deviceName);
    public native boolean setTargetResponseTime(int targetResponseTime);
    public native boolean setMaxDecodingTime(int maxDecodingTime);
    public native boolean setFilterProperties(String filterProperties);
    public boolean setServerProperties(String serverProperties) { return engine_.setServerProperties(serverProperties); }
    public boolean setSegmenterType(String segmenterType) { return engine_.setSegmenterType(segmenterType); }
    public boolean setSegmenterProperties(String segmenterProperties) { return engine_.setSegmenterProperties(segmenterProperties); }
    public native boolean setProfilePathName(String profilePathName);
    public native boolean setProfileWords(String words);
    public native boolean setResultMode(int resultMode);
    /**
     * Delegates to engine_, while getMode is native, so the value read back comes through a
     * different path.
     */
    public boolean setMode(int mode) { return engine_.setMode(mode); }
    public native boolean setResultUpdatedInterval(int ms);
    public boolean setSamplesPerSec(int samplesPerSec) { return engine_.setSamplesPerSec(samplesPerSec); }
    public native boolean setLearning(int mode);
    public boolean setProfileId(String profileID) { return engine_.setProfileId(profileID); }
    public native boolean setDeviceId(int deviceID);
    public boolean setGrammars(String grammars) { return engine_.setGrammars(grammars); }
    public boolean setRecordingAudioLogFileName(String filename) { return engine_.setRecordingAudioLogFileName(filename); }
    public boolean setRecordingAudioLogFormat(int param) { return engine_.setRecordingAudioLogFormat(param); }
    public boolean setRecordingAudioLogPathName(String pathName) { return engine_.setRecordingAudioLogPathName(pathName); }

    public String listGrammars() { return engine_.listGrammars(); }
    public native int updateSegmenterProperties(byte[] data, int offset, int size);
    /**
     * Forwards the array and its offset and size unchanged to engine_.
     */
    public boolean feedData(byte[] data, int offset, int size) { return engine_.feedData(data, offset, size); }
    /**
     * Takes an offset and size but no array, forwarding them with the buffer-clearing flag.
     */
    public boolean feedDataResume(boolean clearSegmenterBuffer, int offset, int size) { return engine_.feedDataResume(clearSegmenterBuffer, offset, size); }
    public native boolean pause(boolean clearSegmenterBuffer, boolean clearRecognizerBuffer);
    /**
     * feedDataPause goes to engine_, while pause, with the same two flags, is native.
     */
    public boolean feedDataPause(boolean clearSegmenterBuffer, boolean clearRecognizerBuffer) { return engine_.feedDataPause(clearSegmenterBuffer, clearRecognizerBuffer); }
    public native boolean resume();
    /**
     * Each overload pair here splits: the form with extra words is native and the shorter one
     * delegates to engine_; verify and enroll below split the same way.
     */
    public native boolean verifyProfiles(String[] iDs, float[] scores, String words);
    public boolean verifyProfiles(String[] iDs, float[] scores) { return engine_.verifyProfiles(iDs, scores); }
    public boolean verify(float[] scores) { return engine_.verify(scores); }
    public native boolean verify(float[] scores, String additionalIdentificationWords);
    public native int adaptProfile();
    public native boolean enableGrammar(String grammarName, String ruleName, boolean enable);
    public boolean loadSpeakerRecognizer(String pathname) { return engine_.loadSpeakerRecognizer(pathname); }
    public boolean enroll(int enrollMode) { return engine_.enroll(enrollMode); }
    public native boolean enroll(int enrollMode, String enrollFilePathName);
    public native boolean unloadSpeakerRecognizer();
    public native boolean mergeProfileAdaptationData(String pathnameofdata);
    public boolean saveProfile() { return engine_.saveProfile(); }
    public native boolean classifyProfiles(String[] iDs, int[] adaptatedTimes, float[] scores);
    public native boolean classify(int[] adaptatedTimes, float[] scores);
    public native boolean clearProfileAdaptationData();
    public native boolean removeProfile();
    public boolean resetProfile() { return engine_.resetProfile(); }

    public native int deleteAudioLogFiles(int format, int preservedHistory);
    public native int deleteRecordingAudioLogFiles(int format, int preservedHistory);
    /**
     * hasActiveGrammars, listGrammars, setGrammars and unloadGrammar go to engine_, while
     * loadGrammar and enableGrammar are native.
     */
    public boolean hasActiveGrammars() { return engine_.hasActiveGrammars(); }
    public native boolean loadGrammar(String grammarName);

    /* サーバに接続 */
    public native boolean connect(String serverUrl);

    /* サーバから切断 */
    public native boolean disconnect();

    /* 音声認識実行／中断 */
    public boolean loadRecognizer(String configFileName) { return engine_.loadRecognizer(configFileName); }
    /**
     * decode, cancelRecognizing, resetRecognizer and unloadRecognizer are native, while
     * loadRecognizer just above goes to engine_.
     */
    public native boolean decode();
    public native boolean cancelRecognizing();
    public native boolean resetRecognizer();
    public native boolean unloadRecognizer();

    /**
     * Unlike loadGrammar, which is native, unloading a grammar delegates to engine_.
     */
    public boolean unloadGrammar(String grammarName) { return engine_.unloadGrammar(grammarName); }

    /**
     * Both error tracer calls are native, with no engine_ counterpart.
     */
    public native boolean loadErrorTracer(String configFileName);
    public native boolean unloadErrorTracer();
}
