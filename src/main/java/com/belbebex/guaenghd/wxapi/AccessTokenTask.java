/*
 * Exchanges a WeChat authorization code for an access token off the main thread on behalf of
 * WXEntryActivity. onPreExecute shows the activity's progress dialog, doInBackground builds the
 * token request and fetches it through WXEntryActivity.httpGet, and onPostExecute hides the
 * dialog, passes the parsed JSON, or null on any failure, to the ThirdPartActivity instance if one
 * exists, and then finishes the activity.
 */
package com.belbebex.guaenghd.wxapi;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.branelia.ThirdPartyAppKeys;
import com.branelia.thirdpart.ThirdPartActivity;

import org.json.JSONException;
import org.json.JSONObject;

class AccessTokenTask extends AsyncTask {

	final WXEntryActivity activity;
	
	AccessTokenTask(WXEntryActivity activity) {
		this.activity = activity;
	}

	/**
	 * Reads the authorization code from the first parameter. Returns null when the request fails,
	 * when the body is empty or when it is not valid JSON, so null is the failure signal.
	 */
	protected JSONObject fetchAccessToken(String... params) {
		String code = params[0];
		String tokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?"; // 获取accesstoken的URL
        tokenUrl += "appid=" + ThirdPartyAppKeys.getWeixinAppId(activity) +  "&";
        tokenUrl += "secret=" + ThirdPartyAppKeys.getWeixinAppSecret(activity) + "&";
        tokenUrl += "code=" + code + "&";
        tokenUrl += "grant_type=authorization_code";
        try {
			String result = WXEntryActivity.httpGet(tokenUrl);
			if (!TextUtils.isEmpty(result)) {
				JSONObject jsonObject = new JSONObject(result);
				return jsonObject;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
        return null;

    }
	
	/**
	 * Runs on the UI thread. The activity is finished even when no ThirdPartActivity instance
	 * exists to receive the result.
	 */
	protected void onTokenResult(JSONObject result) {
		super.onPostExecute(result);
		activity.showProgress(false);
		
		if (ThirdPartActivity.getInstance() != null){
			ThirdPartActivity.getInstance().handleWeixinAuthResp(result);
		}
		
		activity.finish();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// This cast succeeds because requestAccessToken passes a String[] as the whole varargs
		// array.
		return fetchAccessToken((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onTokenResult((JSONObject) result);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgress(true);
	}
}
