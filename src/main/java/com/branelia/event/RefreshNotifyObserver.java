package com.branelia.event;

/**
 * Boolean observer; BooleanObserver16 extends it, so both share one key in NotifyManager.
 */
public interface RefreshNotifyObserver extends NotifyObserver<Boolean> {
}
