package com.branelia.event;

/**
 * Another name for BooleanObserver21: NotifyManager gives both one key.
 */
public interface GroupTaskChangedObserver extends BooleanObserver21 {
}
