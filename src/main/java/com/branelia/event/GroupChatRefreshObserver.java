package com.branelia.event;

/**
 * Another name for GroupDataObserver: NotifyManager gives both one key.
 */
public interface GroupChatRefreshObserver extends GroupDataObserver {
}
