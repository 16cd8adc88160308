/*
 * Groups the parts of a story reply that Gson fills by field name: the lessons, the pesong
 * SongBean, the storyinfo StoryBean and the subtitles. The accessors only pass these through.
 */
package com.branelia.network2.response;

import com.branelia.network2.bean.LessonBean;
import com.branelia.network2.bean.SongBean;
import com.branelia.network2.bean.StoryBean;
import com.branelia.network2.bean.SubtitleBean;

import java.util.ArrayList;

public class StoryInfoRsp extends BaseRsp {
    /**
     * Any of these keys may be missing from the JSON, and a missing one stays null. Callers must
     * check the lists as well as the single objects before use.
     */
    private ArrayList<LessonBean> lessons;
    private SongBean pesong;
    private StoryBean storyinfo;
    private ArrayList<SubtitleBean> subtitles;

    public ArrayList<LessonBean> getLessons() {
        return lessons;
    }

    public SongBean getPesong() {
        return pesong;
    }

    public StoryBean getStoryinfo() {
        return storyinfo;
    }

    public ArrayList<SubtitleBean> getSubtitles() {
        return subtitles;
    }

    public void setLessons(ArrayList<LessonBean> lessons) {
        this.lessons = lessons;
    }

    public void setPesong(SongBean pesong) {
        this.pesong = pesong;
    }

    public void setStoryinfo(StoryBean storyinfo) {
        this.storyinfo = storyinfo;
    }

    public void setSubtitles(ArrayList<SubtitleBean> subtitles) {
        this.subtitles = subtitles;
    }
}
