package com.branelia.network2.api;

import a.aq;
import a.az;

import c.b.f;
import c.b.l;
import c.b.o;
import c.b.q;
import c.b.t;
import c.g;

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
    @f(a = "getWordsTranslation_v6")
    g<WordTranslationResponse> getWordsTranslation_v6(@t(a = "words") String word);


    /**
     * 手机给tv发消息
     * @param userId
     * @param type
     * @param content
     * @return
     */
    @f(a = "phoneCallTv_v6")
    g<BaseRsp> phoneCallTv_v6(@t(a = "userid") long userId, @t(a = "type") int type, @t(a = "data") String content);

    @l
    @o(a = "sendMessage_v6")
    g<BaseRsp> sendMessage_v6(@t(a = "touserid") String toUserId, @t(a = "type") int type, @q(a = "content") az content, @t(a = "smallcontent") String smallcontent, @q aq file);

    @f(a = "sendTVSoundRecord_v6")
    g<BaseRsp> sendTVSoundRecord_v6(@t(a = "userid") String userid,@t(a = "childrenid") String childrenid,@t(a = "sceneid") String sceneid,@t(a = "lessonid") String lessonid,
                                          @t(a = "subtitle") String subtitle,@t(a = "score") String score,@t(a = "level") String level,@t(a = "voice") String voice,
                                          @t(a = "wordscore") String wordscore);

    @f(a = "getAllSongSheetList_v6")
    g<BaseListRsp<MooerSheetGroupModel>> getAllSongSheetList_v6(@t(a = "nowpage")int nowPage, @t(a = "onepagecount")int onePagecount);

    @f(a = "getUserSongSheetList_v6")
    g<BaseListRsp<MooerSheetModel>> getUserSongSheetList_v6( @t(a = "nowpage")int nowPage, @t(a = "onepagecount")int onePageCount);


    @f(a = "addUserSongSheet_v6")
    g<BaseRsp> addUserSongSheet_v6(@t(a = "sheetids") String sheetid);

    @f(a = "removeUserSongSheet_v6")
    g<BaseRsp> removeUserSongSheet_v6(@t(a = "sheetids") String sheetid);

    @f(a = "getSongSheetList_v6")
    g<BaseListRsp<MooerSheetGroupModel>> getSongSheetList_v6( @t(a = "nowpage")int nowPage, @t(a = "onepagecount")int onePageCount);


    @f(a = "getSheetSongList_v6")
    g<MooerSheetInfoRsp> getSheetSongList_v6(@t(a = "sheetid") String sheetId);//歌单歌曲列表

    @f(a = "getSearchSongSheetList_v6")
    g<BaseListRsp<MooerSheetModel>> getSearchSongSheetList_v6(@t(a = "keyword") String keyword, @t(a = "nowpage") int nowpage, @t(a = "onepagecount") int onepagecount);//搜索歌单

    @f(a = "getSearchSongList_v6")
    g<BaseListRsp<MooerSongModel>> getSearchSongList_v6(@t(a = "keyword")String keyword, @t(a = "nowpage")int nowpage, @t(a = "onepagecount")int onepagecount);

    @f(a = "getRadioList_v6")
    g<BaseListRsp<MooerRadioModel>> getRadioList_v6();

    @f(a = "getRadioMusicList_v6")
    g<BaseListRsp<MooerRadioMusicModel>> getRadioMusicList_v6(@t(a = "radioid")String radioid);


    @f(a = "getListenList_v6")
    g<BaseListRsp<MooerListenModel>> getListenList_v6(@t(a = "nowpage")int nowpage, @t(a = "onepagecount")int onepagecount);

    @f(a = "getListenMusicList_v6")
    g<BaseRsp<MooerListenModel>> getListenMusicList_v6(@t(a = "radoiid")String radioId);

    @f(a = "getSongHotwordList_v6")
    g<BaseListRsp<HotWordModel>> getSongHotwordList_v6(@t(a = "nowpage") int nowPage,@t(a = "onepagecount") int onePagecount);

    @f(a = "getSongZimuList_v6")
    g<BaseListRsp<MooerCaptionModel>> getSongZimuList_v6(@t(a = "songid") String songId);


    @f(a = "updateStuAskTime_v6")
    g<BaseRsp> updateStuAskTime_v6();

    @f(a = "getTongquContentList_v6")
    g<ChildrenFunResponse> getTongquContentList_v6(@t(a = "nowpage") int nowPage,@t(a = "onepagecount") int onePagecount);

    @f(a = "getOne2AllMessageList_v6")
    g<ChildMessageRespose> getOne2AllMessageList_v6(@t(a = "nowpage") int nowPage,@t(a = "onepagecount") int onePagecount);

    @f(a = "getOne2OneMessageList_v6")
    g<ChildMessageRespose> getOne2OneMessageList_v6(@t(a = "touserid") String toUserId,@t(a = "nowpage") int nowPage,@t(a = "onepagecount") int onePagecount);

    @f(a = "getMixvideoCommentList_v6")
    g<HDCommentListResponse> getMixvideoCommentList_v6(@t(a = "mixvideoId") String mixvideoId, @t(a = "nowpage") int nowpage, @t(a = "onepagecount") int onepagecount);

    @f(a = "getMixvideoPraiseList_v6")
    g<HDCommentListResponse> getMixvideoPraiseList_v6(@t(a = "mixvideoId") String mixvideoId, @t(a = "nowpage") int nowpage, @t(a = "onepagecount") int onepagecount);

    @f(a = "peLocationList_v6")
    g<HDLocationResponse>getAddressList();

    @f(a = "bindTvByScan_v6")
    g<BaseRsp> phoneBindTv(@t(a = "tvuserid") String tvUserId);

    @f(a = "createWxOrder")
    g<BaseRsp<HDPayWechatModel>> createWxOrder(@t(a = "goodid") String goodid, @t(a = "money") double money,
                                                     @t(a = "province") String province,@t(a = "city") String city,@t(a = "district") String district);

    @f(a = "createWxQrcodeOrder")
    g<BaseRsp<String>> createWxQrcodeOrder(@t(a = "goodid") String goodid, @t(a = "money") double money,
                                                 @t(a = "province") String province,@t(a = "city") String city,@t(a = "district") String district);

    @f(a = "createAliOrder")
    g<BaseRsp<HDPayAliModel>> createAliOrder(@t(a = "goodid") String goodid, @t(a = "money") double money,@t(a = "orderinfo") String orderinfo,
                                                   @t(a = "province") String province,@t(a = "city") String city,@t(a = "district") String district);

    @f(a = "createAliQrcodeOrder")
    g<BaseRsp<String>> createAliQrcodeOrder(@t(a = "goodid") String goodid, @t(a = "money") double money,@t(a = "orderinfo") String orderinfo,
                                                  @t(a = "province") String province,@t(a = "city") String city,@t(a = "district") String district);

    /**
     * 星星兑换接口
     *
     * @param wordId
     * @param money
     * @param wordStatus
     * @param score
     * @return
     */
    @f(a = "saveStuWord")
    g<BaseRsp> addMoney(@t(a = "wordid") String wordId, @t(a = "money") String money, @t(a = "wordstatus") String wordStatus, @t(a = "score") String score);

    @f(a = "getWelcome_v6")
    g<WelcomeRsp> getWelcome_v6();

    /**
     * 获取考试题
     */
    @f(a = "getTiaowaWords_v6")
    g<QuestionListRsp> getTiaowaWords_v6();

    /**
     * 获取蛙跳的每关每步骤列表
     */
    @f(a = "getTiaowaMap")
    g<BaseListRsp<JumpFrogBean>>getTiaowaMap();

    /**
     * 获取蛙跳某一关的单词列表
     */
    @f(a = "getTiaowaLevelWords")
    g<BaseListRsp<WordsBean>>getTiaowaLevelWords(@t(a = "glid") String glid);

    /**
     * 获取用户勋章列表
     *
     * @param showRegisterMedal
     * @param showInvitorMedal
     * @return
     */
    @f(a = "getShowMedals")
    g<BaseListRsp<MedalBean>> getShowMedals(@t(a = "showRegisterMedal") boolean showRegisterMedal, @t(a = "showInvitorMedal") boolean showInvitorMedal);

}
