package com.branelia.events;

import com.branelia.event.BooleanObserver24;

/**
 * Another name for BooleanObserver24: NotifyManager gives both one key.
 */
public interface HistoryChangedObserver extends BooleanObserver24 {
}
