/*
 * Holds one study record as Gson reads it: lesson and scene ids and titles, media paths and sizes,
 * score, counters and status flags. Several values arrive as text, such as duration "00:00:00" and
 * finishstatus "0", and stay strings. title reads from title or lessontitle; when both appear, as
 * in the sample, the later key, lessontitle, wins.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDStudyRecordModel extends GyBaseModel {

  /**
   *  "title": "爱情生活",
   "duration": "00:00:00",//时长
   "finishstatus": "0",
   "content": "从前有座山啊哈哈哈哈哈",
   "lessontitle": "刀剑神域",
   "praisecount": 1,
   "ispraise": 0,
   "looked": 0,
   "addstatus": 0,
   "cristiccount": 10,
   "doubtcount": 1,
   "deletestatus": 0,
   "difficulty": 1,//困难级别
   "scenetype": "读写",
   "videosize": 49380273,
   "sceneid": 80002,
   "scenetitle": "热播德国电影正式曝光 “表面慈善”导致“奥斯威辛”",
   "score": 3,//分数
   "finishtime": "2015-11-24 17:16:35.397849.0",
   "lessonid": "5d6318445a5b479cb8f2a6b9bc6e21a5",
   "lessonlogid": 8,
   "version": "069"
   */

  @SerializedName(value = "title", alternate = "lessontitle")
  public String title;


  @SerializedName("duration")
  public String duration;

  @SerializedName("finishstatus")
  public String finishStatus;

  @SerializedName("finishtime")
  public String finishTime;


  @SerializedName("lessonid")
  public String lessonId;

  @SerializedName("lessonlogid")
  public long lessonLogid;

  @SerializedName("content")
  public String content;

  @SerializedName("praisecount")
  public int praiseCount; //点赞数

  @SerializedName("pkcount")
  public int pkCount; //pk数

  @SerializedName("cristiccount")
  public int    cristicCount; //评论数

  @SerializedName("coverpath")
  public String coverPath;

  /**
   * A String, so the sample's number 1 is read as "1".
   */
  @SerializedName("difficulty")
  public String difficulty;

  @SerializedName("videopath")
  public String videoPath;

  /**
   * A long, so sizes past 2147483647 still fit.
   */
  @SerializedName("videosize")
  public long videoSize;



  @SerializedName("scenetype")
  public String sceneType;

  @SerializedName("sceneid")
  public long sceneId;

  /**
   * A float, so a fractional score keeps its decimals.
   */
  @SerializedName(value = "score")
  public  float score;

  @SerializedName("scenetitle")
  public String sceneTitle;

  @SerializedName("addstatus")
  public int addStatus;

  @SerializedName("deletestatus")
  public int deleteStatus;

  @SerializedName("ispraise")
  public int isPraise;

  /**
   * An int: the sample's quoted "069" is parsed as 69, dropping the leading zero, so the text form
   * is not kept.
   */
  @SerializedName("version")
  public int    version;

  @SerializedName("looked")
  public int    looked;   //未看过和0看过,2已回复,3表示新消息
   



}
