package com.branelia.event;

/**
 * Another name for BooleanObserver14: NotifyManager gives both one key.
 */
public interface HomeRefreshEvent extends BooleanObserver14 {
}
