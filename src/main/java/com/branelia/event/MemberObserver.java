package com.branelia.event;

/**
 * Boolean observer; BooleanObserver17 extends it, so both share one key in NotifyManager.
 */
public interface MemberObserver extends NotifyObserver<Boolean> {
}
