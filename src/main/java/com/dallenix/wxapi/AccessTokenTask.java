/*
 * Exchanges a WeChat OAuth authorization code for the token JSON on a background thread.
 * onPreExecute shows the activity's progress dialog, doInBackground builds the token URL and
 * fetches it through WXEntryActivity.httpGet, and onPostExecute hides the dialog. It then hands
 * the parsed JSON, or null on any failure, to the ThirdPartActivity instance and finishes the
 * activity.
 */
package com.dallenix.wxapi;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.branelia.ThirdPartyAppKeys;
import com.branelia.thirdpart.ThirdPartActivity;

import org.json.JSONException;
import org.json.JSONObject;

class AccessTokenTask extends AsyncTask {

    final WXEntryActivity activity;

    AccessTokenTask(final WXEntryActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the first argument is read, so execute needs at least one string. An empty or null
     * body, or text that is not valid JSON, yields null.
     */
    protected JSONObject fetchAccessToken(final String... strings) {
        String code = strings[0];

        StringBuilder sb = new StringBuilder(256);
        sb.append("https://api.weixin.qq.com/sns/oauth2/access_token").append("?appid=").append(ThirdPartyAppKeys.getWeixinAppId(activity)).append("&secret=").append(ThirdPartyAppKeys.getWeixinAppSecret(activity)).append("&code=").append(code).append("&grant_type=authorization_code");
        String url = sb.toString();

        try {
        	String result = WXEntryActivity.httpGet(url);
        	if(!TextUtils.isEmpty(result)){
				JSONObject j = new JSONObject(result);
				return j;
			}
        	
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void handleResult(final JSONObject jsonObject) {
    	super.onPostExecute(jsonObject);
    	
        activity.showProgress(false);

        // With no instance present the result is dropped, but the activity is still finished
        // below.
        if (ThirdPartActivity.getInstance() != null)
            ThirdPartActivity.getInstance().handleWeixinAuthResp(jsonObject);

        activity.finish();
    }

    @Override
    protected Object doInBackground(final Object[] objects) {
        return fetchAccessToken((String[]) objects);
    }

    @Override
    protected void onPostExecute(final Object o) {
        handleResult((JSONObject) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.showProgress(true);
    }
}
