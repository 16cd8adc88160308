/*
 * Field-less event object; its type alone carries meaning here.
 */
package com.branelia.model;

/**
 * 登录成功事件
 */
public class LoginSuccessEvent {
    public LoginSuccessEvent() {
    }
}
