package com.branelia.event;

/**
 * Boolean observer; BooleanObserver19 extends it, so both share one key in NotifyManager.
 */
public interface RefreshObserver extends NotifyObserver<Boolean> {
}
