/*
 * Lazily created singleton over two stores. Song lists go to GyObjectDbManger, looked up by sheet
 * id, and the play history is one more such list under the fixed id HISTORY_ID; single values go
 * to SharedPreferencesUtils. cacheSheetSongList stores a sheet's reply, isSheetCached checks it
 * against the song files on disk, and downloadSongs starts the task that fetches those files.
 * setLatestSong reads, edits and re-adds the whole history on every call.
 */
package com.branelia.manager;

import android.text.TextUtils;

import com.branelia.AppEnvironment;
import com.branelia.cache.CachePathUtils;
import com.branelia.db.GyObjectDbManger;
import com.branelia.download.SheetSongDownloadTask;
import com.branelia.network.model.MooerRadioModel;
import com.branelia.network.model.MooerSongModel;
import com.branelia.network.response.MooerSongListResponse;
import com.branelia.network2.response.MooerSheetInfoRsp;
import com.branelia.util.FileUtils;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.util.ArrayList;

/**
 * 儿歌缓存: sheet song lists and the play history in the object database; the latest radio, each
 * radio's play position and the play and sleep modes in preferences.
 */
public class MooerCacheManager {

	/**
	 * Serves as the sheetId of the history list, so the history is stored and read through the
	 * same id lookup as a cached sheet.
	 */
	private static final String HISTORY_ID = "mooer_history";
	private static final String KEY_LATEST_RADIO = "mooer_latest_radio";
	/**
	 * A prefix joined with a radioId, giving one play position per radio; for example, radioId 12
	 * gives the key "mooer_radio_index_12".
	 */
	private static final String KEY_RADIO_INDEX = "mooer_radio_index_";
	private static final String KEY_PLAY_MODE = "mooer_play_mode";
	private static final String KEY_SLEEP_MODE = "mooer_sleep_mode";

	private static MooerCacheManager instance;

	private MooerCacheManager() {
	}

	public static MooerCacheManager getInstance() {
		if (instance == null) {
			instance = new MooerCacheManager();
		}
		return instance;
	}

	public void cacheSheetSongList(String sheetId, MooerSheetInfoRsp response) {
		if (response == null || response.getData() == null) return;
		// A reply with no sheetId of its own takes the requested one, so a later query by that
		// sheetId finds it.
		if (TextUtils.isEmpty(response.getData().sheetId)) {
			response.getData().sheetId = sheetId;
		}
		GyObjectDbManger.add(response);
	}

	/**
	 * True when the sheet's song list is cached and every song file is on disk.
	 */
	public boolean isSheetCached(String sheetId) {
		MooerSheetInfoRsp response = GyObjectDbManger.query(MooerSheetInfoRsp.class, sheetId);
		if (response == null || response.getData() == null || response.getSonglist() == null) {
			return false;
		}
		// A single song with an empty filePath, or with a missing or empty file, makes the whole
		// sheet count as not cached. An empty songlist passes the loop and counts as cached.
		for (MooerSongModel song : response.getSonglist()) {
			if (TextUtils.isEmpty(song.filePath) || !FileUtils.isNonEmptyFile(CachePathUtils.getDatFileName(AppEnvironment.getSongsDir(), song.filePath))) {
				return false;
			}
		}
		return true;
	}

	public void downloadSongs(BaseFragmentActivity activity, String sheetId) {
		new SheetSongDownloadTask(activity, null).execute(sheetId);
	}

	public MooerSongListResponse getHistorySongList() {
		return GyObjectDbManger.query(MooerSongListResponse.class, HISTORY_ID);
	}

	public void clearHistorySongList() {
		MooerSongListResponse history = new MooerSongListResponse();
		history.sheetId = HISTORY_ID;
		GyObjectDbManger.delete(history);
	}

	/**
	 * Puts the song first in the play history, once.
	 */
	public void setLatestSong(MooerSongModel song) {
		MooerSongListResponse history = getHistorySongList();
		if (history == null) {
			history = new MooerSongListResponse();
			history.sheetId = HISTORY_ID;
		}
		if (history.list == null) {
			history.list = new ArrayList<MooerSongModel>();
		}
		// Walks backwards so that removals don't shift the indexes still to be visited. Every
		// earlier copy with the same songId is removed, so the song appears once: with song A,
		// [A,B,A] becomes [B] and then [A,B].
		for (int i = history.list.size() - 1; i >= 0; i--) {
			if (TextUtils.equals(history.list.get(i).songId, song.songId)) {
				history.list.remove(i);
			}
		}
		history.list.add(0, song);
		// totalcount is kept equal to the list size; there is no length cap here, so each new song
		// makes the history one longer.
		history.totalcount = history.list.size();
		GyObjectDbManger.add(history);
	}

	public MooerRadioModel getLatestRadio() {
		String json = SharedPreferencesUtils.get(KEY_LATEST_RADIO, "", true);
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		// Gson throws on malformed JSON, and the exception reaches the caller from here.
		return GsonHelper.getGson().fromJson(json, MooerRadioModel.class);
	}

	public void setLatestRadio(MooerRadioModel radio) {
		SharedPreferencesUtils.put(KEY_LATEST_RADIO, GsonHelper.toJson(radio), true);
	}

	public int getHistoryRadioIndex(String radioId) {
		// A radio with no saved position starts at index 0.
		return SharedPreferencesUtils.get(KEY_RADIO_INDEX + radioId, 0, true);
	}

	public void setHistoryRadioIndex(MooerRadioModel radio) {
		SharedPreferencesUtils.put(KEY_RADIO_INDEX + radio.radioId, radio.currentIndex, true);
	}

	public int getPlayMode() {
		// The play and sleep modes are read and written without the extra true argument the other
		// keys pass; both default to 0.
		return SharedPreferencesUtils.getInt(KEY_PLAY_MODE, 0);
	}

	public void setPlayMode(int playMode) {
		SharedPreferencesUtils.putInt(KEY_PLAY_MODE, playMode);
	}

	public int getSleepMode() {
		return SharedPreferencesUtils.getInt(KEY_SLEEP_MODE, 0);
	}

	public void setSleepMode(int sleepMode) {
		SharedPreferencesUtils.putInt(KEY_SLEEP_MODE, sleepMode);
	}
}
