package com.branelia.bus;

/**
 * WeChat bind result as BindWeChatActivity subscribes to it; BindWeChatSuccessEvent is the one
 * posted.
 */
public interface BindWeChatEvent {
}
