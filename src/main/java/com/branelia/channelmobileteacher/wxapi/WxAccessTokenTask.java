/*
 * Exchanges a WeChat login code for an access token on a background thread for WXEntryActivity.
 * onPreExecute shows the activity's progress dialog; doInBackground builds the OAuth access_token
 * URL from the configured app credentials and the code, fetches it with WXEntryActivity.httpGet
 * and parses the body. onPostExecute hides the dialog, hands the JSON, or null, to
 * ThirdPartActivity and finishes the activity.
 */
package com.branelia.channelmobileteacher.wxapi;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.branelia.ThirdPartyAppKeys;
import com.branelia.thirdpart.ThirdPartActivity;

import org.json.JSONException;
import org.json.JSONObject;

class WxAccessTokenTask extends AsyncTask{

    final WXEntryActivity activity;

    WxAccessTokenTask(WXEntryActivity activity) {
        this.activity = activity;
    }

	/**
	 * codeAndResult[0] is the login code; a null or empty body, or one that is not valid JSON,
	 * gives null.
	 */
	protected JSONObject fetchAccessToken(String... codeAndResult) {
		String accessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="+ThirdPartyAppKeys.getWeixinAppId(activity)+"&secret="+ThirdPartyAppKeys.getWeixinAppSecret(activity)+"&code="+codeAndResult[0]
				+"&grant_type=authorization_code";
		try {
			String result = WXEntryActivity.httpGet(accessTokenUrl);

			if(!TextUtils.isEmpty(result))
				return new JSONObject(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void onAccessTokenResult(JSONObject json) {
		super.onPostExecute(json);
		
		
		activity.showProgress(false);
		if(ThirdPartActivity.getInstance() != null){
			ThirdPartActivity.getInstance().handleWeixinAuthResp(json);	
		}
		activity.finish();
	}

	@Override
	protected void onPostExecute(Object result) {
		onAccessTokenResult((JSONObject) result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgress(true);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchAccessToken((String[])params);
	}
}
