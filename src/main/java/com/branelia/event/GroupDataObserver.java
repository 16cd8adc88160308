package com.branelia.event;

/**
 * Boolean observer; BooleanObserver1 and GroupChatRefreshObserver extends it, so both share one key in NotifyManager.
 */
public interface GroupDataObserver extends NotifyObserver<Boolean> {
}
