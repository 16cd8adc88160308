package com.branelia.event;

/**
 * 踢出登录事件
 */
public class OtherTerminalLoginEvent {
}
