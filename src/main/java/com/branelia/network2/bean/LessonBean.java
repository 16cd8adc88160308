/*
 * Holds one lesson record: id, title, file path, video address, start and end times as strings,
 * and a float score, with plain getters and setters. It is Serializable through BaseBean.
 */
package com.branelia.network2.bean;

/**
 * 课程
 */

public class LessonBean extends BaseBean{
    private String endtime;
    private String file_path;
    private String lessonid;
    /**
     * This is the only numeric field. It is a float, so if it is never set it reads as 0.0f, and
     * values with many digits are rounded to float precision.
     */
    private float score;
    private String starttime;
    private String title;
    private String videourl;

    public String getEndtime() {
        return endtime;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getLessonid() {
        return lessonid;
    }

    public float getScore() {
        return score;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getTitle() {
        return title;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setLessonid(String lessonid) {
        this.lessonid = lessonid;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }
}
