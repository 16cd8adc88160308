package com.branelia.event;

/**
 * Another name for BooleanObserver9: NotifyManager gives both one key.
 */
public interface LoadingEvent extends BooleanObserver9 {
}
