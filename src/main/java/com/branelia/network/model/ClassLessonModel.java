/*
 * Lesson entry for a class ranking: lesson and scene ids, the number of students who finished out
 * of the total expected, and a formatted creation time.
 */
package com.branelia.network.model;

import android.text.TextUtils;

import com.branelia.util.DateUtils;
import com.google.gson.annotations.SerializedName;

/**
 * 课程排行榜模型
 */
public class ClassLessonModel extends GyBaseModel {
    
	/**
	 * 课程ID
	 */
    @SerializedName("lessonid")
	public long lessonId;
    /**
     * 完成人数
     */
    @SerializedName("finishnum")
    public int finishNum;
    /**
     * 应学习总人数
     */
    @SerializedName("totalnum")
    public int totalNum;
    
    /**
     * 场景ID
     */
    @SerializedName("sceneid")
    public long sceneId;
    
    /**
     * 创建时间
     */
    @SerializedName("createtime")
    private String createTime;
    
    /**
     * 获取排行榜创建时间
     * @return
     */
    public String getCreateTime(){
    	// A null or empty createtime returns ""; any other value is converted to the yyyy.MM.dd
    	// pattern.
    	return !TextUtils.isEmpty(createTime) ? DateUtils.convertDateFormat(createTime,"yyyy.MM.dd") : "";
    }
}
