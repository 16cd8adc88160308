package com.branelia.event;

/**
 * 注册用户成功
 */
public class RegisterUserSuccessEvent {
}
