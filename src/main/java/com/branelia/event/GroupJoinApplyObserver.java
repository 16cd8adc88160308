package com.branelia.event;

/**
 * Another name for BooleanObserver23: NotifyManager gives both one key.
 */
public interface GroupJoinApplyObserver extends BooleanObserver23 {
}
