package com.branelia.event;

/**
 * Another name for BooleanObserver22: NotifyManager gives both one key.
 */
public interface FeedbackReadObserver extends BooleanObserver22 {
}
