/*
 * Field-less event object; its type alone carries meaning here.
 */
package com.branelia.model;

/**
 * 新手完成事件
 */
public class NoviceCompleteEvent {
    public NoviceCompleteEvent() {
    }
}
