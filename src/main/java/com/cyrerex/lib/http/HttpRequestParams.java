package com.cyrerex.lib.http;

import android.text.TextUtils;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.AppParams;
import com.branelia.network.model.HDUserModel;
import com.cyrerex.lib.http.net.RequestParams;

import java.util.concurrent.ConcurrentHashMap;

/** 请求参数类，本类承载<b>所有</b>HTTP请求参数 */
public class HttpRequestParams extends RequestParams {
	private String mCommand;
	/**
	 * Every request starts with device, version, channel and terminal fields, plus user fields
	 * when a user is stored.
	 */
	public HttpRequestParams() {
		initBaseParams();
	}

	public HttpRequestParams(String command) {
		setCommand(command);
		initBaseParams();
		setUseJsonStreamer(true);
	}

	private void initBaseParams() {
		//设置请求json化
		setUseJsonStreamer(true);
		
		/** 设备ID */
		put("deviceid", AppEnvironment.deviceId);

		/** 版本名称 */
		put("version_name", AppEnvironment.versionName);
		/** APP版本 */
		put("version_code", AppEnvironment.versionCode);
		/** 渠道id */
		put("channelid", AppEnvironment.channel);

		/** 终端类型 */
		put("terminaltype", AppConfig.TERMINAL_TYPE);

		/** 用户id */
		HDUserModel user = AppParams.getInstance().getUser();
		// userid and token are added only for a stored user, and childrenid only when that user
		// has a default child. After the app's own sign-in the user is the account, with no child.
		if (user != null) {
			put("userid", user.userId);
			put("token", user.token);
			if(user.getDefaultChildren()!=null)
				put("childrenid", user.getDefaultChildren().childrenId);
		} else if (AppParams.getInstance().getAccount() != null) {
			put("userid", AppParams.getInstance().getAccount().getUserid());
			put("token", AppParams.getInstance().getAccount().getToken());
		}
		// 增加推送的CLIENTID
		if (!TextUtils.isEmpty(AppParams.getInstance().getDeviceToken())) {
			put("clientid", AppParams.getInstance().getDeviceToken());
		}
	}

	/** 空签名方法 */
	public void doAuthSigh() {

	}

	/**
	 * 获得缓存tag，可选择附加用户id
	 */
	public String getCacheTag(boolean withUserId) {
		// E.g. command "list" with user id 42 gives "list_42" when withUserId is true, otherwise
		// just "list".
		StringBuffer tagBuffer = new StringBuffer();
		tagBuffer.append(getCommand());
		if (withUserId)
			tagBuffer.append("_").append(AppParams.getInstance().getUserId());
		return tagBuffer.toString();
	}

	public String getCommand() {
		return mCommand;
	}
	/*
	 * 获取 urlparam的数据
	 */
	public ConcurrentHashMap<String,String> getUrlParam(){
		return urlParams;
	}
	public ConcurrentHashMap<String,Object> getUrlParamsWithObjects(){
		return urlParamsWithObjects;
	}
	public void setCommand(String command) {
		this.mCommand = command;
	}
}
