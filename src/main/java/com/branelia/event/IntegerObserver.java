package com.branelia.event;

/**
 * Another name for IntegerObserver6: NotifyManager gives both one key.
 */
public interface IntegerObserver extends IntegerObserver6 {
}
