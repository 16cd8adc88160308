package com.branelia.network2.api;

import a.aq;
import a.az;

import c.b.f;
import c.b.l;
import c.b.o;
import c.b.q;
import c.b.t;
import c.g;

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
    @f(a = "getNewScenesortList_v6")
    g<BaseListRsp<StorySortBean>> getNewScenesortList_v6(@t(a = "nowpage") int nowPage, @t(a = "onepagecount") int onePagecount, @t(a = "status") int status);

    /**
     * 获取场景闯关列表接口
     */
    @f(a = "getNewHomepageMapList_v6")
    g<HomeClassResponse> getNewHomepageMapList_v6(@t(a = "terminaltype") int type);

    /**
     * 获取课程内容分页数据(关卡)
     */
    @f(a = "getNewHomepageMapTwoList_v6")
    g<SceneListResponse> getNewHomepageMapTwoList_v6(@t(a = "llevelid") String classId, @t(a = "status") int status);

    @f(a = "getNewXunZhangMapList_v6")
    g<NewMadelResponse> getNewXunZhangMapList_v6();

    /**
     * 获取场景步骤列表
     */
    @f(a = "getStoryInfo")
    g<HDSceneInfoResponse> getStoryInfo(@t(a = "sceneid") long sceneid);

    /**
     * 获取场景闯关答题数据接口
     */
    @f(a = "getSceneWords_v6")
    g<BaseListRsp<HDQuestionModel>> getSceneWords_v6(@t(a = "sceneid") long sceneid);

    /**
     * 获取场景编号闯关小游戏数据
     */
    @f(a = "getSceneGameList_v6")
    g<JigsawGameResponse> getSceneGameList_v6(@t(a = "sceneid") long sceneId, @t(a = "status") int status);

    /**
     * 根据搜索条件得到场景列表(内容页搜索)
     */
    @f(a = "getSearchSceneList_v6")
    g<BaseListRsp<HDSceneInfoModel>> getSearchSceneList_v6(@t(a = "keyword") String keyword, @t(a = "nowpage") int nowpage, @t(a = "onepagecount") int onepagecount);

    /**
     * 更新场景通关状态
     */
    @f(a = "updateScenePassStatus")
    g<UpdatePassResponse> updateScenePassStatus(@t(a = "sceneid") long sceneid, @t(a = "type") String type);

    @f(a = "updateScenePassStatus")
    g<UpdatePassResponse> updateScenePassStatus(@t(a = "sceneid") String sceneid, @t(a = "type") String type);

    /**
     * 获取兴趣挑战选项
     */
    @f(a = "getChooseGameDetail_v6")
    g<GameChooseDetailResponse> getChooseGameDetail_v6(@t(a = "chooseid") String questionId);

    /**
     * 给视频添加勋章
     */
    @f(a = "setStuScore")
    g<MedalResponse> setStuScore(@t(a = "sceneid") long sceneid, @t(a = "lessonid") String lessonid, @t(a = "score") float score, @t(a = "sentencescore") String sentencescore);

    /**
     * 获取用户积分
     */
    @f(a = "addGrowcount")
    g<AddStarResponse> addGrowcount(@t(a = "sceneid") long sceneid, @t(a = "type") String type, @t(a = "lessonid") String lessonid, @t(a = "score") float score);

    /**
     * 上传录音
     */
    @l
    @o(a = "saveStuVoice")
    g<BaseRsp> saveStuVoice(@t(a = "sceneid") long sceneid, @t(a = "lessonid") String lessonid, @t(a = "subtitle") String subtitle, @t(a = "lineNum") int lineNum, @t(a = "score") String score, @t(a = "wordscore") String wordscore, @q aq file);

    @l
    @o(a = "saveStuWordVoice")
    g<BaseRsp> saveStuWordVoice(@t(a = "sceneid") long sceneid, @t(a = "word") String word, @t(a = "score") String score, @q aq file);

    /**
     * 学习时长
     */
    @f(a = "saveStuLearnTime_v6")
    g<BaseRsp> saveStuLearnTime_v6(@t(a = "sceneid") long sceneid, @t(a = "seconds") int seconds);

    /**
     * 合成视频
     */
    @f(a = "syntheticVideo")
    g<ShareVideoResponse> syntheticVideo(@t(a = "sceneid") long sceneid, @t(a = "lessonid") String lessonid, @t(a = "score") float score);
    /**
     * 添加弓币
     */
    @f(a = "addGuabi")
    g<BaseRsp> addGuabi(@t(a = "type") String type, @t(a = "money") int money);

    /**
     * 上传跟读成果
     */
    @l
    @o(a = "uploadMixVideo")
    g<ShareVideoResponse> uploadMixVideo(@t(a = "sceneid") long sceneid, @t(a = "lessonid") String lessonid, @t(a = "score") String score, @q aq file);

    @f(a = "getHotwordList_v6")
    g<BaseListRsp<HotWordModel>> getHotwordList_v6(@t(a = "nowpage") int nowPage, @t(a = "onepagecount") int onePagecount);
    /**
     * 添加留言
     */
    @l
    @o(a = "addMixvideoComment")
    g<BaseRsp> addMixvideoComment(@t(a = "mixid") String mixid, @t(a = "commenttype") int commenttype, @q(a = "comment") az comment, @q aq file);

    /**
     * 增加点赞
     */
    @f(a = "addMixvideoPraise")
    g<BaseRsp> addMixvideoPraise(@t(a = "mixid") String mixid);

    /**
     * 获取跟读评论列表
     */
    @f(a = "getMixvideoCommentList")
    g<BaseListRsp<ChildMessageModel>> getMixvideoCommentList(@t(a = "mixid") String mixid);
    /**
     * 获取所有评论列表
     */
    @f(a = "getAllCommentList")
    g<BaseListRsp<ChildMessageModel>> getAllCommentList();

    /**
     * 获取场景下面的跟读作品集合
     */
    @f(a = "getMixvideoList")
    g<BaseListRsp<WorksModel>> getMixvideoList(@t(a = "askid") String askid, @t(a = "nowpage") int nowpage, @t(a = "onepagecount") int onepagecount);

    /**
     * 获取跟读作品详情
     */
    @f(a = "getMixvideoDetail")
    g<BaseRsp<WorksModel>> getMixvideoDetail(@t(a = "mixid") String mixid);

    /**
     * 删除跟读作品
     */
    @f(a = "deleteMixvideo")
    g<BaseRsp> deleteMixvideo(@t(a = "mixid") String mixid);

    /**
     * 获取课程数据
     *
     * @return
     */
    @f(a = "getCourseHomepage")
    g<BaseListRsp<LibiaryClassModel>> getCourseHomepage();

    /**
     *获取最新勋章列表
     */
    @f(a = "getNewMedalList")
    g<BaseListRsp<MedalBean>> getNewMedalList(@t(a = "type") int type);

    /**
     * 获取弓币获取提示
     */
    @f(a = "getSharepage_v6")
    g<MouldboardResponse> getSharepage_v6();

    /********************* 战绩 start **************************/

    /**
     * 获取战绩
     */
    @f(a = "getDayRecordList")
    g<DayRecordResponse> getDayRecordList(@t(a = "day") String day);

    /**
     * 获取战绩月统计
     */
    @f(a = "getMonthRecordList")
    g<MonthRecordResponse> getMonthRecordList(@t(a = "month") String month);
    /********************* 战绩 end **************************/
}
