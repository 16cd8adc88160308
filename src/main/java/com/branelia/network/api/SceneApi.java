/*
 * Legacy calls for scenes, course pages, collections and teachers, sent through the inherited
 * post. The cached list calls build cache names that include their id, so each id gets its own
 * entry. fillCaptionTimes is a local helper that turns caption time strings into milliseconds and
 * keeps captions from overlapping. Several methods only forward to others in this class or to
 * SceneBuyApi.
 */
package com.branelia.network.api;

import com.branelia.AppConfig;
import com.branelia.manager.GrammarCacheManager;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.NewBookResponse;
import com.branelia.network.response.AllListenResponse;
import com.branelia.network.response.CollectStoryResponse;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network.response.HDSceneListResponse;
import com.branelia.network.response.LibiaryClassResponse;
import com.branelia.network.response.SceneCategoryResponse;
import com.branelia.network.response.SceneListResponse;
import com.branelia.network.response.SceneSortListResponse;
import com.branelia.util.DateUtils;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.http.HttpRequestParams;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.util.ArrayList;

public class SceneApi extends BaseApi {

    public static void getCollectionList(int nowpage, int onepagecount, HttpCallback<CollectStoryResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getCollectionList_v4");
        params.put("nowpage", nowpage);
        params.put("onepagecount", onepagecount);
        post(params, callback);
    }

    public static void getCourseHomepage(int type, HttpCallback<SceneCategoryResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getCourseHomepage_v4_2");
        // When AppConfig.debug is set, a stored preference picks whether status "1" or "0" is
        // sent; otherwise no status is sent.
        if (AppConfig.debug) {
            params.put("status", (SharedPreferencesUtils.getBoolean("content_show_unpublish", false) ? "1" : "0"));
        }
        // The cache name is the command alone, stu_getCourseHomepage_v4_2.
        post(params, callback, buildCacheParams(params.getCommand(), true));
    }

    public static void getSceneListBySortid(long sortid, HttpCallback<HDSceneListResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getSceneListBySortid_v3");
        params.put("sortid", sortid);
        if (AppConfig.debug) {
            params.put("status", (SharedPreferencesUtils.getBoolean("content_show_unpublish", false) ? "1" : "0"));
        }
        // Example: sortid 7 caches under stu_getSceneListBySortid_v3_7.
        post(params, callback, buildCacheParams(params.getCommand() + "_" + sortid, true));
    }

    public static void getCourseLibrary(HttpCallback<LibiaryClassResponse> callback) {
        // Shares no cache entry with getCourseHomepage, since the command strings differ (_v5_2
        // against _v4_2).
        HttpRequestParams params = new HttpRequestParams("getCourseHomepage_v5_2");
        post(params, callback, buildCacheParams(params.getCommand(), true));
    }

    /**
     * Sends sceneid as a String, the same field that removeCollection sends.
     */
    public static void saveCollection(String sceneid, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("saveCollection_v4");
        params.put("sceneid", sceneid);
        post(params, callback);
    }

    public static void fillCaptionTimes(ArrayList<HDCaptionModel> captions, HDSceneInfoResponse sceneInfo) {
        // An empty list never enters the loop, and a null list throws here.
        int count = captions.size();
        // Walks backwards so that the next caption's startTime is already parsed when the overlap
        // check reads it.
        for (int i = count - 1; i >= 0; i--) {
            HDCaptionModel caption = captions.get(i);
            // Every caption gets the list size, not its own index.
            caption.total = count;
            caption.startTime = DateUtils.parseTimeToMillis(caption.startTimeStr, 25);
            caption.endTime = DateUtils.parseTimeToMillis(caption.endTimeStr, 25);
            // keep a caption from running into the start of the next one
            if (i < count - 1) {
                // Example: if the next caption starts at 5000 ms and this one ends at 5200 ms,
                // endTime becomes 4999; an end at 4900 is left alone.
                if (caption.endTime >= captions.get(i + 1).startTime) {
                    caption.endTime = captions.get(i + 1).startTime - 1;
                }
            }

            // Looked up from gramUrl through GrammarCacheManager on each pass.
            caption.grammarId = GrammarCacheManager.getInstance().getGrammarFileName(caption.gramUrl);
        }
    }
    /**
     * typeId is part of the cache name, so each typeId keeps its own cache entry.
     */
    public static void getScenesortListByTypeid(int typeId,HttpCallback<SceneSortListResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getScenesortListByTypeid_v5");
        params.put("typeid", typeId);
        post(params, callback, buildCacheParams(params.getCommand() + "_" + typeId, true));
    }
    public static void getNewSceneList(HttpCallback<NewBookResponse> callback) {
        // Sent with the command alone, with no paging and no cache settings.
        HttpRequestParams params = new HttpRequestParams("getNewScenelist_v4");
        post(params, callback);
    }

    public static void removeCollection(String sceneid, HttpCallback<GyBaseResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("removeCollection_v4");
        params.put("sceneid", sceneid);
        post(params, callback);
    }
    /**
     * The cache name is keyed by the command and typeid, the same as getScenesortListByTypeid, so
     * each typeid keeps its own entry.
     */
    public static void getSceneListByTypeid(int typeid, HttpCallback<SceneListResponse> callback) {
        HttpRequestParams params = new HttpRequestParams("getSceneListByTypeid_v5");
        params.put("typeid", typeid);
        post(params, callback, buildCacheParams(params.getCommand() + "_" + typeid, true));
    }
    /**
     * The old home's scene list of one sort, as getSceneListBySortid.
     */
    public static void getSceneList(long sortid, HttpCallback<HDSceneListResponse> callback) {
        getSceneListBySortid(sortid, callback);
    }

    /**
     * The old home's scene categories for a class level, as getCourseHomepage.
     */
    public static void getSceneCategories(int level, HttpCallback<SceneCategoryResponse> callback) {
        // level is passed on as the type argument of getCourseHomepage.
        getCourseHomepage(level, callback);
    }

    public static void buyScene(long sceneId, String money, HttpCallback<GyBaseResponse> callback) {
        // Only forwards; the purchase request is built in SceneBuyApi.
        SceneBuyApi.buySceneById(sceneId, money, callback);
    }

    public static void getAllTeacherList(HttpCallback<AllListenResponse> callback) {
        // No fields and no cache settings are passed.
        HttpRequestParams params = new HttpRequestParams("getAlltecherList_v5");
        post(params, callback);
    }

}
