/*
 * Shares text. The invite path appends the account id to the invite URL and hands it to shareText.
 * shareContent2 logs an analytics event and defaults an empty title to the app name. It then
 * either delegates to a BaseSocialActivity's own shareContent, or falls back to the system share
 * chooser with plain text.
 */
package com.branelia.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.branelia.AppConfig;
import com.branelia.AppParams;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseSocialActivity;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;

public class ShareUtils {
	
	/** 
	* 分享
	*/

	public static final String SHARE_FRIEND_URL = AppConfig.INVITE_SERVER_URL +"share2friend.jsp?userid=";
	public static void shareInviteFriends(Context context){
        String url = SHARE_FRIEND_URL + AppParams.getInstance().getAccountId();
        String tip = StringUtils.getStringRes(R.string.app_str1115);
        // The title is empty, so shareContent2 replaces it with the app name; no image URL is
        // passed.
        shareText(context, "", tip, url);
    }
	
	public static void shareText(Context context,String title , String text, String url){
        GyLog.e("SimpleShareUtils shareContent() content   = " + text);
        GyLog.e("SimpleShareUtils shareContent() targetUrl = " + url);
        shareContent2(context , title, text, null, url);
    }
    
	public static void shareContent2( Context context , String title,  String content, String imageUrl, String targetUrl){

		GyAnalyseProxy.onEvent(context, "shareContent");
		
		if (TextUtils.isEmpty(title)) {
			title = context.getString(R.string.app_name);
        }
        
        if(null != context && context instanceof BaseSocialActivity) {	
        	// Only the activity path fills in a missing target URL. It uses the share-server
        	// invite link for the current account.
        	if(TextUtils.isEmpty(targetUrl)) {
        		targetUrl = AppConfig.SHARE_SERVER_URL +"share2friend.jsp?userid=" + AppParams.getInstance().getAccountId();
        	}
        	
			((BaseSocialActivity)context).shareContent(title, content, imageUrl, targetUrl);
		} else {
            // The fallback sends only the content text, so title, imageUrl and targetUrl are
            // dropped. Nothing is shared when content is null.
            if(null != content) {
            	 String dialog = context.getResources().getString(R.string.app_name); //Select app to share
                 Intent intent=new Intent(Intent.ACTION_SEND); 
        	     intent.setType("text/plain"); 
        	     intent.putExtra(Intent.EXTRA_TEXT, content); 
        	     // NEW_TASK on both intents lets the chooser start even when context is not an
        	     // activity.
        	     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	     context.startActivity(Intent.createChooser(intent, dialog).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); 
            }
		}
	}

}
