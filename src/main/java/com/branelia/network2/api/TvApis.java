package com.branelia.network2.api;

import a.aq;

import c.b.f;
import c.b.l;
import c.b.o;
import c.b.q;
import c.b.t;
import c.g;

import com.branelia.network2.response.BaseRsp;

/**
 * Calls between a phone and a paired TV. Phone-to-TV methods name the target tvuserid, while
 * tvCallPhone and the tvCallPhoneRecord methods carry none. sceneid and lineNum go out as long and
 * int in TV-to-phone calls but as String in the phone-to-TV result calls, so callers convert them.
 * The two result methods send a file argument along with the text fields. When renaming Java
 * parameters, keep the quoted key strings unchanged.
 */
public interface TvApis {

    /**
     * 绑定电视
     * @param tvUserId 电视号码
     */
    @f(a = "bindTv")
    g<BaseRsp> bindTv(@t(a = "tvuserid") String tvUserId);

    /**
     * 手机推送给电视
     */
    @f(a = "phoneCallTv")
    g<BaseRsp> phoneCallTv(@t(a = "tvuserid")String tvUserId,
                                    @t(a = "type")int type,
                                    @t(a = "data")String data);

    /**
     * 电视推送给手机
     */
    @f(a = "tvCallPhone")
    g<BaseRsp> tvCallPhone(@t(a = "type")int type, @t(a = "data")String data);

    /**
     * 场景口语评测
     */
    @l
    @o(a = "phoneCallTvRecordResult")
    g<BaseRsp> phoneCallTvRecordResult(@t(a = "tvuserid")String tvUserId,
                                                      @t(a = "sceneid") String sceneid,
                                                      @t(a = "lessonid") String lessonid,
                                                      @t(a = "lineNum") String lineNum,
                                                      @t(a = "subtitle") String subtitle,
                                                      @t(a = "level") String level,
                                                      @t(a = "score") String score,
                                                      @t(a = "wordscore") String wordscore,
                                                      @q aq file);

    /**
     * 通知电视刷新单词口语评测结果
     */
    @l
    @o(a = "phoneCallTvRecordWordResult")
    g<BaseRsp> phoneCallTvRecordWordResult(@t(a = "tvuserid")String tvUserId,
                                                    @t(a = "sceneid") String sceneid,
                                                    @t(a = "word") String word,
                                                    @t(a = "level") String level,
                                                    @t(a = "score") String score,
                                                    @q aq file);


    /**
     * 电视端口语跟读通知手机端
     * @param lessonid 原文
     * @param lineNum 句子index
     * @param subtitle 字幕
     */
    @f(a = "tvCallPhoneRecord")
    g<BaseRsp> tvCallPhoneRecord(@t(a = "sceneid")long sceneid,
                                            @t(a = "lessonid") String lessonid,
                                            @t(a = "lineNum") int lineNum,
                                            @t(a = "subtitle") String subtitle);

    /**
     * 电视端请求跟读手机端单词
     * @param word 单词
     * @param gramurl 语法点
     */
    @f(a = "tvCallPhoneRecordWord")
    g<BaseRsp> tvCallPhoneRecordWord(@t(a = "sceneid")long sceneid,
                                                @t(a = "word") String word,
                                                @t(a = "gramurl") String gramurl);
}
