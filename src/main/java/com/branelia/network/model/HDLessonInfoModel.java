/*
 * One lesson: Gson fills the server keys, while unannotated fields track local playback and
 * read-aloud progress. Each caption carries an endFlag; getFinishCount counts those flags, and
 * isFinish compares that count with the list size. reset returns the lesson and every caption to a
 * fresh state, and getItemId supplies lessonId as the GyObjectDbManger key.
 */
package com.branelia.network.model;

import com.branelia.db.GyObjectDbManger;
import com.branelia.manager.LessonCacheManager;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDLessonInfoModel extends GyBaseModel implements GyObjectDbManger.GyDatabaseItemId{
	
	/**
	 * 课程Id
	 */
	@SerializedName("lessonid")
	public String lessonId;
	
	@SerializedName("difficulty")
	public int difficulty;
	
	/**
	 * Filled from file_path or coverpath, whichever key the JSON carries.
	 */
	@SerializedName(value="file_path",alternate="coverpath")
	public String coverPath;
	
	@SerializedName("duration")
	public long duration;
	
	/**
	 * 视频路径
	 */
	@SerializedName("videopath")
	public String videoPath;
	
	/**
	 * 视频路径
	 */
	@SerializedName("videourl")
	public String videoUrl;
	
	/**
	 * 课程内容
	 */
	@SerializedName("content")
	@Deprecated
	public String content;
	
	/**
	 * 课程title
	 */
	@SerializedName("title")
	public String title;
	
	@SerializedName("sceneid")
	public long sceneid;
	
	@SerializedName("scenetitle")
	public String sceneTitle;
	
	/**
	 * 课程对应跟读开始时间
	 */
	@SerializedName("starttime")
	public String startTimeStr;
	
	
	@SerializedName("endtime")
	public String endTimeStr;
	
	/**
	 * 课程对应跟读开始时间
	 */
	public int startTimeV2 = -1;
	
	
	public int endTimeV2 = -1;
	
	/**
	 * 上次观看位置
	 */
	public int lastWatchPosition;
	
	/**
	 * 上次播放字幕位置
	 */
	public int lastPlayCaptionPosition;
	
	/**
	 * 视频大小
	 */
	@SerializedName("videosize")
	@Deprecated
	public long videoSize;
	
	/**
	 * 课程平均评分
	 */
	@SerializedName("score")
	public float score;
	
	/**
	 * Starts empty; the endFlag of each entry drives the finish count.
	 */
	public ArrayList<HDCaptionModel> hdCaptionModels = new ArrayList<HDCaptionModel>();
	
	
	@SerializedName("bronze_reward")
	public int bronzeReward;
	
	
	@SerializedName("silver_reward")
	public int silverReward;
	
	@SerializedName("gold_reward")
	public int goldReward;
	
	@SerializedName("ispay")
	public int isPay;
	
	@SerializedName("finishstatus")
	public int finishStatus;
	
	@SerializedName("finishtime")
	public String finishTime;
	
	public float speakScore;
	
	public ArrayList<LessonCacheManager.WordVoiceStat> wordVoiceStats = new ArrayList<LessonCacheManager.WordVoiceStat>();
	
	public boolean construct = false;
	
	@SerializedName("getJigsaw")
	public int getJigsaw;
	
	@SerializedName("money")
	public int money;
	
	/**
	 * 课程资源版本
	 */
	@SerializedName("version")
	public int version;
	
	/**
	 * 计算完成数
	 */
	public int getFinishCount(){
		// For three captions flagged true, false and true, the result is 2; a null list gives 0.
		int result = 0;
		if(hdCaptionModels != null){
			for (HDCaptionModel iter : hdCaptionModels) {
				if(iter.endFlag){
					result += 1;
				}
			}
		}
		return result;
	}
	
	public boolean isFinish(){
		// An empty caption list reports finished, because 0 equals 0.
		return getFinishCount() == hdCaptionModels.size();
	}
	
	/**
	 * Afterwards getFinishCount returns 0, so isFinish is true only when the caption list is
	 * empty; startTimeV2 and endTimeV2 are left as they are.
	 */
	public void reset(){
		speakScore = 0f;
		wordVoiceStats.clear();
		lastWatchPosition = 0;
		lastPlayCaptionPosition = 0;
		
		for (HDCaptionModel iter : hdCaptionModels) {
			iter.reset();
		}
		
		construct = false;
		studyCompleted = false;
		addMoneyCount = 0;
	}
	
	/**
	 * Supplies lessonId as this object's database item id.
	 */
	@Override
	public String getItemId() {
		return lessonId;
	}
	
	
	public boolean studyCompleted = false;
	
	public int addMoneyCount = 0;
}
