/*
 * One song sheet read from JSON: its texts, three covers, songs and an added flag. It also reports
 * whether the sheet is cached, asking the cache manager only once.
 */
package com.branelia.network.model;

import android.text.TextUtils;

import com.branelia.manager.MooerCacheManager;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 儿歌点歌台item主体数据model
 * 
 */
public class MooerSheetModel extends GyBaseModel {

	@SerializedName("sheetid")
	public String sheetId;

	public String title;

	public String author;

	public String content;

	@SerializedName("coverpath")
	public String coverPath;

	@SerializedName("coverpath1")
	public String coverPath1;

	@SerializedName("coverpath2")
	public String coverPath2;

	/**
	 * Each song is a MooerSongModel, read from the "songlist" key.
	 */
	@SerializedName("songlist")
	public ArrayList<MooerSongModel> songList;

	@SerializedName("isadd")
	public int isadd;

    //辅助判断, 是否下载, 只在第一次调用时查询缓存
    private int checkDownLoadCount = 0;
    private boolean isDownLoad = false;
    /**
     * Only the first call asks the cache; later calls return that first answer even if the cache
     * changes. If sheetId is empty on the first call, the result stays false for good. The counter
     * goes up on every call.
     */
    public boolean isDownLoad() {
        if (checkDownLoadCount == 0) {
            if (!TextUtils.isEmpty(sheetId)) {
                isDownLoad = MooerCacheManager.getInstance().isSheetCached(sheetId);
            }
        }
        checkDownLoadCount += 1;
        return isDownLoad;
    }
}
