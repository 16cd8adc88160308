/*
 * Gson fills one story entry with display text, media info, counters, lock and medal flags, and a
 * nested song. isSelect and showUnlockAnimation have no annotation, so Gson matches them only by
 * their exact names.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDStoryModel extends GyBaseModel {




  @SerializedName("title")
  public String title;
  @SerializedName("content")
  public String content;
  @SerializedName("coverpath")
  public String coverPath;
  @SerializedName("createtime")
  public String createTime;
  @SerializedName("downloadstatus")
  public int    downloadStatus;
  @SerializedName("duration")
  public int    duration;
  @SerializedName("filesize")
  public long   fileSize;
  @SerializedName("finishnum")
  public int    finishNum;
  @SerializedName("finishstatus")
  public int    finishStatus;
  @SerializedName("hotnum")
  public int    hotNum;
  @SerializedName("isinclude")
  public int    isInclude;
  @SerializedName("isunlock")
  public int    isUnlock;
  @SerializedName("level")
  public int    level;
  @SerializedName("money")
  public int money;
  @SerializedName("pay")
  public int pay;
  @SerializedName("sceneid")
  public long   sceneId;
  @SerializedName("totalnum")
  public int    totalNum;



  @SerializedName("stageId")
  public   String storyMedalId;



  @SerializedName("type")
  public int type;
  @SerializedName("version")
  public int version;


  @SerializedName("medal")
  public int medal;            //1表示该课程有徽章
  @SerializedName("status")
  public int status;           //0无，1有
  /**
   * Gson keeps values set by the no-argument constructor, so this 0 stays when the response has no
   * isCharpter key.
   */
  @SerializedName("isCharpter")
  public  int    isCharpter = 0;  //0表示不是关卡，1表示是关卡



  @SerializedName("stage_lock")
  public   int    storyMediaLocked;

  @SerializedName("category")
  public   int    category;       //0新课程   1绘本故事

  @SerializedName("mp3_url")
  public   String mp3Url;

  @SerializedName("mp3_duration")
  public   int    mp3Duration;

  public boolean isSelect;

  public int showUnlockAnimation = 0;


  /**
   * Nested object under song; null when the key is absent.
   */
  @SerializedName("song")
  public   MooerSongModel songModel;

  /**
   * Prints only content, title, coverPath, sceneId, hotNum and version under the label
   * HDSearchStoryModel, so other fields never appear in its output.
   */
  @Override
  public String toString() {
    return "HDSearchStoryModel{" +
            "content='" + content + '\'' +
            ", title='" + title + '\'' +
            ", coverPath='" + coverPath + '\'' +
            ", sceneId=" + sceneId +
            ", hotNum=" + hotNum +
            ", version=" + version +
            '}';
  }
}
