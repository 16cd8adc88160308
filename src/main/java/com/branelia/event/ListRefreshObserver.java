package com.branelia.event;

/**
 * Boolean observer; BooleanObserver5 extends it, so both share one key in NotifyManager.
 */
public interface ListRefreshObserver extends NotifyObserver<Boolean> {
}
