package com.branelia.event;

/**
 * Another name for BooleanObserver10: NotifyManager gives both one key.
 */
public interface LoginObserver extends BooleanObserver10 {
}
