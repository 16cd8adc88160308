/*
 * Receives broadcasts from the push service and turns each one into app behaviour: a client-id
 * broadcast is stored and may be uploaded, and a payload broadcast is parsed as JSON and routed by
 * its numeric "type". handlePayload reads the shared fields from the nested "data" object, picks a
 * target screen or side effect for each type, and may post a notification through
 * showNotification. The notification opens HomeMainActivity, which carries the real target intent.
 * Some types instead set persisted unread flags through the static setters at the end, or update
 * stored weekly-learning messages. Each parsed payload is also broadcast to ResponseObserver
 * listeners.
 */
package com.branelia.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.branelia.AppConfig;
import com.branelia.AppParams;
import com.branelia.BraneliaApp;
import com.branelia.activity.WebPageActivity;
import com.branelia.event.PushBooleanObserver;
import com.branelia.event.NotifyManager;
import com.branelia.event.ResponseData;
import com.branelia.event.ResponseObserver;
import com.branelia.library.AddWishBookStep1Activity;
import com.branelia.library.BookListActivity;
import com.branelia.library.ChatActivity;
import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.library.CommentListActivity;
import com.branelia.library.ConvertGuaBiActivity;
import com.branelia.library.FeedbackActivity;
import com.branelia.library.GoodListActivity;
import com.branelia.library.HDTVConnectActivity;
import com.branelia.library.HomeMainActivity;
import com.branelia.library.LevelDetailActivity;
import com.branelia.library.MedalActivity;
import com.branelia.library.MooreHomeActivity;
import com.branelia.library.MooreLibraryDetailActivity;
import com.branelia.library.ParentModeActivity;
import com.branelia.library.PushDispatcherActivity;
import com.branelia.library.RankActivity;
import com.branelia.library.ReadRecordActivity;
import com.branelia.library.RecommendChilerenActivity;
import com.branelia.library.WatchTvActivity;
import com.branelia.library.WorksManagerActivity;
import com.branelia.manager.LearnWeekManager;
import com.branelia.manager.LevelCacheManager;
import com.branelia.manager.OnlineLogManager;
import com.branelia.network.api.PushClientApi;
import com.branelia.network.model.LearnweekModel;
import com.branelia.network.model.NativeLearnWeekModel;
import com.branelia.util.AppActivityManager;
import com.branelia.util.DateUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ReflectUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class GexinPushReceiver extends BroadcastReceiver {

	/**
	 * Static so the counter survives across receiver instances, since Android creates a fresh
	 * receiver object for each manifest broadcast; ids start at 1000 and go up by one for each
	 * notification shown.
	 */
	private static int notificationId = 1000;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts without extras are ignored; an absent "action" reads as 0 and falls to the
		// default branch.
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			GyLog.d("GexinPushReceiver", "onReceive() action=" + bundle.getInt("action"));

			// The code reads a byte payload under 10001 and a client id string under 10002; any
			// other action value is logged only.
			switch (bundle.getInt("action")) {
			case 10001:
				// 获取透传数据
				byte[] payload = bundle.getByteArray("payload");

				if (payload != null) {
					// The bytes are decoded with the platform default charset before being treated
					// as JSON text.
					String data = new String(payload);
					GyLog.d("GexinPushReceiver", "Got Payload:" + data);
					// 解析并处理推送消息
					handlePayload(context, data);
				}
				break;

			case 10002:
				// 获取ClientID(CID)
				String cid = bundle.getString("clientid");
				GyLog.d("GexinPushReceiver", "Got cid:" + cid);
				// Passes the id on even when it is null, so the stored device token can be
				// overwritten with null.
				modifyClientId(cid);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Parses one payload and acts on it in this order: read common fields, log an analytics event,
	 * choose the target intent or side effect by type, wrap and notify, then broadcast to
	 * observers. Any exception thrown after the account check is caught at the end, so a bad field
	 * aborts both the notification and the observer broadcast for that payload.
	 */
	private void handlePayload(Context context, String data) {

		// Without an account, a payload is dropped before parsing, so no notification, flag or
		// observer event results.
		if(!AppParams.getInstance().hasAccount()){
			return;
		}
		
		try {
			JSONObject root = new JSONObject(data);
			// A missing or non-numeric "type" reads as 0, which no case matches, so such a payload
			// falls to the default branch and opens the home screen.
			int type = root.optInt("type");
			String title = root.optString("title");
			String content = root.optString("text");
			JSONObject dd = null;
			// optString yields an empty string when "data" is absent. The empty check below then
			// skips the nested parse and every field keeps its default.
			String dataStr = root.optString("data");
			
			// Defaults used when "data" is absent or unparsable. directType starts at 1, but if
			// "data" parses without a "directType" key, optInt sets it to 0, and case 300 then
			// sets no target.
			String bbsUrl="",name="", idType="",xilieType="",urlType="",monday="",sunday="",day="",bLevelId="",lLevelId="",typeId="";

			int directForward=0, directType =1,id=-1,growcount=0,growmore=0;
			
			if (!TextUtils.isEmpty(dataStr)) {
				// If "data" is not valid JSON, the constructor throws before dd is assigned, so dd
				// stays null and all fields keep their defaults instead of aborting the whole
				// payload.
				try{
					dd = new JSONObject(dataStr);
					bbsUrl = dd.optString("bbs_url");
					name = dd.optString("name");
					directForward = dd.optInt("directForward");
					directType = dd.optInt("directType");
					 idType = dd.optString("idType");
					 xilieType = dd.optString("xilieType");
					 urlType = dd.optString("urlType");
					id = dd.optInt("id");
					 monday = dd.optString("monday");
					 sunday = dd.optString("sunday");
					growmore = dd.optInt("growmore");
					growcount = dd.optInt("growcount");
					day = dd.optString("day");
					GyLog.e("xilieType = "+xilieType);
					GyLog.e("推送----------type = "+type+"------directForward = "+directForward+"---------directType = "+directType);
					
					 lLevelId = dd.optString("llevelid");
					 bLevelId = dd.optString("blevelid");
					 typeId = dd.optString("typeid");
					
				}catch(Exception e){
					// Only the nested parse failure is swallowed here; the outer handling
					// continues with defaults.
					e.printStackTrace();
				}
				
			}

			HashMap<String, String> umeng = new HashMap<String, String>();
			// Records whether no activity is currently resumed, as a "background=true/false"
			// string.
			umeng.put("PushAccess", "background=" + (AppActivityManager.getInstance().getResumedActivity() == null));

			GyAnalyseProxy.onEvent(BraneliaApp.getInstance(), "AppLogcat", umeng);

			// Most types show a notification; the cases that only update state or launch directly
			// clear this flag.
			boolean needNotification = true;
			Intent newIntent = new Intent();
			// Set before the switch so every routed intent carries it, including the ones wrapped
			// later inside the home-screen intent.
			newIntent.putExtra("from_push", true);
			switch (type) {
			case 7:
				// Needs the nested data; when dd is null, this type sets no target and still goes
				// on to notify with an intent that has no component.
				if (dd != null) {
					long user_id = dd.optLong("userid");
					long children_id = dd.optLong("childrenid");
					long scene_id = dd.optLong("sceneid");
					String lesson_id = dd.optString("lessonid");
					String title_push = dd.optString("subtitle");
					String img_path = dd.optString("gramurl");
					BaseFragmentActivity curActivity = AppActivityManager.getInstance().getResumedActivity();
					// With a resumed activity, the screen is launched from it directly. Otherwise
					// it starts from the receiver context, which needs a new task.
					if (curActivity != null) {
						HDTVConnectActivity.launch(curActivity, user_id, children_id, scene_id, lesson_id, title_push, img_path);
					} else {
						// 当前没有resumed的Activity
						Intent intent0 = HDTVConnectActivity.createIntent(context, user_id, children_id, scene_id, lesson_id, title_push,
								img_path);
						// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
						// non-activity context such as this receiver's.
						intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(intent0);
					}
					// The screen is already open, so no notification is posted for this type.
					needNotification = false;
				}
				break;
			case 10:
				setNewChat(true);
				newIntent.setClass(context, ChatActivity.class);
				// Here bbs_url must hold a decimal integer. A non-numeric or empty value throws
				// NumberFormatException, which the outer catch absorbs, so no notification is
				// shown. The new-chat flag has already been set to true.
				newIntent.putExtra("tochildid", Integer.valueOf(bbsUrl));
				newIntent.putExtra("tochildname",
						name);
				break;
			case 11:
				newIntent.setClass(context, HomeMainActivity.class);
				break;
			case 12:
				needNotification = false;
				break;
			case 14:
				// Only signals listeners; no target class is set, yet needNotification stays true.
				NotifyManager.notifyObservers(PushBooleanObserver.class, true);
				break;
			case 20:
				newIntent.setClass(context, ParentModeActivity.class);
				newIntent.putExtra("push_page", "sign");
				break;
			case 21:
				newIntent.setClass(context, ChildrenSpaceActivity.class);
				// Same numeric requirement as above, but parsed as a long. For example "12345"
				// becomes 12345L, while "" throws and ends the handling.
				newIntent.putExtra("push_childener_id", Long.valueOf(bbsUrl));
				break;
			case 22:
				newIntent.setClass(context, MooreHomeActivity.class);
				break;
			case 23:
			case 46:
				newIntent.setClass(context, WebPageActivity.class);
				StringBuffer wsbf = new StringBuffer();
				// Builds the forum page address from the account's show id, URL-encoded name,
				// photo and the pushed bbs_url, in that order.
				wsbf.append("http://forum.example/bbs/upload/portal.php?mod=index&mobile=2");
				wsbf.append("&userId=" + AppParams.getInstance().getAccount().getShowid());
				wsbf.append("&name=" + URLEncoder.encode(AppParams.getInstance().getAccount().getName()));
				wsbf.append("&avatorUrl=" + AppParams.getInstance().getAccount().getPhoto());
				wsbf.append("&bbs_url=" + bbsUrl);

				// Types 23, 46 and 47 pass the same extra0 to extra5 set, with only extra1 (the
				// address) differing.
				newIntent.putExtra("extra0", "");
				newIntent.putExtra("extra1", wsbf.toString());
				newIntent.putExtra("extra2", false);
				newIntent.putExtra("extra3", R.drawable.webpage_close_shop);
				
				newIntent.putExtra("extra4", true);
				newIntent.putExtra("extra5", true);

				break;

			case 24:
				newIntent.setClass(context, ParentModeActivity.class);
				newIntent.putExtra("push_page", "read_record");
				break;
			case 25:
				newIntent.setClass(context, ChildrenSpaceActivity.class);
				newIntent.putExtra("push_childener_id", Long.valueOf(bbsUrl));
				break;
			case 26:
				newIntent.setClass(context, RecommendChilerenActivity.class);
				break;
			case 27:
				newIntent.setClass(context, HomeMainActivity.class);
				newIntent.putExtra("push_page", "library");
				break;
			// 成就提醒
			case 28:
				newIntent.setClass(context, MedalActivity.class);
				break;
			case 29:
				newIntent.setClass(context, RankActivity.class);
				newIntent.putExtra("push_page", 0);
				break;
			case 30:
				newIntent.setClass(context, RankActivity.class);
				newIntent.putExtra("push_page", 1);
				break;
			// 被关注
			case 31:
				newIntent.setClass(context, ChildrenSpaceActivity.class);
				newIntent.putExtra("push_childener_id", Long.valueOf(bbsUrl));
				newIntent.putExtra("push_page", "fens");
				break;
			// 兑换提醒
			case 32:
				newIntent.setClass(context, ParentModeActivity.class);
				newIntent.putExtra("push_page", "gift_exchange");
				newIntent.putExtra("push_data", bbsUrl);
				break;

			case 33:
				newIntent.setClass(context, ChildrenSpaceActivity.class);
				newIntent.putExtra("push_childener_id", Long.valueOf(bbsUrl));
				break;
			case 34:
				newIntent.setClass(context, HomeMainActivity.class);
				newIntent.putExtra("push_page", "library");
				break;
			case 35:
				newIntent.setClass(context, ChildrenSpaceActivity.class);
				newIntent.putExtra("push_childener_id", Long.valueOf(bbsUrl));
				break;
			case 36:
				newIntent.setClass(context, RankActivity.class);
				newIntent.putExtra("push_page", 0);
				break;
			case 37:
				newIntent.setClass(context, RankActivity.class);
				newIntent.putExtra("push_page", 1);
				break;
				
			case 38:
				newIntent.setClass(context, HomeMainActivity.class);
				break;   
				
			case 39:
				newIntent.setClass(context, ChildrenSpaceActivity.class);
				newIntent.putExtra("push_childener_id", Long.valueOf(bbsUrl));
				break;
			case 40:
				newIntent.setClass(context, RankActivity.class);
				newIntent.putExtra("push_page", 2);
				break;
			case 41:
				newIntent.setClass(context, HomeMainActivity.class);
				break;
				
			case 42:
			case 43:
				newIntent.setClass(context, ParentModeActivity.class);
				newIntent.putExtra("push_page", "setting");
				break;
			// 兑换提醒
			case 44:
				newIntent.setClass(context, ParentModeActivity.class);
				newIntent.putExtra("push_page", "gift_exchange");
				newIntent.putExtra("push_data", bbsUrl);
				break;
			case 45:
				newIntent.setClass(context, ParentModeActivity.class);
				newIntent.putExtra("push_page", "works_manager");
				newIntent.putExtra("push_data", bbsUrl);
				break;
		
			case 47:
				newIntent.setClass(context, WebPageActivity.class);
				newIntent.putExtra("extra0", "");
				newIntent.putExtra("extra1", bbsUrl);
				newIntent.putExtra("extra2", false);
				newIntent.putExtra("extra3", R.drawable.webpage_close_shop);
				
				newIntent.putExtra("extra4", true);
				newIntent.putExtra("extra5", true);
				break;
			case 48:
				newIntent.setClass(context, ChildrenSpaceActivity.class);
				newIntent.putExtra("push_childener_id", Long.valueOf(bbsUrl));
				break;
				
			case 50:
				newIntent.setClass(context, RecommendChilerenActivity.class);
				break;
			case 80:
				newIntent.setClass(context, ParentModeActivity.class);
				newIntent.putExtra("push_page", "setting");
				break;
			case 81:
				newIntent.setClass(context, ParentModeActivity.class);
				break;
			case 82:
				newIntent.setClass(context, HomeMainActivity.class);
				break;
			case 83:
				newIntent.setClass(context, ParentModeActivity.class);
				newIntent.putExtra("push_page", "group");
				break;
			case 201: {
				newIntent.setClass(context, WatchTvActivity.class);
				// Re-parses the raw data with getLong and getString, which throw JSONException
				// when "sceneid" or "title" is missing. An empty data string also throws here, so
				// this type cannot fall back to defaults.
				JSONObject sceneJson = new JSONObject(dataStr);
				long sceneId = sceneJson.getLong("sceneid");
				String sceneTitle = sceneJson.getString("title");
				newIntent.putExtra("extra0", sceneId);
				newIntent.putExtra("extra1", 2);
				newIntent.putExtra("extra4", sceneTitle);
				GyLog.e("dataStr-------" + dataStr);
				GyLog.e("sceneId-------" + sceneId);
				GyLog.e("title-------" + sceneTitle);
				break;
			}
			case 202: {
				GyLog.e("dataStr-------202------" + dataStr);
				newIntent.setClass(context, BookListActivity.class);
				// As with 201, both "channelid" and "title" are mandatory; a missing key ends the
				// handling in the outer catch.
				JSONObject channelJson = new JSONObject(dataStr);
				long channelId = channelJson.getLong("channelid");
				String channelTitle = channelJson.getString("title");
				newIntent.putExtra("type", 1);
				newIntent.putExtra("name", channelTitle);
				newIntent.putExtra("sort_id", channelId);
				break;
			}
			case 203: {
				GyLog.e("dataStr------帖子详情" + bbsUrl);
				// 拆分帖子地址和参数
				int queryIndex = bbsUrl.indexOf("?");
				// Splits at the first "?". Without one, indexOf gives -1 and substring(0, -1)
				// throws, which ends the handling with no notification.
				String postUrl = bbsUrl.substring(0, queryIndex);
				String postQuery = bbsUrl.substring(queryIndex + 1, bbsUrl.length());
				GyLog.e("strs[0]------帖子详情" + postUrl);
				GyLog.e("strs[1]------帖子详情" + postQuery);
				newIntent.setClass(context, WebPageActivity.class);
				StringBuffer postBuffer = new StringBuffer();
				postBuffer.append("http://forum.example/bbs/upload/portal.php?mod=index&mobile=2");
				postBuffer.append("&userId=" + AppParams.getInstance().getAccount().getShowid());
				postBuffer.append("&name=" + URLEncoder.encode(AppParams.getInstance().getAccount().getName()));
				// Renames the post's keys by plain substring replacement and unescapes "&amp;".
				// For example, "thread.php?mod=viewthread&amp;tid=5" gives postUrl "thread.php"
				// and appends "mod1=viewthread&tid=5". Every "mod" or "mobile" inside a value is
				// renamed too.
				postBuffer.append("&" + postQuery.replace("mod", "mod1").replace("mobile", "mobile1").replace("amp;", ""));
				postBuffer.append("&avatorUrl=" + AppParams.getInstance().getAccount().getPhoto());
				postBuffer.append("&bbs_url=" + postUrl);
				newIntent.putExtra("extra0", "");
				newIntent.putExtra("extra1", postBuffer.toString());
				newIntent.putExtra("extra2", false);
				newIntent.putExtra("extra3", R.drawable.webpage_close_shop);
				newIntent.putExtra("extra4", true);
				newIntent.putExtra("extra5", true);
				GyLog.e("url------帖子详情" + postBuffer.toString());
				break;
			}
			// 按directType和directForward决定跳转页面
			case 300:
				// The three checks are independent: 2 opens a web page with bbs_url, 3 opens home,
				// and 1 dispatches on directForward. Any other directType leaves newIntent without
				// a component.
				if (directType == 2) {
					newIntent.setClass(context, WebPageActivity.class);
					newIntent.putExtra("extra0", "");
					newIntent.putExtra("extra1", bbsUrl);
				}
				if (directType == 3) {
					newIntent.setClass(context, HomeMainActivity.class);
				}
				if (directType == 1) {
					switch (directForward) {
					case 1:
						newIntent.setClass(context, HomeMainActivity.class);
						// The "libiary" page key is kept as it stands; receivers must match this
						// exact spelling.
						newIntent.putExtra("push_page", "libiary");
						break;
					case 2: {
						newIntent.setClass(context, WatchTvActivity.class);
						JSONObject sceneJson = new JSONObject(dataStr);
						long sceneId = sceneJson.getLong("sceneid");
						String sceneTitle = sceneJson.getString("title");
						newIntent.putExtra("extra0", sceneId);
						newIntent.putExtra("extra1", 2);
						newIntent.putExtra("extra4", sceneTitle);
						GyLog.e("dataStr-------" + dataStr);
						GyLog.e("sceneId-------" + sceneId);
						GyLog.e("title-------" + sceneTitle);
						break;
					}
					case 3:
						newIntent.setClass(context, MooreHomeActivity.class);
						break;
					case 4:
						newIntent.setClass(context, MooreHomeActivity.class);
						newIntent.putExtra("push_page", "libiary");
						newIntent.putExtra("xilieType", xilieType);
						break;
					case 5:
						newIntent.setClass(context, ParentModeActivity.class);
						newIntent.putExtra("push_page", "person_info");
						break;
					case 6:
						// Registered users get the plain parent-mode screen. Guests get the same
						// screen with the "regis" page key.
						if (!AppParams.getInstance().isGuest()) {
							newIntent.setClass(context, ParentModeActivity.class);
							break;
						}
						newIntent.setClass(context, ParentModeActivity.class);
						newIntent.putExtra("push_page", "regis");
						break;
					case 7:
						newIntent.setClass(context, RecommendChilerenActivity.class);
						break;
					case 8:
						newIntent.setClass(context, ParentModeActivity.class);
						newIntent.putExtra("push_page", "setting");
						break;
					case 9:
						newIntent.setClass(context, HomeMainActivity.class);
						newIntent.putExtra("push_page", "tin");
						break;
					case 10:
						newIntent.setClass(context, ParentModeActivity.class);
						newIntent.putExtra("push_page", "group");
						break;
					case 11:
						newIntent.setClass(context, WorksManagerActivity.class);
						break;
					case 12:
						newIntent.setClass(context, FeedbackActivity.class);
						break;
					case 13:
						newIntent.setClass(context, ParentModeActivity.class);
						newIntent.putExtra("push_page", "sign");
						break;
					case 14:
						newIntent.setClass(context, GoodListActivity.class);
						newIntent.putExtra("extra0", 0);
						break;
					case 15:
						newIntent.setClass(context, AddWishBookStep1Activity.class);
						break;
					case 16:
						newIntent.setClass(context, MooreLibraryDetailActivity.class);
						newIntent.putExtra("sheet_id", xilieType);
						break;
					case 17:
						newIntent.setClass(context, ChildrenSpaceActivity.class);
						newIntent.putExtra("push_childener_id", Long.valueOf(bbsUrl));
						break;
					case 18:
						newIntent.setClass(context, RankActivity.class);
						break;
					case 19:
						// A non-empty urlType opens it as a web page; otherwise the home screen
						// opens.
						if (!TextUtils.isEmpty(urlType)) {
							newIntent.setClass(context, WebPageActivity.class);
							newIntent.putExtra("extra0", "");
							newIntent.putExtra("extra1", urlType);
							break;
						}
						newIntent.setClass(context, HomeMainActivity.class);
						break;
					case 20:
						newIntent.setClass(context, MedalActivity.class);
						break;
					case 21: {
						// Reads the stored endurance count as a decimal int; a non-numeric value
						// throws and aborts the payload.
						int enduranceCount = Integer.parseInt(AppParams.getInstance().getAccount().getEndurancecount());
						newIntent.setClass(context, ConvertGuaBiActivity.class);
						newIntent.putExtra("num", enduranceCount);
						break;
					}
					case 22:
						setNewFuns(true);
						newIntent.setClass(context, ParentModeActivity.class);
						newIntent.putExtra("push_page", "funs");
						break;
					case 23:
						newIntent.setClass(context, ParentModeActivity.class);
						newIntent.putExtra("push_page", "trace");
						break;
					case 24:
						newIntent.setClass(context, HomeMainActivity.class);
						// The page extras are added only when idType is non-empty; otherwise plain
						// home opens.
						if (!TextUtils.isEmpty(idType)) {
							newIntent.putExtra("push_page", "idType");
							newIntent.putExtra("id", idType);
						}
						break;
					case 25:
						newIntent.setClass(context, RankActivity.class);
						newIntent.putExtra("push_page", 0);
						break;
					case 26:
						newIntent.setClass(context, RankActivity.class);
						newIntent.putExtra("push_page", 1);
						break;
					case 27:
						newIntent.setClass(context, RankActivity.class);
						newIntent.putExtra("push_page", 2);
						break;
					case 28:
						newIntent.setClass(context, HomeMainActivity.class);
						newIntent.putExtra("push_page", "frog");
						break;
					case 30:
						newIntent.setClass(context, MooreHomeActivity.class);
						newIntent.putExtra("push_page", "radio");
						break;
					case 31:
						newIntent.setClass(context, ParentModeActivity.class);
						break;
					case 32:
						newIntent.setClass(context, ParentModeActivity.class);
						newIntent.putExtra("push_page", "create_group");
						break;
					case 33:
						newIntent.setClass(context, ReadRecordActivity.class);
						break;
					case 34:
						newIntent.setClass(context, ReadRecordActivity.class);
						newIntent.putExtra("push_page", "week");
						break;
					case 35:
						newIntent.setClass(context, ReadRecordActivity.class);
						newIntent.putExtra("push_page", "opus");
						break;
					case 39:
						newIntent.setClass(context, WebPageActivity.class);
						newIntent.putExtra("extra0", "");
						newIntent.putExtra("extra1", urlType);
						break;
					case 40:
						newIntent.setClass(context, HomeMainActivity.class);
						newIntent.putExtra("push_page", "tv");
						break;
					case 41:
						newIntent.setClass(context, PushDispatcherActivity.class);
						newIntent.putExtra("url", urlType);
						break;
					// Unlisted directForward values leave newIntent without a target class.
					default:
						break;
					}
				}
				break;

			/** 501: 通讯反馈接受消息 **/
			case 501:
				// Sets the persisted flag only; no screen and no notification.
				setFk(true);
				needNotification = false;
				break;
			case 502:
				newIntent.setClass(context, ParentModeActivity.class);
				break;
			/** 503: 接受评论信息 **/
			case 503:
				setPl(true);
				newIntent.setClass(context, CommentListActivity.class);
				newIntent.putExtra("from", 0);
				break;
			/** 504: 分组的群接受信息 **/
			case 504:
				// Sets the group flag and suppresses the notification; listeners still receive the
				// event below.
				setGroup(true);
				needNotification = false;
				break;
			case 505:
				needNotification = false;

				break;
				
			case 506:
			case 507:
				// Types 506 and 507 both store a weekly-learning record built from the fields read
				// earlier. id stays -1 and the counts stay 0 when "data" was missing.
				LearnweekModel model = new LearnweekModel();
				model.day = day;
				model.growcount = growcount;
				model.id = id;
				model.growmore = growmore;
				model.monday = monday;
				model.sunday = sunday;
				// With a pushed day, only the current hour and minute are stamped. Without one,
				// the weekday name, two spaces and the time are stamped.
				if(!TextUtils.isEmpty(day)){
					model.date = DateUtils.getNowHourMinute();
				}else{
					model.date = DateUtils.getWeekdayName(new Date())+ "  "+ DateUtils.getNowHourMinute();
				}
				
				
				// Appends to the stored message list and writes it back. If nothing is stored yet,
				// a new one-element container is created and added instead of updated.
				NativeLearnWeekModel nativeModel = LearnWeekManager.getInstance().queryLearnWeekMessage();
			     if(nativeModel!=null){
			    	 ArrayList<LearnweekModel> models = nativeModel.learnweekModels;
			    	 // An existing list is appended in place. A null or empty list is replaced by
			    	 // a new list holding just this record.
			    	 if(models!=null&&models.size()>0){
			    		 models.add(model);
			    	 }else{
			    		 models = new ArrayList<LearnweekModel>();
			    		 models.add(model);
			    		 nativeModel.learnweekModels = models;
			    	 }
			    	 LearnWeekManager.getInstance().upDataMessage(nativeModel);
			     }else{
			    	 nativeModel = new NativeLearnWeekModel();
			    	 ArrayList<LearnweekModel> models = new ArrayList<LearnweekModel>();
			    	 models.add(model);
			    	 nativeModel.learnweekModels = models;	 
			    	 LearnWeekManager.getInstance().addLearnWeekMessage(nativeModel);
			     }	
			     
			     
				newIntent.setClass(context, ParentModeActivity.class);
				newIntent.putExtra("push_page", "learnweek");
				break;
			case 601:
				newIntent.setClass(context, RankActivity.class);
				newIntent.putExtra("push_page", 2);
				break;
			case 602:
			case 603:
				newIntent.setClass(context, RankActivity.class);
				newIntent.putExtra("push_page", 1);
				break;
			case 604:
			case 605:
				newIntent.setClass(context, RankActivity.class);
				newIntent.putExtra("push_page", 0);
				break;
			case 606:	
				newIntent.setClass(context, PushDispatcherActivity.class);
				newIntent.putExtra("url", urlType);
				break;
				//跳转定位到对应的level详情页
			case 607:
				GyLog.d("GexinPushReceiver", "------------------607 跳小level详情--------------------");
				GyLog.d("GexinPushReceiver", "----------typeid == "+typeId+", llevelid ==="+lLevelId+", blevelid"+bLevelId);
				// The level cache is updated only when both typeid and llevelid are present. This
				// happens independently of whether the detail screen can open.
				if(!TextUtils.isEmpty(typeId)&&!TextUtils.isEmpty(lLevelId)){
					LevelCacheManager.getInstance().setCurTypeid(typeId);
					LevelCacheManager.getInstance().setLevelIdByTypeId(typeId, lLevelId);
				}
				// Opening the detail screen needs both blevelid and llevelid. If either is
				// missing, no target class is set.
				if(!TextUtils.isEmpty(bLevelId)&&!TextUtils.isEmpty(lLevelId)){
					newIntent.setClass(context, LevelDetailActivity.class);
					newIntent.putExtra("extra0", bLevelId);
					newIntent.putExtra("extra1", lLevelId);
				}
				break;
			case 12580:
				// Only records the open time and turns on both AppConfig switches. No target is
				// set, but needNotification remains true.
				OnlineLogManager.getInstance().setOpenTime(System.currentTimeMillis());
				AppConfig.heartbeatEnabled = true;
				AppConfig.onlineLogEnabled = true;
				break;

			// 跳到首页
			default:
				GyLog.d("GexinPushReceiver", "--------------" + type + " 跳首页-----------------");
				// Any type not listed above, including 0 from a missing "type", lands here.
				newIntent.setClass(context, HomeMainActivity.class);
				break;
				
		
			}
			newIntent.putExtra("push", "push");
			newIntent.putExtra("push_title", content);
			// Reads the target class name from the intent's ComponentName through reflection on
			// its "mClass" field. This is compared with HomeMainActivity below.
			String mClsString = (String) ReflectUtils.getValue(newIntent.getComponent(), "mClass");
			Intent targetIntent = newIntent;
			// Any target other than HomeMainActivity is nested as the "push_intent" extra of a
			// home-screen intent, so tapping the notification goes through the home screen first.
			// An intent with no component is used unchanged.
			if (newIntent.getComponent() != null && !HomeMainActivity.class.getName().equals(mClsString)) {
				targetIntent = new Intent(context, HomeMainActivity.class);
				targetIntent.putExtra("push_intent", newIntent);
			}

			// The notification is posted with the wrapped target. Launch-only and flag-only types
			// skip it.
			if (needNotification) {
				showNotification(context, title, content, targetIntent);
			}
			
			// Sent for every payload that gets this far, whether or not a notification was shown;
			// data is null when "data" was absent or unparsable.
			ResponseData responseData = new ResponseData();
			responseData.code = type;
			responseData.data = dd;
			NotifyManager.notifyObservers(ResponseObserver.class, responseData);

		} catch (Exception e) {
			e.printStackTrace();
			GyLog.e("GexinPushReceiver", "parsePayload() error:" + e);
		}
	}

	/**
	 * Posts one auto-cancelling notification that opens targetIntent. Each call uses a new id, so
	 * earlier notifications are not replaced.
	 */
	private synchronized void showNotification(Context context, String title, String content, Intent targetIntent) {

		// An empty or null title falls back to the app name, so the notification never has a blank
		// heading.
		if (TextUtils.isEmpty(title)) {
			title = context.getResources().getString(R.string.app_name);
		}

		// The same number serves as the notification id and the PendingIntent request code.
		// Because of that, FLAG_UPDATE_CURRENT cannot overwrite the extras of an earlier
		// notification's intent. The first call uses 1000 and the next uses 1001.
		int notiId = notificationId++;
		GyLog.dformat("GexinPushReceiver", "showNewHomewordNotification(%s, %s)", title, content);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// setFlags replaces any flags already on the intent; NEW_TASK is needed because the
		// PendingIntent launches outside an activity.
		targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context, notiId, targetIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// Uses the small launcher icon and the current time. setOngoing(false) lets the user swipe
		// the notification away.
		Notification notification = new Notification.Builder(context).setAutoCancel(true).setContentTitle(title)
				.setContentText(content).setContentIntent(contentIntent).setSmallIcon(R.mipmap.ic_launcher)
				.setWhen(System.currentTimeMillis()).setOngoing(false).getNotification();
		notificationManager.notify(notiId, notification);
	}

	/**
	 * Saves the push client id locally first, then uploads it only when an account exists and some
	 * activity is on top. Otherwise the id is only kept locally.
	 */
	private void modifyClientId(String clientId) {
		// 记录设备唯一标识
		AppParams.getInstance().setDeviceToken(clientId);
		// Without an account, the id is kept locally but not sent to the server.
		if (!AppParams.getInstance().hasAccount()) {
			GyLog.d("GexinPushReceiver", "call modifyStuClientid...is not login!");
			return;
		}

		// Upload happens only while the app has a top activity; a client id that arrives in the
		// background is stored but not sent.
		if (AppActivityManager.getInstance().getTopActivity() != null) {
			GyLog.d("GexinPushReceiver", "call modifyStuClientid...");

			// 推送给后台
			PushClientApi.modifyClientId(clientId, true);
		} else
			GyLog.d("GexinPushReceiver", "call modifyStuClientid...is not foreground!");
	}

	/**
	 * The unread flags below are booleans in shared preferences, keyed through getPrivateKey. Each
	 * getter returns false until its setter has stored true.
	 */
	private static final String KEY_NEW_CHAT = "new_chat";

	/**
	 * Set to true when a type 10 payload arrives.
	 */
	public static void setNewChat(boolean isNewChat) {
		SharedPreferencesUtils.putBoolean(SharedPreferencesUtils.getPrivateKey(KEY_NEW_CHAT), isNewChat);
	}
	private static final String KEY_GROUP = "group";
	public static boolean isNewChat() {
		return SharedPreferencesUtils.getBoolean(SharedPreferencesUtils.getPrivateKey(KEY_NEW_CHAT), false);
	}
	/**
	 * Set to true by type 504 payloads.
	 */
	public static void setGroup(boolean isGroup) {
		SharedPreferencesUtils.putBoolean(SharedPreferencesUtils.getPrivateKey(KEY_GROUP), isGroup);
	}
	private static final String KEY_NEW_FUNS= "new_funs";
	public static boolean isNewFuns() {
		return SharedPreferencesUtils.getBoolean(SharedPreferencesUtils.getPrivateKey(KEY_NEW_FUNS), false);
	}
	private static final String KEY_FK= "fk";
	/**
	 * Set to true by type 501 payloads; the parameter name does not affect which key is written.
	 */
	public static void setFk(boolean isGroup) {
		SharedPreferencesUtils.putBoolean(SharedPreferencesUtils.getPrivateKey(KEY_FK), isGroup);
	}
	public static boolean isGroup() {
		return SharedPreferencesUtils.getBoolean(SharedPreferencesUtils.getPrivateKey(KEY_GROUP), false);
	}
	private static final String PL= "pl";
	/**
	 * Set to true by type 503 payloads before the comment list is opened.
	 */
	public static void setPl(boolean isGroup) {
		SharedPreferencesUtils.putBoolean(SharedPreferencesUtils.getPrivateKey(PL), isGroup);
	}
	public static boolean isFk() {
		return SharedPreferencesUtils.getBoolean(SharedPreferencesUtils.getPrivateKey(KEY_FK), false);
	}
	/**
	 * Set to true when case 300 routes with directForward 22.
	 */
	public static void setNewFuns(boolean isNewFuns) {
		SharedPreferencesUtils.putBoolean(SharedPreferencesUtils.getPrivateKey(KEY_NEW_FUNS), isNewFuns);
	}
	
	private static final String KEY_NEW_TRACE = "new_trace";
	/**
	 * Stores the trace flag under its own key, separate from the other unread flags.
	 */
	public static void setHasNewTrace(boolean hasNewTrace) {
		SharedPreferencesUtils.putBoolean(SharedPreferencesUtils.getPrivateKey(KEY_NEW_TRACE), hasNewTrace);
	}

	/**
	 * Reads the flag written by setPl, defaulting to false.
	 */
	public static boolean isPl() {
		return SharedPreferencesUtils.getBoolean(SharedPreferencesUtils.getPrivateKey(PL), false);
	}
}
