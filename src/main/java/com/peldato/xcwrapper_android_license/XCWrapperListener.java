/*
 * Callbacks a client implements to receive recognition results, utterance start and end, pause and
 * resume, and event notices. An instance is passed to XCWrapper.setListener, which stores it and
 * hands it to the engine.
 */
package com.peldato.xcwrapper_android_license;

public interface XCWrapperListener {

    /**
     * EVENT_ID_ codes run consecutively from 12 to 23; no code below 12 is defined here.
     */
    public static final int EVENT_ID_LOOKUP_ERROR           = 12;
    public static final int EVENT_ID_CONNECT_ERROR          = 13;
    public static final int EVENT_ID_CONFIRM_ERROR          = 14;
    public static final int EVENT_ID_VALIDATE_ERROR         = 15;
    public static final int EVENT_ID_CANCELLED_CONNECTING   = 16;
    public static final int EVENT_ID_CONNECTED              = 17;
    public static final int EVENT_ID_SEND_ERROR             = 18;
    public static final int EVENT_ID_RECV_ERROR             = 19;
    public static final int EVENT_ID_DISCONNECTED_BY_FORCE  = 20;
    public static final int EVENT_ID_SERVER_BUSY            = 21;
    public static final int EVENT_ID_RESPONSE_ERROR         = 22;
    public static final int EVENT_ID_LICENSE_ERROR          = 23;

    /**
     * Result callbacks carry the result as a string, except resultCreated, which takes no
     * argument.
     */
    public abstract void resultAccepted(String resultString);
    public abstract void resultCreated();
    public abstract void resultRejected(String resultString);
    public abstract void resultUpdated(String resultString);
    public abstract void utteranceEnded(int millisec);
    public abstract void utteranceStarted(int millisec);
    public abstract void utteranceTooLong();
    public abstract void utteranceTooLoud();
    public abstract void paused();
    public abstract void resumed();
    public abstract void eventNotified(int eventID, String message);
}
