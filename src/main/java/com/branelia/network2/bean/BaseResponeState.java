/*
 * Contract for reading a response's success flag, numeric code and error message.
 */
package com.branelia.network2.bean;

/**
 *响应包中公共状态
 *success:请求是否成功
 *code:错误码
 *message:显示信息
 */

public interface BaseResponeState {
	public boolean isSuccess();
	public int getRspCode();
	public String getErrorMsg();
}
