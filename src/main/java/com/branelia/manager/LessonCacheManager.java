/*
 * Holds the scene and lesson being studied, plus the last scene-info and jigsaw responses, as
 * plain in-memory fields of a lazily created singleton. It also persists lesson progress as JSON
 * files. saveCacheData writes curLessonDetail under curScene's id, and loadLessonDetail reads such
 * a file back with Gson. addWordVoice edits curLessonDetail in memory only, so the change reaches
 * disk only when saveCacheData or saveLessonDetail runs afterwards.
 */
package com.branelia.manager;

import com.branelia.AppEnvironment;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network.response.JigsawGameResponse;
import com.branelia.util.FileUtils;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.io.File;

/**
 * 课件缓存: the scene and lesson being studied are kept in memory; a lesson's study progress is
 * saved as JSON in the account's lesson dir (AppEnvironment.getLessonDataPath(sceneId, lessonId)).
 */
public class LessonCacheManager {

	private static final String KEY_SPEAK_STEP_NOTICE = "first_show_speak_step_notice";

	private static LessonCacheManager instance;

	private HDSceneInfoModel curScene;
	private HDLessonInfoModel curLessonDetail;
	private HDSceneInfoResponse sceneInfoResponse;
	private JigsawGameResponse jigsawGameResponse;

	private LessonCacheManager() {
	}

	public static LessonCacheManager getInstance() {
		if (instance == null) {
			instance = new LessonCacheManager();
		}
		return instance;
	}

	public HDSceneInfoModel getCurScene() {
		return curScene;
	}

	public void setCurScene(HDSceneInfoModel curScene) {
		this.curScene = curScene;
	}

	public HDLessonInfoModel getCurLessonDetail() {
		return curLessonDetail;
	}

	public void setCurLessonDetail(HDLessonInfoModel curLessonDetail) {
		this.curLessonDetail = curLessonDetail;
	}

	public HDSceneInfoResponse getSceneInfoResponse() {
		return sceneInfoResponse;
	}

	public void setSceneInfoResponse(HDSceneInfoResponse sceneInfoResponse) {
		this.sceneInfoResponse = sceneInfoResponse;
	}

	public JigsawGameResponse getJigsawGameResponse() {
		return jigsawGameResponse;
	}

	public void setJigsawGameResponse(JigsawGameResponse jigsawGameResponse) {
		this.jigsawGameResponse = jigsawGameResponse;
	}

	public boolean isFirstShowSpeakStepNoticeDialog() {
		// Returns false until something stores a value.
		return SharedPreferencesUtils.getBoolean(KEY_SPEAK_STEP_NOTICE, false);
	}

	public void setFirstShowSpeakStepNoticeDialog(boolean first) {
		SharedPreferencesUtils.putBoolean(KEY_SPEAK_STEP_NOTICE, first);
	}

	/**
	 * 读取课程进度; null when nothing was saved for this scene and lesson.
	 */
	public HDLessonInfoModel loadLessonDetail(long sceneId, String lessonId) {
		// A null read, an empty read and malformed JSON all return null, so a caller cannot tell
		// missing progress from an unreadable file.
		String json = FileUtils.readFile(new File(AppEnvironment.getLessonDataPath(sceneId, lessonId)));
		if (json == null || json.length() == 0) {
			return null;
		}
		try {
			return GsonHelper.getGson().fromJson(json, HDLessonInfoModel.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 保存课程进度
	 */
	public void saveLessonDetail(long sceneId, HDLessonInfoModel lesson) {
		if (lesson == null) return;
		// The path comes from sceneId and lesson.lessonId, so a later loadLessonDetail with the
		// same pair reads this file.
		FileUtils.writeFile(new File(AppEnvironment.getLessonDataPath(sceneId, lesson.lessonId)), GsonHelper.toJson(lesson));
	}

	/**
	 * Saves the lesson being studied under the current scene.
	 */
	public void saveCacheData() {
		// Nothing is written unless both a scene and a lesson are set; the scene supplies the
		// sceneId used in the path.
		if (curScene != null && curLessonDetail != null) {
			saveLessonDetail(curScene.sceneId, curLessonDetail);
		}
	}

	/**
	 * Records the latest score colour of a spoken word in the current lesson.
	 */
	public void addWordVoice(String word, HDCaptionModel.ScoreColor level) {
		if (curLessonDetail == null || word == null) return;
		// A linear search by word: an existing entry only has its level replaced, so each word
		// appears once and keeps its first position. wordVoiceStats is iterated without a null
		// check, so it must be non-null.
		for (WordVoiceStat stat : curLessonDetail.wordVoiceStats) {
			if (word.equals(stat.word)) {
				stat.level = level;
				return;
			}
		}
		WordVoiceStat stat = new WordVoiceStat();
		stat.word = word;
		stat.level = level;
		curLessonDetail.wordVoiceStats.add(stat);
	}

	/**
	 * 单词发音记录
	 */
	public static class WordVoiceStat {
		public String word;
		public HDCaptionModel.ScoreColor level;
	}
}
