package com.branelia.event;

/**
 * Another name for BooleanObserver4: NotifyManager gives both one key.
 */
public interface MusicSwitch extends BooleanObserver4 {
}
