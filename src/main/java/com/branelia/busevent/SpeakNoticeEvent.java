/*
 * Carries no data; posting an instance is the whole message.
 */
package com.branelia.busevent;

/**
 * 跟读提示事件
 */
public class SpeakNoticeEvent {
    public SpeakNoticeEvent() {
    }
}
