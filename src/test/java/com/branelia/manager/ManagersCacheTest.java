/*
 * Tests the app's cache managers through their singletons by storing a value and then reading it
 * back under the same key and under one that was never stored. Lesson progress, word stats,
 * scenes, song history and sheets are written through the managers' own setters. The novice-guide
 * flag is also checked straight in SharedPreferencesUtils, so its key is part of what is pinned
 * down. The sheet and word-audio tests also depend on CachePathUtils.getDatFileName, which maps a
 * remote URL to a local file under a cache directory.
 */
package com.branelia.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.branelia.AppEnvironment;
import com.branelia.BraneliaApp;
import com.branelia.cache.CachePathUtils;
import com.branelia.db.WordDbManager;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.MooerSheetModel;
import com.branelia.network.model.MooerSongModel;
import com.branelia.network.model.WordModel;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network2.response.MooerSheetInfoRsp;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The caches keep and return what was stored: lesson progress on disk, scenes, song history and
 * sheets in the object database, the novice guide and level position in preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagersCacheTest {

    /**
     * Only the lesson id is set; the progress test fills in the other fields itself.
     */
    private static HDLessonInfoModel lesson(String id) {
        HDLessonInfoModel lesson = new HDLessonInfoModel();
        lesson.lessonId = id;
        return lesson;
    }

    @Test
    public void lessonProgressIsSavedPerSceneAndLessonAndReadBack() {
        HDLessonInfoModel lesson = lesson("L7");
        lesson.title = "t";
        lesson.lastWatchPosition = 42;
        // The scene id is part of the key, so the same lesson id L7 read back under scene 4 gives
        // null.
        LessonCacheManager.getInstance().saveLessonDetail(3, lesson);

        HDLessonInfoModel back = LessonCacheManager.getInstance().loadLessonDetail(3, "L7");
        assertEquals("t", back.title);
        assertEquals(42, back.lastWatchPosition);
        assertNull(LessonCacheManager.getInstance().loadLessonDetail(4, "L7"));
    }

    @Test
    public void aSpokenWordKeepsOneStatWithItsLatestColour() {
        HDLessonInfoModel lesson = lesson("L8");
        // addWordVoice writes into the current lesson, so one must be set first; the stats are
        // then read straight off this same object.
        LessonCacheManager.getInstance().setCurLessonDetail(lesson);
        LessonCacheManager.getInstance().addWordVoice("cat", HDCaptionModel.ScoreColor.RED);
        LessonCacheManager.getInstance().addWordVoice("dog", HDCaptionModel.ScoreColor.GREEN);
        // With calls cat, dog, cat, the list stays at two entries, cat keeps index 0 and its level
        // moves from RED to GREEN.
        LessonCacheManager.getInstance().addWordVoice("cat", HDCaptionModel.ScoreColor.GREEN);

        assertEquals(2, lesson.wordVoiceStats.size());
        assertEquals("cat", lesson.wordVoiceStats.get(0).word);
        assertEquals(HDCaptionModel.ScoreColor.GREEN, lesson.wordVoiceStats.get(0).level);
    }

    @Test
    public void noviceGuideStateIsKeptInPreferences() {
        NoviceGuideManager.getInstance().setNoviceGuide(true);
        assertTrue(SharedPreferencesUtils.getBoolean("novice_guide", false));
        assertTrue(NoviceGuideManager.getInstance().isNoviceGuide());
        NoviceGuideManager.getInstance().setNoviceGuide(false);
        assertFalse(NoviceGuideManager.getInstance().isNoviceGuide());
    }

    @Test
    public void levelPositionIsFirstUntilATypeIsChosen() {
        // Checked before any type id is set; once setCurTypeid runs, isFirst turns false.
        assertTrue(LevelCacheManager.getInstance().isFirst());
        LevelCacheManager.getInstance().setCurTypeid("2");
        LevelCacheManager.getInstance().setLevelIdByTypeId("2", "lv-b");
        // Levels are kept per type: setting type 1 after type 2 leaves 2's level alone, and the
        // current type stays 2 because only setCurTypeid changes it.
        LevelCacheManager.getInstance().setLevelIdByTypeId("1", "lv-a");

        assertFalse(LevelCacheManager.getInstance().isFirst());
        assertEquals("2", LevelCacheManager.getInstance().getCurTypeId());
        assertEquals("lv-b", LevelCacheManager.getInstance().getLevelIdByTypeId("2"));
        assertEquals("lv-a", LevelCacheManager.getInstance().getLevelIdByTypeId("1"));
    }

    @Test
    public void aCachedSceneIsReturnedByItsId() {
        // Parsed with the app's Gson, so the JSON names sceneid and title map onto the model as a
        // server answer would.
        HDSceneInfoResponse response = GsonHelper.getGson().fromJson(
                "{\"sceneinfo\":{\"sceneid\":15,\"title\":\"Frog\"}}", HDSceneInfoResponse.class);
        SceneCacheManager.getInstance().cacheSceneInfo(response);

        assertEquals("Frog", SceneCacheManager.getInstance().getSceneInfo(15).getSceneInfoModel().title);
        // Only id 15 was cached, so id 16 gives null.
        assertNull(SceneCacheManager.getInstance().getSceneInfo(16));
    }

    @Test
    public void theLatestSongGoesFirstInTheHistoryOnce() {
        MooerSongModel a = new MooerSongModel();
        a.songId = "a";
        MooerSongModel b = new MooerSongModel();
        b.songId = "b";
        MooerCacheManager.getInstance().setLatestSong(a);
        MooerCacheManager.getInstance().setLatestSong(b);
        // For the order a, b, a, adding a again moves it to the front without a second copy,
        // giving [a, b].
        MooerCacheManager.getInstance().setLatestSong(a);

        ArrayList<MooerSongModel> list = MooerCacheManager.getInstance().getHistorySongList().list;
        assertEquals(2, list.size());
        assertEquals("a", list.get(0).songId);
        assertEquals("b", list.get(1).songId);

        MooerCacheManager.getInstance().clearHistorySongList();
        // Clearing leaves no history object at all, so the getter returns null rather than an
        // empty list.
        assertNull(MooerCacheManager.getInstance().getHistorySongList());
    }

    @Test
    public void aSheetIsCachedOnlyWhenEverySongFileIsOnDisk() throws Exception {
        MooerSheetInfoRsp rsp = GsonHelper.getGson().fromJson(
                "{\"data\":{\"sheetid\":\"s1\",\"songlist\":[{\"songid\":\"1\",\"filepath\":\"http://h/1.mp3\"}]}}",
                MooerSheetInfoRsp.class);
        // The song list is stored, but its mp3 is not on disk yet, so the sheet does not count as
        // cached.
        MooerCacheManager.getInstance().cacheSheetSongList("s1", rsp);
        assertFalse(MooerCacheManager.getInstance().isSheetCached("s1"));

        // The expected local file comes from the songs directory and the song's remote URL; one
        // written byte there is enough for the sheet to count as cached.
        String path = CachePathUtils.getDatFileName(AppEnvironment.getSongsDir(), rsp.getSonglist().get(0).filePath);
        FileOutputStream out = new FileOutputStream(new File(path));
        out.write(1);
        out.close();
        assertTrue(MooerCacheManager.getInstance().isSheetCached("s1"));
        assertFalse(MooerCacheManager.getInstance().isSheetCached("s2"));
    }

    @Test
    public void aWordsAudioUrlComesFromTheWordStore() {
        // The word goes in through WordDbManager and the connection is closed before
        // WordMp3CacheManager looks up the URL by the word's key.
        WordDbManager db = new WordDbManager(BraneliaApp.getInstance());
        WordModel word = new WordModel();
        word.key = "apple";
        word.info = "apple";
        word.volume = "http://h/apple.mp3";
        db.storeWordInfo(word);
        db.closeDB();

        assertEquals("http://h/apple.mp3", WordMp3CacheManager.getInstance().getUrl("apple"));
        assertNull(WordMp3CacheManager.getInstance().getUrl("pear"));
        // The local path is the same getDatFileName mapping, applied under the word mp3 directory.
        assertEquals(CachePathUtils.getDatFileName(AppEnvironment.getWordMp3Dir(), "http://h/apple.mp3"),
                WordMp3CacheManager.getInstance().getLocalPath("http://h/apple.mp3"));
    }
}
