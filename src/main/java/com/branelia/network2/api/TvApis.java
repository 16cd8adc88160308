/*
 * Declares the Retrofit endpoints that link a phone with a TV: binding by TV user id, pushing a
 * typed data payload in either direction, asking the phone to record a sentence or word, and
 * reporting speech-scoring results back. Every method returns an unexecuted Call<BaseRsp>, so
 * nothing is sent until the caller runs execute() or enqueue(). Each relative path resolves
 * against the base URL of whatever Retrofit instance builds this interface. Arguments travel as
 * URL query parameters, and on the two multipart POSTs only the recording goes in the body.
 */
package com.branelia.network2.api;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.Call;

import com.branelia.network2.response.BaseRsp;

public interface TvApis {

    /**
     * 绑定电视
     * @param tvUserId 电视号码
     */
    @GET("bindTv")
    Call<BaseRsp> bindTv(@Query("tvuserid") String tvUserId);

    /**
     * 手机推送给电视
     */
    @GET("phoneCallTv")
    Call<BaseRsp> phoneCallTv(@Query("tvuserid")String tvUserId,
                                    @Query("type")int type,
                                    @Query("data")String data);

    /**
     * 电视推送给手机
     */
    @GET("tvCallPhone")
    Call<BaseRsp> tvCallPhone(@Query("type")int type, @Query("data")String data);

    /**
     * 场景口语评测
     */
    @Multipart
    @POST("phoneCallTvRecordResult")
    Call<BaseRsp> phoneCallTvRecordResult(@Query("tvuserid")String tvUserId,
                                                      @Query("sceneid") String sceneid,
                                                      @Query("lessonid") String lessonid,
                                                      @Query("lineNum") String lineNum,
                                                      @Query("subtitle") String subtitle,
                                                      @Query("level") String level,
                                                      @Query("score") String score,
                                                      @Query("wordscore") String wordscore,
                                                      @Part MultipartBody.Part file);

    /**
     * 通知电视刷新单词口语评测结果
     */
    @Multipart
    @POST("phoneCallTvRecordWordResult")
    Call<BaseRsp> phoneCallTvRecordWordResult(@Query("tvuserid")String tvUserId,
                                                    @Query("sceneid") String sceneid,
                                                    @Query("word") String word,
                                                    @Query("level") String level,
                                                    @Query("score") String score,
                                                    @Part MultipartBody.Part file);


    /**
     * 电视端口语跟读通知手机端
     * @param lessonid 原文
     * @param lineNum 句子index
     * @param subtitle 字幕
     */
    @GET("tvCallPhoneRecord")
    Call<BaseRsp> tvCallPhoneRecord(@Query("sceneid")long sceneid,
                                            @Query("lessonid") String lessonid,
                                            @Query("lineNum") int lineNum,
                                            @Query("subtitle") String subtitle);

    /**
     * 电视端请求跟读手机端单词
     * @param word 单词
     * @param gramurl 语法点
     */
    @GET("tvCallPhoneRecordWord")
    Call<BaseRsp> tvCallPhoneRecordWord(@Query("sceneid")long sceneid,
                                                @Query("word") String word,
                                                @Query("gramurl") String gramurl);
}
