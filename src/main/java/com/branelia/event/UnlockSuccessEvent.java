package com.branelia.event;

/**
 * 完成解锁
 */

public class UnlockSuccessEvent {
}
