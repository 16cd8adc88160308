package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Field id reads the key wordid, not id. The payload's own id, "30303368" in the sample, is not
 * kept.
 */
public class HDQuestionModel extends GyBaseModel {

  /**
   * {
   * "answers":[
   * {
   * "explain":"",
   * "id":"b45c9c97ab924d0d8bc0289f66e77197",
   * "iscorrect":"0",
   * "isNewRecord":true,
   * "item":"A",
   * "name":"a"
   * },
   * {
   * "explain":"",
   * "id":"b2e089dec21146fa879c6c9b33c8db2d",
   * "iscorrect":"0",
   * "isNewRecord":true,
   * "item":"B",
   * "itemaudioPath":"/oss/adacf075wordaudio/aeec3626-cec0-4087-9b97-e1db33d3c83a.mp3",
   * "name":"b"
   * },
   * {
   * "explain":"测试中文翻译",
   * "id":"fd0b3449a38849268f0e3971dd4424a8",
   * "iscorrect":"1",
   * "isNewRecord":true,
   * "item":"C",
   * "name":"c"
   * },
   * {
   * "explain":"",
   * "id":"2d1fed0aca3442e09281d5bc612e954a",
   * "iscorrect":"0",
   * "isNewRecord":true,
   * "item":"D",
   * "name":"d"
   * }
   * ],
   * "chinese":"它两年前建于涪陵（位于平东南300公里），那里是长江航运的前端。",
   * "english":"It was built two years ago in Fuling , the back of the Yangtze River shipping , which is 300 kilometres northwest of Wushan .",
   * "example":"",
   * "grammar":{
   * "grammarName":"",
   * "grammarType":"",
   * "id":"",
   * "remarks":""
   * },
   * "id":"30303368",
   * "isNewRecord":true,
   * "picture":{
   * "filepath":"",
   * "id":"141d81484024460d8f4dfbcc4bccd7d9",
   * "isNewRecord":true
   * },
   * "remarks":"2014年高考英语听力B10",
   * "wordid":"67d336cd46e643e6bb6abf69417b470b",
   * "wordlevel":"1"
   * }
   */

  @SerializedName("remarks")
  public String remarks;
  /**
   * Null when the answers key is missing. In the sample exactly one entry has iscorrect "1".
   */
  @SerializedName("answers")
  public ArrayList<HDAnswerModel> answers;
  @SerializedName("wordlevel")
  public String wordLevel;
  //外键--题目id
  @SerializedName("wordid")
  public String id;
  @SerializedName("english")
  public String english;
  @SerializedName("chinese")
  public String chinese;
  @SerializedName("example")
  public String example;
  @SerializedName("grammar")
  public HDGrammarModel grammar;
  @SerializedName("picture")
  public HDPictureModel picture;

  /**
   * Not annotated, so Gson fills it only from a key named failNum. Otherwise it keeps 0.
   */
  public int failNum = 0;
}
