package com.branelia.bus;

/**
 * WeChat bind result as PersonalInfoFragment subscribes to it; BindWeChatSuccessEvent is the one
 * posted.
 */
public interface WeChatBindEvent {
}
