/*
 * Describes one scene as Gson reads it from JSON and as the database item contract sees it, with
 * the scene id turned to text as the item id. Many status fields accept several key spellings, so
 * one class reads responses that say listen, listen_status or listenStatus; on output only the
 * first name is written. Fields with no annotation, such as llevelid, lastWatchTime,
 * exReadAudioSize and download, match keys spelled exactly like the field. Accessors read and
 * write fields directly, except getItemId and getExReadUrl.
 */
package com.branelia.network.model;

import com.branelia.db.GyObjectDbManger;
import com.google.gson.annotations.SerializedName;

public class HDSceneInfoModel extends GyBaseModel implements GyObjectDbManger.GyDatabaseItemId {

  @SerializedName("playUrl")
  public String playUrl ; //播放地址


  /**
   * {
   * "content" : "云南省普洱市西盟县昨天傍晚发生6.6级地震，震源深度40千米，震中位于第比山东南亚之间，属于河流市江镇。专家认为，浅源地震是造成这次震害的主要原因。” 根据缅甸自然灾害统计，1.9万种自然灾害造成1800人死亡和250多人失踪，经济损失达2.8亿多美元。",
   * "llevelid" : "6dad7e95930548a68e02075427e238f3",
   * "duration" : 34,
   * "version" : 2,
   * "level_lock" : 0,
   * "pcsceneid":"80082",
   * "listen" : 1,
   * "price" : 1,
   * "sortid" : 2,
   * "speak" : 1,
   * "title" : "为什么连续干燥着火现象如此惊人",
   * "typeid" : 0,
   * "watch" : 1,
   * "sortName":"体育"
   * "play" : 1
   * "good":{
   * "content" : "河流市江镇实行了静态防控 ， 在镇上设置了 11 个检查点。",
   * }
   * }
   */

  @SerializedName("content")
  public String content;
  @SerializedName("coverpath")
  public String coverPath;

  /**
   * No annotation, so Gson uses the key llevelid, which matches the sample.
   */
  public String llevelid;
  @SerializedName("duration")
  public int duration;
  /**
   * Read from speak_status, speak or speakStatus; the sample's "speak":1 sets it to 1.
   */
  @SerializedName(value = "speak_status", alternate = {"speak", "speakStatus"})
  public int speakStatus;
  /**
   * Read from level_lock or lock; the sample's "level_lock":0 leaves it 0.
   */
  @SerializedName(value = "level_lock", alternate = "lock")
  public int lock;
  @SerializedName(value = "listen_status", alternate = {"listen", "listenStatus"})
  public int listenStatus;
  /**
   * Read from play_status, play or quizStatus, so a quizStatus key also sets this field.
   */
  @SerializedName(value = "play_status", alternate = {"play", "quizStatus"})
  public int playStatus;
  /**
   * Primary key sceneid, alternate pcsceneid; the sample's quoted "80082" is parsed to the int
   * 80082, which getItemId returns as "80082". If both keys appear, the later one in the JSON
   * wins.
   */
  @SerializedName(alternate = "pcsceneid", value = "sceneid")
  public int sceneId;
  @SerializedName("sortid")
  public int sortId;
  @SerializedName("sort_title")
  public String sortName;
  @SerializedName("title")
  public String title;
  @SerializedName("typeid")
  public int typeId;
  @SerializedName("type_title")
  public String typeName;
  @SerializedName("videourl")
  public String videoUrl;
  @SerializedName("totalnum")
  public int totalNum;



  /**
   * Gson builds the object with the no-argument constructor, so this initializer runs and a
   * response without version leaves 2 here rather than 0.
   */
  @SerializedName("version")
  @Deprecated
  public int version = 2;


  @SerializedName("exreadurl")
  @Deprecated
  public String exReadUrl;
  @SerializedName("exread_audiourl")
  @Deprecated
  public String exReadAudioUrl;
  /**
   * No annotation, so only a key spelled exReadAudioSize fills it; otherwise it stays 0 until
   * setExReadAudioSize is called.
   */
  public int    exReadAudioSize;
  @SerializedName("finishnum")
  @Deprecated
  public int finishNum;
  @SerializedName("hotnum")
  @Deprecated
  public int hotNum;
  @SerializedName("isinclude")
  @Deprecated
  public int isInclude;
  @SerializedName("isunlock")
  @Deprecated
  public int isUnlock;
  @SerializedName("level")
  @Deprecated
  public int level;
  /**
   * Read from the money key; getPrice and setPrice expose it under the price name.
   */
  @SerializedName("money")
  @Deprecated
  public int price;
  /**
   * Read from watch_status, watch or watchStatus; written back as watch_status.
   */
  @SerializedName(value = "watch_status", alternate = {"watch", "watchStatus"})
  public   int watchStatus;
  @SerializedName("finish_status")
  public   int finishStatus;
  @SerializedName("exreadname")
  @Deprecated
  public   String exReadName;
  /**
   * Takes either exreadsize or filesize, so a response carrying only filesize still sets it.
   */
  @SerializedName(value = "exreadsize", alternate = "filesize")
  @Deprecated
  public   int exReadSize;
  @SerializedName("hasEnglishSubtitle")
  public   int    hasEnglishSubtitle;
  @SerializedName(value = "pass_status",alternate = {"passStatus"})
  public   int   passStatus;

  @SerializedName(value = "eggsType")
  public   int eggsType;

  @SerializedName(value = "eggsStatus")
  public   int eggsStatus;

  /**
   * A float, so a score of 3.5 keeps its fraction, unlike the int fields around it.
   */
  @SerializedName("score")
  public   float score;

  @SerializedName("medal")
  public   int medal;

  /**
   * No annotation: filled only by a lastWatchTime key or by setLastWatchTime, and written out
   * under that name too.
   */
  public int lastWatchTime;

  @SerializedName(value = "isCollect")
  public   int    isCollect;
  /**
   * Nested object under good; stays null when the response has no good key.
   */
  @SerializedName(value = "good")
  public   HDGoodModel good;

  /**
   * Starts false and, with no annotation, Gson fills it only from a download key; setDownload
   * changes it.
   */
  public boolean download = false;

  public String getContent() {
    return content;
  }

  public String getCoverPath() {
    return coverPath;
  }

  public int getDuration() {
    return duration;
  }

  public int getExReadAudioSize() {
    return exReadAudioSize;
  }

  /**
   * Returns videoUrl rather than exReadUrl, so it gives the same value as getVideoUrl.
   */
  public String getExReadUrl() {
    return videoUrl;
  }

  public int getFinishStatus() {
    return finishStatus;
  }

  public HDGoodModel getGood() {
    return good;
  }

  public int getHasEnglishSubtitle() {
    return hasEnglishSubtitle;
  }

  public int getIsCollect() {
    return isCollect;
  }

  /**
   * Turns the int sceneId into text by concatenation, so scene 80082 yields "80082" and an unset
   * scene yields "0"; this string is the item id the database contract sees.
   */
  @Override
  public String getItemId() {
    return sceneId + "";
  }

  public int getLastWatchTime() {
    return lastWatchTime;
  }

  public int getListenStatus() {
    return listenStatus;
  }

  public String getLlevelid() {
    return llevelid;
  }

  public int getLock() {
    return lock;
  }

  public int getMedal() {
    return medal;
  }

  public int getPassStatus() {
    return passStatus;
  }

  public int getPlayStatus() {
    return playStatus;
  }

  public String getPlayUrl() {
    return playUrl;
  }

  public int getPrice() {
    return price;
  }

  public int getSceneId() {
    return sceneId;
  }

  public float getScore() {
    return score;
  }

  public int getSortId() {
    return sortId;
  }

  public String getSortName() {
    return sortName;
  }

  public int getSpeakStatus() {
    return speakStatus;
  }

  public String getTitle() {
    return title;
  }

  public int getTypeId() {
    return typeId;
  }

  public String getTypeName() {
    return typeName;
  }

  public String getVideoUrl() {
    return videoUrl;
  }

  public int getWatchStatus() {
    return watchStatus;
  }

  public boolean isDownload() {
    return download;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setCoverPath(String coverPath) {
    this.coverPath = coverPath;
  }

  public void setDownload(boolean download) {
    this.download = download;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public void setExReadAudioSize(int exReadAudioSize) {
    this.exReadAudioSize = exReadAudioSize;
  }

  public void setFinishStatus(int finishStatus) {
    this.finishStatus = finishStatus;
  }

  public void setGood(HDGoodModel good) {
    this.good = good;
  }

  public void setHasEnglishSubtitle(int hasEnglishSubtitle) {
    this.hasEnglishSubtitle = hasEnglishSubtitle;
  }

  public void setIsCollect(int isCollect) {
    this.isCollect = isCollect;
  }

  public void setLastWatchTime(int lastWatchTime) {
    this.lastWatchTime = lastWatchTime;
  }

  public void setListenStatus(int listenStatus) {
    this.listenStatus = listenStatus;
  }

  public void setLlevelid(String llevelid) {
    this.llevelid = llevelid;
  }

  public void setLock(int lock) {
    this.lock = lock;
  }

  public void setMedal(int medal) {
    this.medal = medal;
  }

  public void setPassStatus(int passStatus) {
    this.passStatus = passStatus;
  }

  public void setPlayStatus(int playStatus) {
    this.playStatus = playStatus;
  }

  public void setPlayUrl(String playUrl) {
    this.playUrl = playUrl;
  }

  public void setPrice(int price) {
    this.price = price;
  }

  /**
   * Changing the scene id also changes what getItemId returns.
   */
  public void setSceneId(int sceneId) {
    this.sceneId = sceneId;
  }

  public void setScore(float score) {
    this.score = score;
  }

  public void setSortId(int sortId) {
    this.sortId = sortId;
  }

  public void setSortName(String sortName) {
    this.sortName = sortName;
  }

  public void setSpeakStatus(int speakStatus) {
    this.speakStatus = speakStatus;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTypeId(int typeId) {
    this.typeId = typeId;
  }

  public void setTypeName(String typeName) {
    this.typeName = typeName;
  }

  public void setVideoUrl(String videoUrl) {
    this.videoUrl = videoUrl;
  }

  public void setWatchStatus(int watchStatus) {
    this.watchStatus = watchStatus;
  }
}
