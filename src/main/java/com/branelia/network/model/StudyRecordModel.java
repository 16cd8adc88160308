/*
 * Holds one study record, a lesson done within a scene, as read from JSON. It carries comment and
 * like counts, finish state, delete and add flags, and video link and size. isPraise and duration
 * are private: isPraised and setIsPraise turn the praise flag into a boolean and back, and
 * getDurationStr formats the duration.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 学习记录
 */
public class StudyRecordModel extends GyBaseModel {
    @SerializedName("sceneid")
    public long sceneId; // 场景ID

    @SerializedName("scenetitle")
    public String sceneTitle;

    @SerializedName("scenetype")
    public int sceneType; // 集体互动 or 阅读

    @SerializedName("title")
    public String title; // 场景名称、句型名称

    @SerializedName("category")
    public int category; // 场景分类 0初级  1中级  2高级

    @SerializedName("coverpath")
    public String coverPath; // 图片地址

    @SerializedName("lessonlogid")
    public long studyRecordId; // 学习记录ID

    @SerializedName("cristiccount")
    public int commentNum; // 评论数量

    @SerializedName("praisecount")
    public int zanNum; // 赞数量

    @SerializedName("finishtime")
    public String finishTime; // 完成时间

    @SerializedName("ispraise")
    private int isPraise; // 是否点赞 1 点赞 0 未点赞
    @SerializedName("lessonid")
    public long lessonId; // 课程ID


    @SerializedName("finishstatus")
    public int finishStatus; // 完成状态 1 完成 2 未完成

    @SerializedName("difficulty")
    public float difficulty;

    /**
     * Holds seconds as a String and has no SerializedName, so it is read only from a key spelled
     * duration.
     */
    private String duration; // 时长（秒）

    @SerializedName("hasnewcristic")
    public int  hanNewCristic;

    @SerializedName("deletestatus")
    public int  deleteStatus; //   0:可删除  1：不可删除

    @SerializedName("addstatus")
    public int  addStatus;

    public String score;

    public String content;

    @SerializedName("videopath")
    public String videoUrl; //  视频链接地址

    @SerializedName("videosize")
    public long videoSize; //文件大小


    /**
     * Parses duration and pads minutes and seconds with a leading zero below 10. So "75" gives
     * 01:15 and "600" gives 10:00.
     */
    public String getDurationStr() {
        String time_result;

        try {
            int time = Integer.parseInt(duration);

            /**
             * 分 ：秒
             */
            int minute = 0;
            int second = 0;
            minute = time / 60;
            second = time % 60;
            StringBuffer buffer = new StringBuffer();
            if (minute < 10) {
                buffer.append("0");
            }
            buffer.append(minute + "");
            buffer.append(":");
            if (second < 10) {
                buffer.append("0");
            }
            buffer.append(second + "");
            time_result = buffer.toString();
        } catch (Exception e) {
            // parseInt throws on a null or non-numeric duration; the raw string, which may be
            // null, is returned instead.
            e.printStackTrace();
            time_result = duration;
        }
        return time_result;
    }


    public boolean isPraised() {
        return isPraise == 1;
    }

    /**
     * Maps true to 1 and false to 0, the values that isPraised compares against.
     */
    public void setIsPraise(boolean f) {
        if (f)
            isPraise = 1;
        else isPraise = 0;
    }


    /**
     * An explicit no-argument constructor, which Gson can use when it creates instances.
     */
    public StudyRecordModel() {
    }
}
