// Stand-in for the native speech engine library xcwrapper_android_license, which can't be had.
// XCWrapper's engine calls come here instead of the native library. The engine is licensed and
// this stand-in holds no licence: settings, grammars and engine loading are accepted, and when
// audio is fed for recognition the licence is refused the way the engine reports it, through
// XCWrapperListener.eventNotified(EVENT_ID_LICENSE_ERROR, ...); nothing is recognised.
package com.peldato.xcwrapper_android_license;

import java.util.LinkedHashSet;
import java.util.Set;

final class XCWrapperNative {

    static final String LICENSE_REFUSED = "license error: no valid license for this engine";

    private static long nextHandle = 1;

    private XCWrapperListener listener;
    private final Set<String> grammars = new LinkedHashSet<String>();
    private float confidenceLevel = 0.5f;
    private float speedVsAccuracy = 0.5f;
    private String segmenterProperties = "";

    /** Handle of a new engine object; never 0. */
    static synchronized long newHandle() {
        return nextHandle++;
    }

    void terminate() {
        listener = null;
        grammars.clear();
    }

    void setListener(XCWrapperListener listener) {
        this.listener = listener;
    }

    /** Takes the licence data among the properties; it is checked when recognition starts. */
    boolean setProperties(String properties) {
        return true;
    }

    // Engine loading and the settings below are accepted.
    boolean loadRecognizer(String path) {
        return true;
    }

    boolean loadSpeakerRecognizer(String path) {
        return true;
    }

    boolean setGrammars(String names) {
        for (String name : names.split("\\|")) {
            if (name.length() > 0) {
                grammars.add(name);
            }
        }
        return true;
    }

    boolean unloadGrammar(String name) {
        return grammars.remove(name);
    }

    String listGrammars() {
        StringBuilder sb = new StringBuilder();
        for (String name : grammars) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append(name);
        }
        return sb.toString();
    }

    boolean hasActiveGrammars() {
        return !grammars.isEmpty();
    }

    /** Starting recognition is where the licence is checked, and refused. */
    boolean feedDataResume(boolean clearSegmenterBuffer, int offset, int size) {
        XCWrapperListener l = listener;
        if (l != null) {
            l.eventNotified(XCWrapperListener.EVENT_ID_LICENSE_ERROR, LICENSE_REFUSED);
        }
        return false;
    }

    boolean feedData(byte[] data, int offset, int size) {
        return false;
    }

    boolean feedDataPause(boolean clearSegmenterBuffer, boolean clearRecognizerBuffer) {
        return true;
    }

    int getVolume() {
        return 0;
    }

    // Speaker enrolment and verification need a recognised utterance, so none is done.
    boolean enroll(int enrollMode) {
        return false;
    }

    boolean saveProfile() {
        return false;
    }

    boolean resetProfile() {
        return false;
    }

    boolean verify(float[] scores) {
        return false;
    }

    boolean verifyProfiles(String[] ids, float[] scores) {
        return false;
    }

    float getConfidenceLevel() {
        return confidenceLevel;
    }

    boolean setConfidenceLevel(float confidenceLevel) {
        this.confidenceLevel = confidenceLevel;
        return true;
    }

    float getSpeedVsAccuracy() {
        return speedVsAccuracy;
    }

    boolean setSpeedVsAccuracy(float speedVsAccuracy) {
        this.speedVsAccuracy = speedVsAccuracy;
        return true;
    }

    boolean setMode(int mode) {
        return true;
    }

    boolean setSamplesPerSec(int samplesPerSec) {
        return true;
    }

    boolean setProfileId(String profileId) {
        return true;
    }

    boolean setUnifiedFillerToken(String token) {
        return true;
    }

    boolean setServerProperties(String serverProperties) {
        return true;
    }

    boolean setSegmenterType(String segmenterType) {
        return true;
    }

    boolean setSegmenterProperties(String segmenterProperties) {
        this.segmenterProperties = segmenterProperties;
        return true;
    }

    String getSegmenterProperties() {
        return segmenterProperties;
    }

    boolean setRecordingAudioLogFormat(int format) {
        return true;
    }

    boolean setRecordingAudioLogPathName(String pathName) {
        return true;
    }

    boolean setRecordingAudioLogFileName(String fileName) {
        return true;
    }

    /** No audio reaches the engine, so no audio log is written. */
    String getRecordedAudioLogFileName() {
        return "";
    }
}
