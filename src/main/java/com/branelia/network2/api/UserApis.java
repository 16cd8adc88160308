package com.branelia.network2.api;

import a.aq;
import a.az;

import c.b.f;
import c.b.l;
import c.b.o;
import c.b.q;
import c.b.t;
import c.g;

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
import com.branelia.network2.response.RankRsp;
import com.branelia.network2.response.UserRsp;

/**
 * 有关用户的接口
 */
public interface UserApis {

    @f(a = "touristMode")
    g<UserRsp> vistorLogin();

    /**
     * 提交评论
     *
     * @param content
     * @return
     */
    @f(a = "saveStuComment_v6")
    g<BaseRsp> saveStuComment_v6(@t(a = "comment") String content);

    /**
     * 获取反馈
     *
     * @param nowpage
     * @param onepagecount
     * @return
     */
    @f(a = "getCommentList_v6")
    g<HDFeedbackResponse> getCommentList_v6(@t(a = "nowpage") int nowpage, @t(a = "onepagecount") int onepagecount);

    /**
     * 绑定手机号接口
     *
     * @param phone
     * @param vercode
     * @return
     */
    @f(a = "bindPhone")
    g<BaseRsp> bindPhone(@t(a = "phone") String phone, @t(a = "vercode") String vercode);

    /**
     * 查看是否绑定微信
     *
     * @return
     */
    @f(a = "hasBindWx")
    g<BaseRsp> hasBindWx();

    @f(a = "bindWx")
    g<UserRsp> bindWx(@t(a = "openid") String openId, @t(a = "accesstoken") String accessToken);


    /**
     * 升级账号接口
     *
     * @param olduserid
     * @return
     */
    @f(a = "userUpgrade")
    g<UserRsp> userUpgrade(@t(a = "olduserid") long olduserid);



    /**
     * 获取短信验证码接口
     *
     * @param phone
     * @return
     */
    @f(a = "sendVercode")
    g<BaseRsp> sendVercode(@t(a = "phone") String phone);


    @f(a = "getVisitorList")
    g<BaseListRsp<UserBean>> getVisitorList(@t(a = "currentid") String currentid, @t(a = "nowpage") int nowPage, @t(a = "onepagecount") int onePagecount);

    /**
     * 获取用户关注列表
     *
     * @return
     */
    @f(a = "getFocusList")
    g<BaseListRsp<UserBean>> getFocusList(@t(a = "currentid") String currentid, @t(a = "nowpage") int nowPage, @t(a = "onepagecount") int onePagecount);

    @f(a = "getInviteInfoByShowid")
    g<ShowInviteResponse> getInviteInfoByShowid(@t(a = "invitecode") String invitecode);
    /**
     * 获取用户粉丝列表
     *
     * @return
     */
    @f(a = "getFunsList")
    g<BaseListRsp<UserBean>> getFunsList(@t(a = "currentid") String currentid, @t(a = "nowpage") int nowPage, @t(a = "onepagecount") int onePagecount);

    /**
     * 推荐
     *
     * @return
     */
    @f(a = "getRecommendUserList")
    g<RankRsp> getRecommendUserList();

    /**
     * 获取排行榜数据
     */
    @f(a = "getRankList")
    g<RankRsp> getRankList(@t(a = "type") int type, @t(a = "nowpage") int nowPage, @t(a = "onepagecount") int onePagecount);

    /**
     * 关注用户接口
     *
     * @param touserid
     * @return
     */
    @f(a = "addFocus")
    g<BaseRsp> addFocus(@t(a = "touserid") String touserid);

    /**
     * 取消关注用户接口
     *
     * @param touserid
     * @return
     */
    @f(a = "removeFocus")
    g<BaseRsp> removeFocus(@t(a = "touserid") String touserid);

    /**
     * 注册接口
     *
     * @param phone
     * @param password
     * @param vercode
     * @return
     */
    @f(a = "register")
    g<UserRsp> register(@t(a = "phone") String phone, @t(a = "password") String password, @t(a = "vercode") String vercode);

    /**
     * 登录接口
     *
     * @param phone
     * @param password
     * @return
     */
    @f(a = "login")
    g<UserRsp> login(@t(a = "phone") String phone, @t(a = "password") String password);

    /**
     * 更新密码接口
     *
     * @param phone
     * @param password
     * @param vercode
     * @return
     */
    @f(a = "updateStuPassword")
    g<BaseRsp> updateStuPassword(@t(a = "phone") String phone, @t(a = "password") String password, @t(a = "vercode") String vercode);

    /**
     * 获取用户信息
     *
     * @return
     */
    @f(a = "getUserInfo")
    g<UserRsp> getUserInfo(@t(a = "askid") String askid);

    /**
     * 绑定Clientid接口
     *
     * @param userid   用户ID
     * @param token    令牌
     * @param clientid 个推生成的ID
     * @return
     */
    @f(a = "bindGetuiClientid")
    g<BaseRsp> bindGetuiClientid(@t(a = "userid") String userid, @t(a = "token") String token, @t(a = "clientid") String clientid);

    @l
    @o(a = "setStuInfo")
    g<UserRsp> setStuInfo(@q aq file, @q(a = "sex") az sex, @t(a = "birthday") String birthday, @t(a = "name") String name, @t(a = "province") String province, @t(a = "city") String city, @t(a = "address") String address);


    @f(a = "collectStory")
    void collectStory(@t(a = "sceneid") String sceneid);

    @f(a = "removeStory")
    void removeStory(@t(a = "sceneid") String sceneid);

    @f(a = "getCollectList")
    void getCollectList();

    /**
     * 兑换勋章
     */
    @f(a = "unlockSienceMedal")
    g<BaseRsp> unlockSienceMedal(@t(a = "money") String money, @t(a = "medalid") String medalid);

    @f(a = "getMedalListByChildrenid_v6")
    g<MyMedalResponse> getSicenceMedalList();

    /**
     * 更新军衔
     */
    @f(a = "updateMilitaryRank")
    g<MilitaryRankResponse> updateMilitaryRank();

    /**
     * 兑换礼品
     */
    @f(a = "exchangeGift")
    g<GiftExchangeResponse> exchangeGift(@t(a = "giftcode") String giftcode);

    /**
     * 检测更新接口
     */
    @f(a = "checkUpdate_v6")
    g<VersionResponse> checkUpdate_v6();

    @f(a = "doSign")
    g<BaseRsp<SignInfoModel>> doSign();

    @f(a = "getSign")
    g<BaseRsp<SignInfoModel>> getSign();

    /**
     * 获取广告页
     */
    @f(a = "getAdpage")
    g<AdvertListResponse> getAdpage(@t(a = "adtype") int adsType);

    @f(a = "getInviteList")
    g<BaseListRsp<UserBean>> getInviteList();

    /**
     * 绑定邀请码
     *
     * @param invitecode
     * @return
     */
    @f(a = "setInviteCode")
    g<BaseRsp> setInviteCode(@t(a = "invitecode") String invitecode);


    /**
     * 获取商品列表
     */
    @f(a = "getShopgoods")
    g<BaseListRsp<HDGoodGroupModel>> getShopgoods();
}
