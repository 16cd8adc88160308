package com.branelia.observer;

import com.branelia.event.BooleanObserver11;

/**
 * Another name for BooleanObserver11: NotifyManager gives both one key.
 */
public interface JigsawUnlockObserver extends BooleanObserver11 {
}
