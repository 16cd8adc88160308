package com.branelia.observer;

import com.branelia.event.StringObserver5;

/**
 * Another name for StringObserver5: NotifyManager gives both one key.
 */
public interface JigsawCardObserver extends StringObserver5 {
}
