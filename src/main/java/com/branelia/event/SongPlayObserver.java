package com.branelia.event;

/**
 * Another name for BooleanObserver2: NotifyManager gives both one key.
 */
public interface SongPlayObserver extends BooleanObserver2 {
}
