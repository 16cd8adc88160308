package com.branelia.network.api;

import com.branelia.network.response.LibiaryClassResponse;
import com.branelia.network.response.SceneSortListResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * The library's classes and each class's story sorts, as SceneApi fetches them.
 */
public class LibiaryApi extends BaseApi {

    public static void getClasses(HttpCallback<LibiaryClassResponse> callback) {
        SceneApi.getCourseLibrary(callback);
    }

    /**
     * The class's story sorts, each with its stories, as SceneApi.getScenesortListByTypeid.
     */
    public static void getClassStories(int typeid, HttpCallback<SceneSortListResponse> callback) {
        SceneApi.getScenesortListByTypeid(typeid, callback);
    }
}
