/*
 * Declares Retrofit requests for scene and course flows. These list courses, maps and scenes, and
 * load a scene's steps, questions and games by scene id. Others report pass status, scores, growth
 * counts, learning time and guabi amounts, upload recordings and mix videos, handle their comments
 * and praise, and read day and month records. Each method only describes a request, and nothing is
 * sent until the returned Call is executed or enqueued. Multipart calls put their scalar values in
 * the URL query and send file and text parts in the body.
 */
package com.branelia.network2.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.Call;

import com.branelia.network.model.ChildMessageModel;
import com.branelia.network.model.HDQuestionModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.HotWordModel;
import com.branelia.network.model.LibiaryClassModel;
import com.branelia.network.model.WorksModel;
import com.branelia.network.response.AddStarResponse;
import com.branelia.network.response.DayRecordResponse;
import com.branelia.network.response.GameChooseDetailResponse;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network.response.HomeClassResponse;
import com.branelia.network.response.JigsawGameResponse;
import com.branelia.network.response.MedalResponse;
import com.branelia.network.response.MonthRecordResponse;
import com.branelia.network.response.MouldboardResponse;
import com.branelia.network.response.NewMadelResponse;
import com.branelia.network.response.SceneListResponse;
import com.branelia.network.response.ShareVideoResponse;
import com.branelia.network.response.UpdatePassResponse;
import com.branelia.network2.bean.MedalBean;
import com.branelia.network2.bean.StorySortBean;
import com.branelia.network2.response.BaseListRsp;
import com.branelia.network2.response.BaseRsp;

/**
 * 有关场景数据获取，增加，删除等接口
 */
public interface StoryApis {
    /**
     * 获取课程后再分页接口（话题）
     */
    @GET("getNewScenesortList_v6")
    Call<BaseListRsp<StorySortBean>> getNewScenesortList_v6(@Query("nowpage") int nowPage, @Query("onepagecount") int onePagecount, @Query("status") int status);

    /**
     * 获取场景闯关列表接口
     */
    @GET("getNewHomepageMapList_v6")
    Call<HomeClassResponse> getNewHomepageMapList_v6(@Query("terminaltype") int type);

    /**
     * 获取课程内容分页数据(关卡)
     */
    @GET("getNewHomepageMapTwoList_v6")
    Call<SceneListResponse> getNewHomepageMapTwoList_v6(@Query("llevelid") String classId, @Query("status") int status);

    /**
     * Takes no arguments and parses into the dedicated NewMadelResponse, not the BaseListRsp
     * wrapper that getNewMedalList uses.
     */
    @GET("getNewXunZhangMapList_v6")
    Call<NewMadelResponse> getNewXunZhangMapList_v6();

    /**
     * 获取场景步骤列表
     */
    @GET("getStoryInfo")
    Call<HDSceneInfoResponse> getStoryInfo(@Query("sceneid") long sceneid);

    /**
     * 获取场景闯关答题数据接口
     */
    @GET("getSceneWords_v6")
    Call<BaseListRsp<HDQuestionModel>> getSceneWords_v6(@Query("sceneid") long sceneid);

    /**
     * 获取场景编号闯关小游戏数据
     */
    @GET("getSceneGameList_v6")
    Call<JigsawGameResponse> getSceneGameList_v6(@Query("sceneid") long sceneId, @Query("status") int status);

    /**
     * 根据搜索条件得到场景列表(内容页搜索)
     */
    @GET("getSearchSceneList_v6")
    Call<BaseListRsp<HDSceneInfoModel>> getSearchSceneList_v6(@Query("keyword") String keyword, @Query("nowpage") int nowpage, @Query("onepagecount") int onepagecount);

    /**
     * 更新场景通关状态
     */
    @GET("updateScenePassStatus")
    Call<UpdatePassResponse> updateScenePassStatus(@Query("sceneid") long sceneid, @Query("type") String type);

    /**
     * This overload takes the scene id as a String, and Java picks between the two overloads by
     * the argument's static type. Both send the same sceneid and type keys to the same path; only
     * the text sent differs. For example, a long 12 goes out as "12", while the String "0012" goes
     * out unchanged as "0012".
     */
    @GET("updateScenePassStatus")
    Call<UpdatePassResponse> updateScenePassStatus(@Query("sceneid") String sceneid, @Query("type") String type);

    /**
     * 获取兴趣挑战选项
     */
    @GET("getChooseGameDetail_v6")
    Call<GameChooseDetailResponse> getChooseGameDetail_v6(@Query("chooseid") String questionId);

    /**
     * 给视频添加勋章
     */
    @GET("setStuScore")
    Call<MedalResponse> setStuScore(@Query("sceneid") long sceneid, @Query("lessonid") String lessonid, @Query("score") float score, @Query("sentencescore") String sentencescore);

    /**
     * 获取用户积分
     */
    @GET("addGrowcount")
    Call<AddStarResponse> addGrowcount(@Query("sceneid") long sceneid, @Query("type") String type, @Query("lessonid") String lessonid, @Query("score") float score);

    /**
     * 上传录音
     */
    @Multipart
    @POST("saveStuVoice")
    Call<BaseRsp> saveStuVoice(@Query("sceneid") long sceneid, @Query("lessonid") String lessonid, @Query("subtitle") String subtitle, @Query("lineNum") int lineNum, @Query("score") String score, @Query("wordscore") String wordscore, @Part MultipartBody.Part file);

    /**
     * Works like saveStuVoice, but for a single word. sceneid, word and score go in the URL query,
     * and the recording is the only body part. The word is percent-encoded in the URL, and the
     * file part's form name comes from how its MultipartBody.Part was built.
     */
    @Multipart
    @POST("saveStuWordVoice")
    Call<BaseRsp> saveStuWordVoice(@Query("sceneid") long sceneid, @Query("word") String word, @Query("score") String score, @Part MultipartBody.Part file);

    /**
     * 学习时长
     */
    @GET("saveStuLearnTime_v6")
    Call<BaseRsp> saveStuLearnTime_v6(@Query("sceneid") long sceneid, @Query("seconds") int seconds);

    /**
     * 合成视频
     */
    @GET("syntheticVideo")
    Call<ShareVideoResponse> syntheticVideo(@Query("sceneid") long sceneid, @Query("lessonid") String lessonid, @Query("score") float score);
    /**
     * 添加弓币
     */
    @GET("addGuabi")
    Call<BaseRsp> addGuabi(@Query("type") String type, @Query("money") int money);

    /**
     * 上传跟读成果
     */
    @Multipart
    @POST("uploadMixVideo")
    Call<ShareVideoResponse> uploadMixVideo(@Query("sceneid") long sceneid, @Query("lessonid") String lessonid, @Query("score") String score, @Part MultipartBody.Part file);

    /**
     * Pages hot words with nowpage and onepagecount. It shares the HotWordModel type with
     * getSongHotwordList_v6 in OtherApis but uses a different server path, so the two lists come
     * from separate requests.
     */
    @GET("getHotwordList_v6")
    Call<BaseListRsp<HotWordModel>> getHotwordList_v6(@Query("nowpage") int nowPage, @Query("onepagecount") int onePagecount);
    /**
     * 添加留言
     */
    @Multipart
    @POST("addMixvideoComment")
    Call<BaseRsp> addMixvideoComment(@Query("mixid") String mixid, @Query("commenttype") int commenttype, @Part("comment") RequestBody comment, @Part MultipartBody.Part file);

    /**
     * 增加点赞
     */
    @GET("addMixvideoPraise")
    Call<BaseRsp> addMixvideoPraise(@Query("mixid") String mixid);

    /**
     * 获取跟读评论列表
     */
    @GET("getMixvideoCommentList")
    Call<BaseListRsp<ChildMessageModel>> getMixvideoCommentList(@Query("mixid") String mixid);
    /**
     * 获取所有评论列表
     */
    @GET("getAllCommentList")
    Call<BaseListRsp<ChildMessageModel>> getAllCommentList();

    /**
     * 获取场景下面的跟读作品集合
     */
    @GET("getMixvideoList")
    Call<BaseListRsp<WorksModel>> getMixvideoList(@Query("askid") String askid, @Query("nowpage") int nowpage, @Query("onepagecount") int onepagecount);

    /**
     * 获取跟读作品详情
     */
    @GET("getMixvideoDetail")
    Call<BaseRsp<WorksModel>> getMixvideoDetail(@Query("mixid") String mixid);

    /**
     * 删除跟读作品
     */
    @GET("deleteMixvideo")
    Call<BaseRsp> deleteMixvideo(@Query("mixid") String mixid);

    /**
     * 获取课程数据
     *
     * @return
     */
    @GET("getCourseHomepage")
    Call<BaseListRsp<LibiaryClassModel>> getCourseHomepage();

    /**
     *获取最新勋章列表
     */
    @GET("getNewMedalList")
    Call<BaseListRsp<MedalBean>> getNewMedalList(@Query("type") int type);

    /**
     * 获取弓币获取提示
     */
    @GET("getSharepage_v6")
    Call<MouldboardResponse> getSharepage_v6();

    /********************* 战绩 start **************************/

    /**
     * 获取战绩
     */
    @GET("getDayRecordList")
    Call<DayRecordResponse> getDayRecordList(@Query("day") String day);

    /**
     * 获取战绩月统计
     */
    @GET("getMonthRecordList")
    Call<MonthRecordResponse> getMonthRecordList(@Query("month") String month);
    /********************* 战绩 end **************************/
}
