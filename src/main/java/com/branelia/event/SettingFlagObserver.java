package com.branelia.event;

/**
 * Another name for BooleanObserver22: NotifyManager gives both one key.
 */
public interface SettingFlagObserver extends BooleanObserver22 {
}
