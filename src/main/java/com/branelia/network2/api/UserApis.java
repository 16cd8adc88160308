/*
 * Declares Retrofit requests for accounts and user features: tourist, phone and WeChat sign-in and
 * binding, registration and password change, and profile editing. It also covers visitor, focus
 * and fan lists, rankings, story collection, medals, VIP and gift exchange, daily sign data, ads,
 * invitations and the shop. Each method only describes a request, and nothing goes out until the
 * returned Call is executed or enqueued. register, login and updateStuPassword use form-encoded
 * POST, so phone, password and vercode travel in the body. GET calls such as bindPhone and
 * sendVercode put their values in the URL query.
 */
package com.branelia.network2.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.Call;

import com.branelia.network.model.HDGoodGroupModel;
import com.branelia.network.model.SignInfoModel;
import com.branelia.network.response.AdvertListResponse;
import com.branelia.network.response.GiftExchangeResponse;
import com.branelia.network.response.HDFeedbackResponse;
import com.branelia.network.response.MilitaryRankResponse;
import com.branelia.network.response.MyMedalResponse;
import com.branelia.network.response.ShowInviteResponse;
import com.branelia.network.response.VersionResponse;
import com.branelia.network2.bean.UserBean;
import com.branelia.network2.response.BaseListRsp;
import com.branelia.network2.response.BaseRsp;
import com.branelia.network2.response.GuabiConvertVIPRsp;
import com.branelia.network2.response.RankRsp;
import com.branelia.network2.response.UserRsp;

/**
 * 有关用户的接口
 */
public interface UserApis {

    /**
     * Maps the path touristMode to vistorLogin and takes no arguments. It returns UserRsp, the
     * same type as login.
     */
    @GET("touristMode")
    Call<UserRsp> vistorLogin();

    /**
     * 提交评论
     *
     * @param content
     * @return
     */
    @GET("saveStuComment_v6")
    Call<BaseRsp> saveStuComment_v6(@Query("comment") String content);

    /**
     * 获取反馈
     *
     * @param nowpage
     * @param onepagecount
     * @return
     */
    @GET("getCommentList_v6")
    Call<HDFeedbackResponse> getCommentList_v6(@Query("nowpage") int nowpage, @Query("onepagecount") int onepagecount);

    /**
     * 绑定手机号接口
     *
     * @param phone
     * @param vercode
     * @return
     */
    @GET("bindPhone")
    Call<BaseRsp> bindPhone(@Query("phone") String phone, @Query("vercode") String vercode);

    /**
     * 查看是否绑定微信
     *
     * @return
     */
    @GET("hasBindWx")
    Call<BaseRsp> hasBindWx();

    /**
     * openid and accesstoken are sent as URL query values. Unlike hasBindWx, which returns a bare
     * BaseRsp, this call returns UserRsp.
     */
    @GET("bindWx")
    Call<UserRsp> bindWx(@Query("openid") String openId, @Query("accesstoken") String accessToken);


    /**
     * 升级账号接口
     *
     * @param olduserid
     * @return
     */
    @GET("userUpgrade")
    Call<UserRsp> userUpgrade(@Query("olduserid") long olduserid);



    /**
     * 获取短信验证码接口
     *
     * @param phone
     * @return
     */
    @GET("sendVercode")
    Call<BaseRsp> sendVercode(@Query("phone") String phone);


    /**
     * Paged by currentid, nowpage and onepagecount, the same three keys used by getFocusList and
     * getFunsList.
     */
    @GET("getVisitorList")
    Call<BaseListRsp<UserBean>> getVisitorList(@Query("currentid") String currentid, @Query("nowpage") int nowPage, @Query("onepagecount") int onePagecount);

    /**
     * 获取用户关注列表
     *
     * @return
     */
    @GET("getFocusList")
    Call<BaseListRsp<UserBean>> getFocusList(@Query("currentid") String currentid, @Query("nowpage") int nowPage, @Query("onepagecount") int onePagecount);

    /**
     * Looks up invite data by invitecode and parses it into ShowInviteResponse. setInviteCode
     * sends the same key to a different path.
     */
    @GET("getInviteInfoByShowid")
    Call<ShowInviteResponse> getInviteInfoByShowid(@Query("invitecode") String invitecode);
    /**
     * 获取用户粉丝列表
     *
     * @return
     */
    @GET("getFunsList")
    Call<BaseListRsp<UserBean>> getFunsList(@Query("currentid") String currentid, @Query("nowpage") int nowPage, @Query("onepagecount") int onePagecount);

    /**
     * 推荐
     *
     * @return
     */
    @GET("getRecommendUserList")
    Call<RankRsp> getRecommendUserList();

    /**
     * 获取排行榜数据
     */
    @GET("getRankList")
    Call<RankRsp> getRankList(@Query("type") int type, @Query("nowpage") int nowPage, @Query("onepagecount") int onePagecount);

    /**
     * 关注用户接口
     *
     * @param touserid
     * @return
     */
    @GET("addFocus")
    Call<BaseRsp> addFocus(@Query("touserid") String touserid);

    /**
     * 取消关注用户接口
     *
     * @param touserid
     * @return
     */
    @GET("removeFocus")
    Call<BaseRsp> removeFocus(@Query("touserid") String touserid);

    /**
     * 注册接口
     *
     * @param phone
     * @param password
     * @param vercode
     * @return
     */
    @FormUrlEncoded
    @POST("register")
    Call<UserRsp> register(@Field("phone") String phone, @Field("password") String password, @Field("vercode") String vercode);

    /**
     * 登录接口
     *
     * @param phone
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("login")
    Call<UserRsp> login(@Field("phone") String phone, @Field("password") String password);

    /**
     * 更新密码接口
     *
     * @param phone
     * @param password
     * @param vercode
     * @return
     */
    @FormUrlEncoded
    @POST("updateStuPassword")
    Call<BaseRsp> updateStuPassword(@Field("phone") String phone, @Field("password") String password, @Field("vercode") String vercode);

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("getUserInfo")
    Call<UserRsp> getUserInfo(@Query("askid") String askid);

    /**
     * 绑定Clientid接口
     *
     * @param userid   用户ID
     * @param token    令牌
     * @param clientid 个推生成的ID
     * @return
     */
    @GET("bindGetuiClientid")
    Call<BaseRsp> bindGetuiClientid(@Query("userid") String userid, @Query("token") String token, @Query("clientid") String clientid);

    /**
     * The avatar file is a part whose form name comes from its MultipartBody.Part, and sex is a
     * body part named sex. birthday, name, province, city and address ride in the URL query, and
     * the result comes back as UserRsp.
     */
    @Multipart
    @POST("setStuInfo")
    Call<UserRsp> setStuInfo(@Part MultipartBody.Part file, @Part("sex") RequestBody sex, @Query("birthday") String birthday, @Query("name") String name, @Query("province") String province, @Query("city") String city, @Query("address") String address);


    /**
     * Sends sceneid as a String, and removeStory takes the same key for the reverse action.
     */
    @GET("collectStory")
    Call<BaseRsp> collectStory(@Query("sceneid") String sceneid);

    @GET("removeStory")
    Call<BaseRsp> removeStory(@Query("sceneid") String sceneid);

    /**
     * Declared with the raw BaseRsp type, so its payload is given no Java type here.
     */
    @GET("getCollectList")
    Call<BaseRsp> getCollectList();

    /**
     * 兑换勋章
     */
    @GET("unlockSienceMedal")
    Call<BaseRsp> unlockSienceMedal(@Query("money") String money, @Query("medalid") String medalid);

    /**
     * 呱币兑换VIP
     */
    @GET("addVipByMoney")
    Call<GuabiConvertVIPRsp> addVipByMoney(@Query("money") String money);

    /**
     * The Java name getSicenceMedalList maps to getMedalListByChildrenid_v6, and the call sends no
     * query value at all.
     */
    @GET("getMedalListByChildrenid_v6")
    Call<MyMedalResponse> getSicenceMedalList();

    /**
     * 更新军衔
     */
    @GET("updateMilitaryRank")
    Call<MilitaryRankResponse> updateMilitaryRank();

    /**
     * 兑换礼品
     */
    @GET("exchangeGift")
    Call<GiftExchangeResponse> exchangeGift(@Query("giftcode") String giftcode);

    /**
     * 检测更新接口
     */
    @GET("checkUpdate_v6")
    Call<VersionResponse> checkUpdate_v6();

    /**
     * doSign and getSign both parse into BaseRsp<SignInfoModel> and differ only in their server
     * path.
     */
    @GET("doSign")
    Call<BaseRsp<SignInfoModel>> doSign();

    @GET("getSign")
    Call<BaseRsp<SignInfoModel>> getSign();

    /**
     * 获取广告页
     */
    @GET("getAdpage")
    Call<AdvertListResponse> getAdpage(@Query("adtype") int adsType);

    /**
     * Returns UserBean items without any paging keys, unlike the visitor, focus and fan lists.
     */
    @GET("getInviteList")
    Call<BaseListRsp<UserBean>> getInviteList();

    /**
     * 绑定邀请码
     *
     * @param invitecode
     * @return
     */
    @GET("setInviteCode")
    Call<BaseRsp> setInviteCode(@Query("invitecode") String invitecode);


    /**
     * 获取商品列表
     */
    @GET("getShopgoods")
    Call<BaseListRsp<HDGoodGroupModel>> getShopgoods();
}
