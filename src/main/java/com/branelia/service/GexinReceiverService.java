/*
 * Turns push-service callbacks into in-app actions. A message's payload bytes arrive in
 * onReceiveMessageData, are decoded to a string and handed to parsePayload2. That method reads a
 * JSON object and uses its numeric type (and for type 300, nested data fields) to pick a target
 * screen or side effect. It then may post a system notification, and it broadcasts a PushPayload
 * event unless an exception ends it early. Client-id callbacks save the device token, and report
 * it to the server only when an account exists and an activity is resumed. A static counter gives
 * each notification its own id, and five setter/getter pairs keep boolean flags in shared
 * preferences that some message types switch on.
 */
package com.branelia.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.branelia.AppParams;
import com.branelia.BraneliaApp;
import com.branelia.AppConfig;
import com.branelia.activity.WebPageActivity;
import com.branelia.event.AutoUnregisterObserver;
import com.branelia.event.PushPayload;
import com.branelia.event.EventDispatcher;
import com.branelia.event.HomeRefreshEvent;
import com.branelia.util.AppActivityManager;
import com.branelia.util.DateUtils;
import com.branelia.library.BookListActivity;
import com.branelia.library.ChatActivity;
import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.library.CommentListActivity;
import com.branelia.library.ConvertGuaBiActivity;
import com.branelia.library.FeedbackActivity;
import com.branelia.library.GoodListActivity;
import com.branelia.library.HDTVConnectActivity;
import com.branelia.library.HDTVConnectActivity_V2;
import com.branelia.library.HDTVConnectActivity_V3;
import com.branelia.library.HomeMainActivity;
import com.branelia.library.LevelDetailActivity;
import com.branelia.library.MedalActivity;
import com.branelia.library.MedalWallActivity2;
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
import com.branelia.network.api.StuClientApi;
import com.branelia.network.model.LearnweekModel;
import com.branelia.network.model.NativeLearnWeekModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ReflectUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Push SDK intent service whose onReceive* overrides are called by the SDK; only the message and
 * client-id callbacks change app state, the rest just log.
 */
public class GexinReceiverService extends GTIntentService {

    /**
     * Next notification id, starting at 1000 and bumped in showNotification; being static, it
     * restarts at 1000 whenever the process is recreated, and it doubles as the PendingIntent
     * request code.
     */
    private static int notificationId = 1000;

    /**
     * 解析消息体，并统一分发
     */
    private void parsePayload2(final Context context, String payloadStr) {
        // With no signed-in account the message is dropped silently, so no analytics event, no
        // notification and no PushPayload dispatch happen.
        if (!AppParams.getInstance().hasAccount()){
            return;
        }
        // One outer try wraps the whole method. Any JSONException, NumberFormatException or index
        // error thrown by a branch below abandons the message before the notification and the
        // dispatch, leaving only a log line.
        try {
            JSONObject payloadObj = new JSONObject(payloadStr);

            // optInt and optString never throw on missing keys; a missing type reads as 0, which
            // matches no case and so falls to the default home-screen branch.
            int type = payloadObj.optInt("type");
            String title = payloadObj.optString("title");
            String text = payloadObj.optString("text");
            String dataStr = payloadObj.optString("data");
            String urlType = "";
            String idType = "";
            String xilieType = "";
            String targetId = "";
            // These defaults hold only when data is empty or fails to parse. Once the data object
            // parses, each opt call overwrites its variable, so an absent directType makes
            // pushtype 0 rather than 1 and an absent id makes id 0 rather than -1.
            int pushtype = 1;
            JSONObject dataObj = null;
            int forward = 0;
            int id = -1;
            // monday, sunday, growmore, growcount, day and id feed only the weekly-learning branch
            // (506/507); typeid and the two level ids feed only type 607.
            String monday = "";
            String sunday = "";
            int growmore = 0;
            int growcount = 0;
            String day = "";
            String lLevelId = "";
            String bLevelId = "";
            String typeid ="";
            String toChildName= "";
            if (!TextUtils.isEmpty(dataStr)) {
                						// A separate try keeps a malformed data string from
                						// discarding the whole message: the fields keep their
                						// defaults and dataObj stays null, which the null checks
                						// in types 7, 211 and 213 test for.
                						try {
                    dataObj = new JSONObject(dataStr);
                    // targetId holds bbs_url, but different types use it as a child id, a chat id,
                    // a gift or works target, a forum path or a plain page URL, so its meaning
                    // depends on type.
                    targetId = dataObj.optString("bbs_url");
                    toChildName = dataObj.optString("name");
                    forward = dataObj.optInt("directForward");
                    pushtype =  dataObj.optInt("directType");
                    idType = dataObj.optString("idType");
                    xilieType = dataObj.optString("xilieType");
                    urlType = dataObj.optString("urlType");
                    id = dataObj.optInt("id");
                    monday = dataObj.optString("monday");
                    sunday = dataObj.optString("sunday");
                    growmore = dataObj.optInt("growmore");
                    growcount = dataObj.optInt("growcount");
                    day = dataObj.optString("day");
                    GyLog.e("xilieType = "+xilieType);
                    GyLog.e("推送----------type = "+type+"------directForward = "+forward+"---------directType = "+pushtype);


                    lLevelId = dataObj.optString("llevelid");
                    bLevelId = dataObj.optString("blevelid");
                    typeid = dataObj.optString("typeid");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            HashMap<String, String> map = new HashMap<String, String>();
            // Logs each accepted push with a flag that is true when no top activity is tracked at
            // the moment the message is handled.
            map.put("PushAccess", "background=" +(AppActivityManager.getInstance().getTopActivity()==null));
            GyAnalyseProxy.onEvent(BraneliaApp.getInstance(), "AppLogcat", map);

            // Only setClass fills the component, so branches that set no class leave i without
            // one; that decides how it is wrapped after the switch.
            Intent i = new Intent();
            i.putExtra("from_push", true);
            // is_show is cleared only by branches that act at once or only update state, so they
            // post no notification; every other branch, including ones that set no class, still
            // notifies.
            boolean is_show = true;
            switch (type) {
                case 20:
                    // ParentModeActivity receives push_page as a string page name (sign,
                    // read_record, setting, group, gift_exchange, works_manager and others below);
                    // type 81 and 502 open it with no page extra.
                    i.setClass(context, ParentModeActivity.class);// 跳转到我要签名
                    i.putExtra("push_page", "sign");
                    break;
                case 24:
                    i.setClass(context, ParentModeActivity.class);
                    i.putExtra("push_page", "read_record");
                    break;
                case 29:
                case 36:
                    i.setClass(context, RankActivity.class);
                    // Here push_page is put as an int tab index (0, 1 or 2), whereas the
                    // ParentModeActivity and HomeMainActivity branches put a string.
                    i.putExtra("push_page", 0);
                    break;
                case 30:
                case 37:
                    i.setClass(context, RankActivity.class);
                    i.putExtra("push_page", 1);
                    break;

                case 40:
                    i.setClass(context, RankActivity.class);
                    i.putExtra("push_page", 2);
                    break;
                case 80:
                    i.setClass(context, ParentModeActivity.class);
                    i.putExtra("push_page", "setting");
                    break;
                case 81:
                    i.setClass(context, ParentModeActivity.class);
                    break;
                case 83:
                    i.setClass(context, ParentModeActivity.class);
                    i.putExtra("push_page", "group");
                    break;
                // Gift-exchange branches (32 and 44) pass targetId through as push_data.
                case 32:
                    i.setClass(context, ParentModeActivity.class);
                    i.putExtra("push_page", "gift_exchange");
                    i.putExtra("push_data", targetId);
                    break;
                case 202:
                    GyLog.e("dataStr-------202------"+dataStr);
                    i.setClass(context, BookListActivity.class);
                    // Re-parses dataStr with getLong/getString, which throw when channelid or
                    // title is absent or dataStr is empty, so such a message is dropped through
                    // the outer catch.
                    JSONObject bookDataObj = new JSONObject(dataStr);
                    long channelid = bookDataObj.getLong("channelid");
                    String title2 = bookDataObj.getString("title");
                    i.putExtra("type", 1);
                    i.putExtra("name", title2);
                    i.putExtra("sort_id", channelid);

                    break;
                case 201:
                    i.setClass(context, WatchTvActivity.class);

                    // Same strict re-parse as type 202, here for sceneid and title; extra1 is
                    // fixed at 2, as in forward case 2 of type 300.
                    JSONObject jb = new JSONObject(dataStr);
                    long sceneId = jb .getLong("sceneid");
                    String title1 = jb.getString("title");
                    i.putExtra("extra0", sceneId);
                    i.putExtra("extra1", 2);
                    i.putExtra("extra4",title1);
                    GyLog.e("dataStr-------"+dataStr);
                    GyLog.e("sceneId-------"+sceneId);
                    GyLog.e("title-------"+title1);
                    break;
                case 203:
                    GyLog.e("dataStr------帖子详情" + targetId);
                    // targetId must contain '?': otherwise indexOf returns -1 and substring(0, -1)
                    // throws, dropping the message. Example: for a.php?mod=viewthread&amp;tid=5
                    // the path is a.php and the query is mod=viewthread&amp;tid=5.
                    int queryIndex = targetId.indexOf("?");
                    String bbsPath = targetId.substring(0, queryIndex);
                    String bbsQuery = targetId.substring(queryIndex + 1, targetId.length());
                    GyLog.e("strs[0]------帖子详情" + bbsPath);
                    GyLog.e("strs[1]------帖子详情" + bbsQuery);
                    i.setClass(context, WebPageActivity.class);
                    StringBuffer url_203 = new StringBuffer();
                    url_203.append("http://bbs.example/bbs/upload/portal.php?mod=index&mobile=2");
                    url_203.append("&userId=").append(AppParams.getInstance().getAccount().getShowid());
                    url_203.append("&name=").append(URLEncoder.encode(AppParams.getInstance().getAccount().getName()));
                    // 帖子参数改名，避免与门户页的 mod/mobile 参数冲突
                    url_203.append("&").append(bbsQuery.replace("mod", "mod1").replace("mobile", "mobile1").replace("amp;", ""));
                    // With the example query the appended part becomes mod1=viewthread&tid=5; the
                    // swaps are plain substring replacements, so any key or value merely
                    // containing mod or mobile is renamed as well.
                    url_203.append("&avatorUrl=").append(AppParams.getInstance().getAccount().getPhoto());
                    url_203.append("&bbs_url=").append(bbsPath);
                    // Same six extras as the 23/46 and 47 branches: an empty extra0, the URL in
                    // extra1, the close drawable in extra3 and the same three boolean flags.
                    i.putExtra("extra0", "");
                    i.putExtra("extra1", url_203.toString());
                    i.putExtra("extra2", false);
                    i.putExtra("extra3", R.drawable.webpage_close_shop);
                    i.putExtra("extra4", true);
                    i.putExtra("extra5", true);
                    GyLog.e("url------帖子详情" + url_203.toString());
                    break;
                case 213:
                    // Only a parsed data object triggers the launch; without one this case does
                    // nothing and is_show stays true.
                    if (dataObj != null) {
                        long userId_new = dataObj.optLong("userid");
                        long sceneId_new = dataObj.optLong("sceneid");
                        String word_new = dataObj.optString("word");
                        String gramUrl_new = dataObj.optString("gramurl");
                        // With a tracked top activity the screen's start helper runs on it;
                        // otherwise the service context starts the intent, which needs
                        // FLAG_ACTIVITY_NEW_TASK because a service has no task, and CLEAR_TOP
                        // removes activities above an existing instance.
                        BaseFragmentActivity activity_new = AppActivityManager.getInstance().getTopActivity();
                        if (null != activity_new) {
                            HDTVConnectActivity_V3.start3(activity_new, userId_new, sceneId_new, word_new, gramUrl_new);
                        } else {
                            Intent intent_new = HDTVConnectActivity_V3.createIntent(context, userId_new, sceneId_new, word_new, gramUrl_new);
                            intent_new.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent_new);
                        }

                        // 点读机推送不显示系统Notification
                        is_show = false;
                    }
                    break;
                case 211:
                    if (dataObj != null) {
                        // Same launch pattern as type 213, but this screen also takes a children
                        // id, lesson id and subtitle instead of a word; type 7 sends the same
                        // fields to the first HDTVConnectActivity.
                        long userId = dataObj.optLong("userid");
                        long childrenId = dataObj.optLong("childrenid");
                        long sceneId_211 = dataObj.optLong("sceneid");
                        String gramerId = dataObj.optString("lessonid");
                        String subTitle = dataObj.optString("subtitle");
                        String gramUrl = dataObj.optString("gramurl");

                        // 判断点读机是否打开
                        BaseFragmentActivity activity = AppActivityManager.getInstance().getTopActivity();
                        if (null != activity) {
                            HDTVConnectActivity_V2.start2(activity, userId, childrenId, sceneId_211, gramerId, subTitle,
                                    gramUrl);
                        } else {
                            Intent intent = HDTVConnectActivity_V2.createIntent(context, userId, childrenId, sceneId_211, gramerId, subTitle,
                                    gramUrl);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }

                        // 点读机推送不显示系统Notification
                        is_show = false;
                    }
                    break;
                case 12:
                case 212:
                    // Types 12 and 212 open nothing and post no notification; they reach listeners
                    // only through the PushPayload dispatch after the switch.
                    is_show = false;
                    break;

                case 46:
                case 23:

                    // Forum portal with bbs_url set to targetId exactly as sent; unlike type 203
                    // the path is neither split nor rewritten.
                    i.setClass(context, WebPageActivity.class);
                    StringBuffer url_23 = new StringBuffer();
                    url_23.append("http://bbs.example/bbs/upload/portal.php?mod=index&mobile=2");
                    url_23.append("&userId=").append(AppParams.getInstance().getAccount().getShowid());
                    url_23.append("&name=").append(URLEncoder.encode(AppParams.getInstance().getAccount().getName()));
                    url_23.append("&avatorUrl=").append(AppParams.getInstance().getAccount().getPhoto());
                    url_23.append("&bbs_url=").append(targetId);
                    i.putExtra("extra0", "");
                    i.putExtra("extra1", url_23.toString());
                    i.putExtra("extra2", false);
                    i.putExtra("extra3", R.drawable.webpage_close_shop);
                    i.putExtra("extra4", true);
                    i.putExtra("extra5", true);
                    break;
                case 25:
                case 33:
                case 48:
                    i.setClass(context, ChildrenSpaceActivity.class);
                    // Long.valueOf throws NumberFormatException on an empty or non-numeric
                    // bbs_url, dropping the message; this holds for every child-space branch and
                    // for forward 17.
                    i.putExtra("push_childener_id", Long.valueOf(targetId));
                    break;
                case 31:
                    i.setClass(context, ChildrenSpaceActivity.class);
                    i.putExtra("push_childener_id", Long.valueOf(targetId));
                    i.putExtra("push_page", "fens");
                    break;
                case 39:
                case 35:
                    i.setClass(context, ChildrenSpaceActivity.class);
                    i.putExtra("push_childener_id", Long.valueOf(targetId));
                    break;
                case 10:// 点击进入到聊天界面10
                    // Sets the new_chat flag before opening the chat; isNewChatEnabled then reads
                    // it as true.
                    setNewChatEnabled(true);
                    i.setClass(context, ChatActivity.class);
                    // The chat id goes through Integer.valueOf, so a non-numeric value or one
                    // outside int range throws and drops the message.
                    i.putExtra("tochildid", Integer.valueOf(targetId));
                    i.putExtra("tochildname",toChildName);
                    break;
                case 7:
                    if (dataObj != null) {
                        long userId = dataObj.optLong("userid");
                        long childrenId = dataObj.optLong("childrenid");
                        long sceneId_7 = dataObj.optLong("sceneid");

                        String gramerId = dataObj.optString("lessonid");
                        String subTitle = dataObj.optString("subtitle");
                        String gramUrl = dataObj.optString("gramurl");

                        // 判断点读机是否打开
                        BaseFragmentActivity activity = AppActivityManager.getInstance().getTopActivity();
                        if (null != activity) {
                            HDTVConnectActivity.launch(activity, userId, childrenId, sceneId_7, gramerId, subTitle,
                                    gramUrl);
                        } else {
                            Intent intent = HDTVConnectActivity.createIntent(context, userId, childrenId, sceneId_7, gramerId, subTitle,
                                    gramUrl);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }

                        // 点读机推送不显示系统Notification
                        is_show = false;
                    }
                    break;
                case 38:
                case 41:
                case 82:
                    // Types 38, 41, 82 and 11 open home with no page extra.
                    i.setClass(context, HomeMainActivity.class);
                    break;
                case 42:
                case 43:
                    i.setClass(context, ParentModeActivity.class);
                    i.putExtra("push_page", "setting");
                    break;
                case 44:
                    i.setClass(context, ParentModeActivity.class);
                    i.putExtra("push_page", "gift_exchange");
                    i.putExtra("push_data", targetId);
                    break;
                case 45://作品管理
                    i.setClass(context, ParentModeActivity.class);
                    i.putExtra("push_page", "works_manager");
                    i.putExtra("push_data", targetId);
                    break;
                case 47:
                    // Type 47 uses targetId itself as the page URL, with no account parameters
                    // appended.
                    i.setClass(context, WebPageActivity.class);
                    i.putExtra("extra0", "");
                    i.putExtra("extra1", targetId);
                    i.putExtra("extra2", false);
                    i.putExtra("extra3", R.drawable.webpage_close_shop);
                    i.putExtra("extra4", true);
                    i.putExtra("extra5", true);

                    break;
                case 50:
                    i.setClass(context, RecommendChilerenActivity.class);
                    break;
                case 26:
                    i.setClass(context, RecommendChilerenActivity.class);
                    break;
                case 11:
                    i.setClass(context, HomeMainActivity.class);
                    break;
                case 14:
                    // Type 14 only posts a HomeRefreshEvent; no class is set and is_show stays
                    // true, so the notification carries the bare intent.
                    EventDispatcher.dispatch(HomeRefreshEvent.class, true);
                    break;
                case 21:
                    i.setClass(context, ChildrenSpaceActivity.class);
                    i.putExtra("push_childener_id", Long.valueOf(targetId));
                    break;
                case 22:
                    i.setClass(context, MooreHomeActivity.class);
                    break;
                case 27:
                case 34:
                    i.setClass(context, HomeMainActivity.class);
                    i.putExtra("push_page", "library");
                    break;

                case 28:
                    i.setClass(context, MedalActivity.class);
                    break;
                case 300:
                    // directType selects the handling: 2 opens targetId in the web page, 3 the
                    // home screen, and 1 defers to directForward. Any other value, including the 0
                    // read when directType is absent from data, leaves no class set.
                    if (pushtype == 2) {
                        i.setClass(context, WebPageActivity.class);
                        i.putExtra("extra0", "");
                        i.putExtra("extra1", targetId);
                    }
                    if (pushtype == 3) {
                        i.setClass(context, HomeMainActivity.class);
                    }
                    if (pushtype == 1) {
                        // 按 directForward 跳转到指定页面
                        switch (forward) {
                            case 1:
                                i.setClass(context, HomeMainActivity.class);
                                i.putExtra("push_page", "libiary");
                                break;
                            case 2:
                                i.setClass(context, WatchTvActivity.class);
                                // Same strict re-parse as top-level type 201; a missing sceneid or
                                // title drops the message.
                                JSONObject jb300 = new JSONObject(dataStr);
                                long sceneId300 = jb300.getLong("sceneid");
                                String title300 = jb300.getString("title");
                                i.putExtra("extra0", sceneId300);
                                i.putExtra("extra1", 2);
                                i.putExtra("extra4", title300);
                                GyLog.e("dataStr-------" + dataStr);
                                GyLog.e("sceneId-------" + sceneId300);
                                GyLog.e("title-------" + title300);
                                break;
                            case 3:
                                i.setClass(context, MooreHomeActivity.class);
                                break;
                            case 4:
                                i.setClass(context, MooreHomeActivity.class);
                                i.putExtra("push_page", "libiary");
                                i.putExtra("xilieType", xilieType);
                                break;
                            case 5:
                                i.setClass(context, ParentModeActivity.class);
                                i.putExtra("push_page", "person_info");
                                break;
                            case 6:
                                // Guests land on the registration page; other users get
                                // ParentModeActivity with no page extra.
                                if (!AppParams.getInstance().isGuest()) {
                                    i.setClass(context, ParentModeActivity.class);
                                    break;
                                }
                                i.setClass(context, ParentModeActivity.class);
                                i.putExtra("push_page", "regis");
                                break;
                            case 7:
                                i.setClass(context, RecommendChilerenActivity.class);
                                break;
                            case 8:
                                i.setClass(context, ParentModeActivity.class);
                                i.putExtra("push_page", "setting");
                                break;
                            case 9:
                                i.setClass(context, HomeMainActivity.class);
                                i.putExtra("push_page", "tin");
                                break;
                            case 10:
                                i.setClass(context, ParentModeActivity.class);
                                i.putExtra("push_page", "group");
                                break;
                            case 11:
                                i.setClass(context, WorksManagerActivity.class);
                                break;
                            case 12:
                                i.setClass(context, FeedbackActivity.class);
                                break;
                            case 13:
                                i.setClass(context, ParentModeActivity.class);
                                i.putExtra("push_page", "sign");
                                break;
                            case 14:
                                i.setClass(context, GoodListActivity.class);
                                i.putExtra("extra0", 0);
                                break;
                            case 16:
                                i.setClass(context, MooreLibraryDetailActivity.class);
                                i.putExtra("sheet_id", xilieType);
                                break;
                            case 17:
                                i.setClass(context, ChildrenSpaceActivity.class);
                                i.putExtra("push_childener_id", Long.valueOf(targetId));
                                break;
                            case 18:
                                i.setClass(context, RankActivity.class);
                                break;
                            case 19:
                                // Falls back to the home screen when urlType is empty, whereas
                                // forward 39 opens the web page even with an empty urlType.
                                if (!TextUtils.isEmpty(urlType)) {
                                    i.setClass(context, WebPageActivity.class);
                                    i.putExtra("extra0", "");
                                    i.putExtra("extra1", urlType);
                                    break;
                                }
                                i.setClass(context, HomeMainActivity.class);
                                break;
                            case 20:
                                i.setClass(context, MedalActivity.class);
                                break;
                            case 21:
                                // The endurance count is read from the account as a string;
                                // Integer.parseInt throws on an empty or non-numeric value, which
                                // drops the message.
                                int enduranceCount = Integer.parseInt(AppParams.getInstance().getAccount().getEndurancecount());
                                i.setClass(context, ConvertGuaBiActivity.class);
                                i.putExtra("num", enduranceCount);
                                break;
                            case 22:
                                // Sets the new_funs flag in shared preferences before opening the
                                // fans page.
                                setNewFunsEnabled(true);
                                i.setClass(context, ParentModeActivity.class);
                                i.putExtra("push_page", "funs");
                                break;
                            case 23:
                                i.setClass(context, ParentModeActivity.class);
                                i.putExtra("push_page", "trace");
                                break;
                            case 24:
                                i.setClass(context, HomeMainActivity.class);
                                // push_page is the literal text idType and the id extra carries
                                // the idType value; with an empty idType only the home screen
                                // opens.
                                if (!TextUtils.isEmpty(idType)) {
                                    i.putExtra("push_page", "idType");
                                    i.putExtra("id", idType);
                                }
                                break;
                            case 25:
                                i.setClass(context, RankActivity.class);
                                i.putExtra("push_page", 0);
                                break;
                            case 26:
                                i.setClass(context, RankActivity.class);
                                i.putExtra("push_page", 1);
                                break;
                            case 27:
                                i.setClass(context, RankActivity.class);
                                i.putExtra("push_page", 2);
                                break;
                            case 28:
                                i.setClass(context, HomeMainActivity.class);
                                i.putExtra("push_page", "frog");
                                break;
                            case 30:
                                i.setClass(context, MooreHomeActivity.class);
                                i.putExtra("push_page", "radio");
                                break;
                            case 31:
                                i.setClass(context, ParentModeActivity.class);
                                break;
                            case 32:
                                i.setClass(context, ParentModeActivity.class);
                                i.putExtra("push_page", "create_group");
                                break;
                            case 33:
                                i.setClass(context, ReadRecordActivity.class);
                                break;
                            case 34:
                                i.setClass(context, ReadRecordActivity.class);
                                i.putExtra("push_page", "week");
                                break;
                            case 35:
                                i.setClass(context, ReadRecordActivity.class);
                                i.putExtra("push_page", "opus");
                                break;
                            case 39:
                                i.setClass(context, WebPageActivity.class);
                                i.putExtra("extra0", "");
                                i.putExtra("extra1", urlType);
                                break;
                            case 40:
                                i.setClass(context, HomeMainActivity.class);
                                i.putExtra("push_page", "tv");
                                break;
                            case 41:
                                // Forward 41 and top-level type 606 both hand urlType to
                                // PushDispatcherActivity under the url key.
                                i.setClass(context, PushDispatcherActivity.class);
                                i.putExtra("url", urlType);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                // Types 601 to 605 reuse the three rank tabs: 601 opens tab 2, 602 and 603 tab 1,
                // 604 and 605 tab 0.
                case 601:
                    i.setClass(context, RankActivity.class);
                    i.putExtra("push_page", 2);
                    break;
                case 602:
                case 603:
                    i.setClass(context, RankActivity.class);
                    i.putExtra("push_page", 1);
                    break;
                case 604:
                case 605:
                    i.setClass(context, RankActivity.class);
                    i.putExtra("push_page", 0);
                    break;
                case 606:
                    i.setClass(context, PushDispatcherActivity.class);
                    i.putExtra("url", urlType);
                    break;
                case 607:
                    GyLog.d(TAG, "------------------607 跳小level详情--------------------");
                    GyLog.d(TAG, "----------typeid == "+typeid+", llevelid ==="+lLevelId+", blevelid"+bLevelId);
                    // The level cache is updated whenever typeid and llevelid are present, even if
                    // blevelid is missing and no screen opens.
                    if (!TextUtils.isEmpty(typeid) && !TextUtils.isEmpty(lLevelId))
                    {
                        LevelCacheManager.getInstance().setCurTypeid(typeid);
                        LevelCacheManager.getInstance().setLevelIdByTypeId(typeid, lLevelId);
                    }
                    // Without both level ids no class is set and the notification carries the bare
                    // intent.
                    if (!TextUtils.isEmpty(bLevelId) && !TextUtils.isEmpty(lLevelId)){
                        i.setClass(context, LevelDetailActivity.class);
                        i.putExtra("extra0", bLevelId);
                        i.putExtra("extra1", lLevelId);
                    }
                    break;

                case 501:
                    // Types 501 and 504 only set a flag (fk and group) and suppress the
                    // notification; type 503 sets pl and still notifies, opening the comment list.
                    setFkEnabled(true);
                    is_show = false;
                    break;
                case 502:
                    i.setClass(context, ParentModeActivity.class);
                    break;
                case 503:// 点击跳转到评论
                    setPlEnabled(true);
                    i.setClass(context, CommentListActivity.class);
                    // from is fixed at 0 for comment-list pushes.
                    i.putExtra("from", 0);

                    break;
                case 504:
                    setGroupEnabled(true);
                    is_show = false;
                    break;
                case 505:
                    is_show = false;
                    break;
                case 506:
                case 507:
                    // Weekly-learning entries are saved before any notification. date is only the
                    // hour and minute when day is present; otherwise it is the weekday name, two
                    // spaces, then the hour and minute.
                    LearnweekModel learnweekModels = new LearnweekModel();
                    learnweekModels.day = day;
                    learnweekModels.growcount = growcount;
                    learnweekModels.id = id;
                    learnweekModels.growmore = growmore;
                    learnweekModels.monday = monday;
                    learnweekModels.sunday = sunday;
                    if(!TextUtils.isEmpty(day)) {
                        learnweekModels.date = DateUtils.getNowHourMinute();
                    }
                    else {
                        learnweekModels.date = DateUtils.getWeekdayName(new Date()) + "  " + DateUtils.getNowHourMinute();
                    }

                    // If a message is already stored, the entry is appended, a null or empty list
                    // being replaced by a new one, and the whole message is saved through
                    // upDataMessage. With nothing stored, a new message holding only this entry is
                    // added.
                    NativeLearnWeekModel nsmodel = LearnWeekManager.getInstance().queryLearnWeekMessage();
                    if(nsmodel != null) {
                        ArrayList<LearnweekModel> models = nsmodel.learnweekModels;
                        if(models != null && models.size() > 0)
                            models.add(learnweekModels);
                        else {
                            models = new ArrayList<LearnweekModel>();
                            models.add(learnweekModels);
                            nsmodel.learnweekModels = models;
                        }
                        LearnWeekManager.getInstance().upDataMessage(nsmodel);
                    }
                    else {
                        NativeLearnWeekModel model = new NativeLearnWeekModel();
                        ArrayList<LearnweekModel> models = new ArrayList<LearnweekModel>();
                        models.add(learnweekModels);
                        model.learnweekModels = models;
                        LearnWeekManager.getInstance().addLearnWeekMessage(model);
                    }

                    // After saving, the parent area opens on its learnweek page.
                    i.setClass(context, ParentModeActivity.class);
                    i.putExtra("push_page", "learnweek");
                    break;
                case 12580:
                    // Type 12580 records the open time and turns on the heartbeat and online-log
                    // switches in AppConfig; it sets no class and leaves is_show true.
                    OnlineLogManager.getInstance().setOpenTime(System.currentTimeMillis());
                    AppConfig.heartbeatEnabled = true;
                    AppConfig.onlineLogEnabled = true;
                    break;

                case 614:
                    i.setClass(context, MedalWallActivity2.class);
                    break;
                default:
                    // Any unlisted type, including 0 from a missing type key, opens the home
                    // screen.
                    GyLog.d(TAG, "--------------" + type + " 跳首页-----------------");
                    i.setClass(context, HomeMainActivity.class);
                    break;
            }
            // push_title carries the body text, not the title.
            i.putExtra("push", "push");
            i.putExtra("push_title", text);

            // Reads the target class name through the component's mClass field so it can be
            // compared with HomeMainActivity's name.
            String component_className = (String) ReflectUtils.getValue(i.getComponent(), "mClass");

            Intent realPushIntent = null;
            // A classless intent, or one already aimed at HomeMainActivity, is used directly. Any
            // other target is wrapped as the push_intent extra of a new HomeMainActivity intent,
            // so tapping its notification starts HomeMainActivity carrying that screen's intent.
            if (null == i.getComponent() || HomeMainActivity.class.getName().equals(component_className)) {
                realPushIntent = i;
            } else {
                realPushIntent = new Intent(context, HomeMainActivity.class);
                realPushIntent.putExtra("push_intent", i);
            }
            // The notification is posted only after the switch, so every branch has had its chance
            // to clear is_show.
            if (is_show) {
                showNotification(context, title, text, realPushIntent);
            }

            // 分发消息
            PushPayload payload = new PushPayload();
            // Listeners get the type and the parsed data object, which is null when data was empty
            // or malformed; this runs whether or not a notification was shown.
            payload.type = type;
            payload.data = dataObj;
            EventDispatcher.dispatch(AutoUnregisterObserver.class, payload);
        } catch (Exception e) {
            e.printStackTrace();
            // 消息解析错误
            GyLog.e(TAG, "parsePayload() error:" + e);
        }
    }

    /**
     * synchronized so calls on this instance read and bump the counter one at a time, giving each
     * call a fresh id.
     */
    private synchronized void showNotification(Context context, String title, String text, Intent intent) {
        // An empty or null title falls back to the app name.
        if (TextUtils.isEmpty(title)) {
            title = context.getResources().getString(R.string.app_name);
        }
        // The local copy shadows the static field; the post-increment gives the first notification
        // 1000 and leaves 1001 for the next.
        int notificationId = GexinReceiverService.notificationId++;

        GyLog.dformat(TAG, "showNewHomewordNotification(%s, %s)", title, text);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // PendingIntent接到Intent后启动Activity重新激活应用，
        // 需要设置类型为Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using the id as request code gives each notification its own PendingIntent. With a
        // single shared code, FLAG_UPDATE_CURRENT would overwrite the extras of earlier,
        // still-visible notifications whose intents match.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Auto-cancel removes the notification once tapped, and the when timestamp is the time of
        // posting.
        Notification notification = new Notification.Builder(context).setAutoCancel(true)
                .setContentTitle(title).setContentText(text).setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher).setWhen(System.currentTimeMillis())
                .setOngoing(false).getNotification();

        notificationManager.notify(notificationId, notification);
    }

    /**
     * Saves the token first, so it is kept even when the server update is skipped. The server is
     * told only when an account exists and an activity is resumed; for example, a token arriving
     * while no activity is resumed is saved locally but not sent.
     */
    private void updateClientId(String cid) {
        AppParams.getInstance().setDeviceToken(cid);

        if (!AppParams.getInstance().hasAccount()) {
            GyLog.d(TAG, "call modifyStuClientid...is not login!");
            return;
        }

        if (AppActivityManager.getInstance().getResumedActivity() == null) {
            GyLog.d(TAG, "call modifyStuClientid...is not foreground!");
            return;
        }
        GyLog.d(TAG, "call modifyStuClientid...");
        StuClientApi.modifyStuClientid(cid, true);
    }
    /**
     * Each of the five flag pairs stores one boolean under a key that getPrivateKey builds from a
     * fixed name (new_chat, group, new_funs, fk, pl); every getter returns false when nothing has
     * been stored.
     */
    public static void setNewChatEnabled(boolean isEnabled)
    {
        String key = SharedPreferencesUtils.getPrivateKey("new_chat");
        SharedPreferencesUtils.putBoolean(key, isEnabled);
    }
    public static boolean isNewChatEnabled()
    {
        String key = SharedPreferencesUtils.getPrivateKey("new_chat");
        return SharedPreferencesUtils.getBoolean(key, false);

    }

    /**
     * Set to true by message type 504.
     */
    public static void setGroupEnabled(boolean isEnabled)
    {
        String key = SharedPreferencesUtils.getPrivateKey("group");
        SharedPreferencesUtils.putBoolean(key, isEnabled);
    }
    public static boolean isNewFunsEnabled()
    {
        String key = SharedPreferencesUtils.getPrivateKey("new_funs");
        return SharedPreferencesUtils.getBoolean(key, false);

    }
    /**
     * Set to true by message type 501.
     */
    public static void setFkEnabled(boolean isEnabled)
    {
        String key = SharedPreferencesUtils.getPrivateKey("fk");
        SharedPreferencesUtils.putBoolean(key, isEnabled);
    }
    public static boolean isGroupEnabled()
    {
        String key = SharedPreferencesUtils.getPrivateKey("group");
        return SharedPreferencesUtils.getBoolean(key, false);

    }

    /**
     * Set to true by message type 503.
     */
    public static void setPlEnabled(boolean isEnabled)
    {
        String key = SharedPreferencesUtils.getPrivateKey("pl");
        SharedPreferencesUtils.putBoolean(key, isEnabled);
    }
    public static boolean isFkEnabled()
    {
        String key = SharedPreferencesUtils.getPrivateKey("fk");
        return SharedPreferencesUtils.getBoolean(key, false);

    }
    /**
     * Set to true by type 300 when directForward is 22.
     */
    public static void setNewFunsEnabled(boolean isEnabled)
    {
        String key = SharedPreferencesUtils.getPrivateKey("new_funs");
        SharedPreferencesUtils.putBoolean(key, isEnabled);
    }
    public static boolean isPlEnabled()
    {
        String key = SharedPreferencesUtils.getPrivateKey("pl");
        return SharedPreferencesUtils.getBoolean(key, false);

    }

    /**
     * Log tag for every message from this service.
     */
    private static final String TAG = "GexinPushReceiver";

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // Each new client id is saved, and may be reported, through updateClientId.
        GyLog.e(TAG, "onReceiveClientId -------------- clientid: " + clientId);
        updateClientId(clientId);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

        GyLog.d(TAG, "onReceiveCommandResult -------------- cmdMessage: " + cmdMessage);
        // Command results are only logged; no action value, matched or not, changes any state.
        int action = cmdMessage.getAction();

        if (action == 10009) {
            GyLog.d(TAG, "onReceiveCommandResult ----- action == PushConsts.SET_TAG_RESULT");
        } else if (action == 10010) {
            GyLog.d(TAG, "onReceiveCommandResult ----- action == PushConsts.BIND_ALIAS_RESULT");
        } else if (action == 10011) {
            GyLog.d(TAG, "onReceiveCommandResult ----- action == PushConsts.UNBIND_ALIAS_RESULT");
        } else if (action == 10006) {
            GyLog.d(TAG, "onReceiveCommandResult ----- action == PushConsts.THIRDPART_FEEDBACK");
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        GyLog.d(TAG, "onReceiveMessageData -------------- msg: " + msg);
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        byte[] payload = msg.getPayload();

        // A null payload is logged and ignored; otherwise the bytes are decoded with the platform
        // default charset and parsed.
        if (payload != null) {
            String data = new String(payload);
            GyLog.d(TAG, "Got Payload:" + data);
            parsePayload2(context, data);
        } else {
            GyLog.d(TAG, "reveiver payload == null !");
        }

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        // Online-state changes are only logged.
        GyLog.d(TAG, "onReceiveOnlineState -------------- online: " + online);
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        // The service pid is only logged.
        GyLog.d(TAG, "onReceiveServicePid -------------- pid: " + pid);
    }

}
