package com.branelia.event;

/**
 * Boolean observer; BooleanObserver23 extends it, so both share one key in NotifyManager.
 */
public interface InviteObserver extends NotifyObserver<Boolean> {
}
