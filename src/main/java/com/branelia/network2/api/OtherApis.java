/*
 * Declares Retrofit requests for word translation, phone and TV messaging and binding, song
 * sheets, radio and listening lists with subtitles, messages and comments, payment orders,
 * frog-jump word levels, welcome data and medals. Each method only describes a request, and
 * nothing is sent until the returned Call is executed or enqueued. Paged calls take nowpage and
 * onepagecount as query values that the caller chooses. Responses are parsed into BaseRsp,
 * BaseListRsp or the dedicated response class named in each return type.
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

import com.branelia.network.model.HDPayAliModel;
import com.branelia.network.model.HDPayWechatModel;
import com.branelia.network.model.HotWordModel;
import com.branelia.network.model.MooerCaptionModel;
import com.branelia.network.model.MooerListenModel;
import com.branelia.network.model.MooerRadioModel;
import com.branelia.network.model.MooerRadioMusicModel;
import com.branelia.network.model.MooerSheetGroupModel;
import com.branelia.network.model.MooerSheetModel;
import com.branelia.network.model.MooerSongModel;
import com.branelia.network.response.ChildMessageRespose;
import com.branelia.network.response.ChildrenFunResponse;
import com.branelia.network.response.HDCommentListResponse;
import com.branelia.network.response.HDLocationResponse;
import com.branelia.network.response.WordTranslationResponse;
import com.branelia.network2.bean.JumpFrogBean;
import com.branelia.network2.bean.MedalBean;
import com.branelia.network2.bean.WordsBean;
import com.branelia.network2.response.BaseListRsp;
import com.branelia.network2.response.BaseRsp;
import com.branelia.network2.response.MooerSheetInfoRsp;
import com.branelia.network2.response.QuestionListRsp;
import com.branelia.network2.response.WelcomeRsp;

public interface OtherApis {
    /**
     * 获取词条翻译
     *
     * @param word
     * @return
     */
    @GET("getWordsTranslation_v6")
    Call<WordTranslationResponse> getWordsTranslation_v6(@Query("words") String word);


    /**
     * 手机给tv发消息
     * @param userId
     * @param type
     * @param content
     * @return
     */
    @GET("phoneCallTv_v6")
    Call<BaseRsp> phoneCallTv_v6(@Query("userid") long userId, @Query("type") int type, @Query("data") String content);

    /**
     * 通知后台取消支付
     */
    @GET("cancelBuy_v6")
    Call<BaseRsp> cancelBuy();

    /**
     * This call splits its data between the URL and the body. touserid, type and smallcontent
     * travel as query parameters. content is a form-data part named content, and its media type is
     * whatever its RequestBody carries. file is a part whose form name and filename come from how
     * its MultipartBody.Part was built.
     */
    @Multipart
    @POST("sendMessage_v6")
    Call<BaseRsp> sendMessage_v6(@Query("touserid") String toUserId, @Query("type") int type, @Part("content") RequestBody content, @Query("smallcontent") String smallcontent, @Part MultipartBody.Part file);

    /**
     * Every value is a String, so the caller formats the numbers itself; for example, a score of
     * 87.5 must be passed as "87.5". All nine keys go on one GET and are URL-encoded by Retrofit.
     */
    @GET("sendTVSoundRecord_v6")
    Call<BaseRsp> sendTVSoundRecord_v6(@Query("userid") String userid,@Query("childrenid") String childrenid,@Query("sceneid") String sceneid,@Query("lessonid") String lessonid,
                                          @Query("subtitle") String subtitle,@Query("score") String score,@Query("level") String level,@Query("voice") String voice,
                                          @Query("wordscore") String wordscore);

    /**
     * Returns sheet groups one page at a time. It uses the same key pair and response shape as
     * getSongSheetList_v6, but a different server path.
     */
    @GET("getAllSongSheetList_v6")
    Call<BaseListRsp<MooerSheetGroupModel>> getAllSongSheetList_v6(@Query("nowpage")int nowPage, @Query("onepagecount")int onePagecount);

    /**
     * Unlike the group lists, each item on these pages is a single MooerSheetModel.
     */
    @GET("getUserSongSheetList_v6")
    Call<BaseListRsp<MooerSheetModel>> getUserSongSheetList_v6( @Query("nowpage")int nowPage, @Query("onepagecount")int onePageCount);


    /**
     * The argument goes out unchanged under the plural key sheetids, so any joining of several ids
     * must happen before the call.
     */
    @GET("addUserSongSheet_v6")
    Call<BaseRsp> addUserSongSheet_v6(@Query("sheetids") String sheetid);

    /**
     * Mirrors addUserSongSheet_v6, with the same sheetids key and the same unchanged string.
     */
    @GET("removeUserSongSheet_v6")
    Call<BaseRsp> removeUserSongSheet_v6(@Query("sheetids") String sheetid);

    @GET("getSongSheetList_v6")
    Call<BaseListRsp<MooerSheetGroupModel>> getSongSheetList_v6( @Query("nowpage")int nowPage, @Query("onepagecount")int onePageCount);


    /**
     * Parses into the dedicated MooerSheetInfoRsp type instead of a BaseListRsp.
     */
    @GET("getSheetSongList_v6")
    Call<MooerSheetInfoRsp> getSheetSongList_v6(@Query("sheetid") String sheetId);//歌单歌曲列表

    /**
     * The keyword is a query value, so Retrofit percent-encodes spaces and non-ASCII text before
     * sending.
     */
    @GET("getSearchSongSheetList_v6")
    Call<BaseListRsp<MooerSheetModel>> getSearchSongSheetList_v6(@Query("keyword") String keyword, @Query("nowpage") int nowpage, @Query("onepagecount") int onepagecount);//搜索歌单

    @GET("getSearchSongList_v6")
    Call<BaseListRsp<MooerSongModel>> getSearchSongList_v6(@Query("keyword")String keyword, @Query("nowpage")int nowpage, @Query("onepagecount")int onepagecount);

    @GET("getRadioList_v6")
    Call<BaseListRsp<MooerRadioModel>> getRadioList_v6();

    @GET("getRadioMusicList_v6")
    Call<BaseListRsp<MooerRadioMusicModel>> getRadioMusicList_v6(@Query("radioid")String radioid);


    @GET("getListenList_v6")
    Call<BaseListRsp<MooerListenModel>> getListenList_v6(@Query("nowpage")int nowpage, @Query("onepagecount")int onepagecount);

    /**
     * Returns a single MooerListenModel wrapped in BaseRsp, not a list. The query key here is
     * spelled radoiid, while getRadioMusicList_v6 uses radioid, and the server receives each key
     * exactly as written.
     */
    @GET("getListenMusicList_v6")
    Call<BaseRsp<MooerListenModel>> getListenMusicList_v6(@Query("radoiid")String radioId);

    @GET("getSongHotwordList_v6")
    Call<BaseListRsp<HotWordModel>> getSongHotwordList_v6(@Query("nowpage") int nowPage,@Query("onepagecount") int onePagecount);

    @GET("getSongZimuList_v6")
    Call<BaseListRsp<MooerCaptionModel>> getSongZimuList_v6(@Query("songid") String songId);


    /**
     * Sends no parameters, so only the path reaches the server and the BaseRsp result is the only
     * feedback.
     */
    @GET("updateStuAskTime_v6")
    Call<BaseRsp> updateStuAskTime_v6();

    @GET("getTongquContentList_v6")
    Call<ChildrenFunResponse> getTongquContentList_v6(@Query("nowpage") int nowPage,@Query("onepagecount") int onePagecount);

    @GET("getOne2AllMessageList_v6")
    Call<ChildMessageRespose> getOne2AllMessageList_v6(@Query("nowpage") int nowPage,@Query("onepagecount") int onePagecount);

    /**
     * Takes the same paging keys as getOne2AllMessageList_v6 plus touserid, and both calls parse
     * into ChildMessageRespose.
     */
    @GET("getOne2OneMessageList_v6")
    Call<ChildMessageRespose> getOne2OneMessageList_v6(@Query("touserid") String toUserId,@Query("nowpage") int nowPage,@Query("onepagecount") int onePagecount);

    /**
     * The key mixvideoId is in camel case. The praise list below uses the same three keys and the
     * same HDCommentListResponse type.
     */
    @GET("getMixvideoCommentList_v6")
    Call<HDCommentListResponse> getMixvideoCommentList_v6(@Query("mixvideoId") String mixvideoId, @Query("nowpage") int nowpage, @Query("onepagecount") int onepagecount);

    @GET("getMixvideoPraiseList_v6")
    Call<HDCommentListResponse> getMixvideoPraiseList_v6(@Query("mixvideoId") String mixvideoId, @Query("nowpage") int nowpage, @Query("onepagecount") int onepagecount);

    /**
     * The Java name getAddressList differs from the server path peLocationList_v6.
     */
    @GET("peLocationList_v6")
    Call<HDLocationResponse>getAddressList();

    @GET("bindTvByScan_v6")
    Call<BaseRsp> phoneBindTv(@Query("tvuserid") String tvUserId);

    /**
     * money is a double, so it is sent as its String.valueOf text: 9.9 becomes "9.9" and 10
     * becomes "10.0". Province, city and district go along with the good id, and the result is
     * typed as HDPayWechatModel.
     */
    @GET("createWxOrder")
    Call<BaseRsp<HDPayWechatModel>> createWxOrder(@Query("goodid") String goodid, @Query("money") double money,
                                                     @Query("province") String province,@Query("city") String city,@Query("district") String district);

    /**
     * Takes the same five values as createWxOrder, but its data is typed as a plain String.
     */
    @GET("createWxQrcodeOrder")
    Call<BaseRsp<String>> createWxQrcodeOrder(@Query("goodid") String goodid, @Query("money") double money,
                                                 @Query("province") String province,@Query("city") String city,@Query("district") String district);

    /**
     * Adds an orderinfo value to the createWxOrder parameters, and money follows the same
     * double-to-text rule.
     */
    @GET("createAliOrder")
    Call<BaseRsp<HDPayAliModel>> createAliOrder(@Query("goodid") String goodid, @Query("money") double money,@Query("orderinfo") String orderinfo,
                                                   @Query("province") String province,@Query("city") String city,@Query("district") String district);

    /**
     * Takes the same six parameters as createAliOrder, with its data typed as String rather than
     * HDPayAliModel.
     */
    @GET("createAliQrcodeOrder")
    Call<BaseRsp<String>> createAliQrcodeOrder(@Query("goodid") String goodid, @Query("money") double money,@Query("orderinfo") String orderinfo,
                                                  @Query("province") String province,@Query("city") String city,@Query("district") String district);

    /**
     * 星星兑换接口
     *
     * @param wordId
     * @param money
     * @param wordStatus
     * @param score
     * @return
     */
    @GET("saveStuWord")
    Call<BaseRsp> addMoney(@Query("wordid") String wordId, @Query("money") String money, @Query("wordstatus") String wordStatus, @Query("score") String score);

    @GET("getWelcome_v6")
    Call<WelcomeRsp> getWelcome_v6();

    /**
     * 获取考试题
     */
    @GET("getTiaowaWords_v6")
    Call<QuestionListRsp> getTiaowaWords_v6();

    /**
     * 获取蛙跳的每关每步骤列表
     */
    @GET("getTiaowaMap")
    Call<BaseListRsp<JumpFrogBean>>getTiaowaMap();

    /**
     * 获取蛙跳某一关的单词列表
     */
    @GET("getTiaowaLevelWords")
    Call<BaseListRsp<WordsBean>>getTiaowaLevelWords(@Query("glid") String glid);

    /**
     * 获取用户勋章列表
     *
     * @param showRegisterMedal
     * @param showInvitorMedal
     * @return
     */
    @GET("getShowMedals")
    Call<BaseListRsp<MedalBean>> getShowMedals(@Query("showRegisterMedal") boolean showRegisterMedal, @Query("showInvitorMedal") boolean showInvitorMedal);

}
