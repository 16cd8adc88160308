package com.branelia.event;

/**
 * 新手引导完成
 */

public class NoviceCompleteEvent {
}
