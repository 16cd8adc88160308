/*
 * Field-less event object; its type alone carries meaning here.
 */
package com.branelia.model;

/**
 * 消息事件
 */
public class MessageEvent {
    public MessageEvent() {
    }
}
