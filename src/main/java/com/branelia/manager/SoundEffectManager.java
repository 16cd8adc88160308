package com.branelia.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.branelia.util.RandomUtils;
import com.cyrerex.lib.utils.GyLog;

/**
 * Short sound effects, kept loaded in one SoundPool. Each effect id has a raw resource named
 * "sound_" + id (e.g. 1007 plays res/raw/sound_1007): 1001-1009 speaking and answer feedback,
 * 1010-1026 the game-finish tunes, 1100-1120 game screens, 3000-3008 clicks and unlocks.
 */
public class SoundEffectManager {

    private static final int[] EFFECT_IDS = {
            1001, 1002, 1005, 1007, 1008, 1009,
            1010, 1011, 1012, 1013, 1014, 1015, 1016, 1017, 1018, 1019, 1020, 1021, 1022, 1023,
            1024, 1025, 1026,
            1100, 1118, 1119, 1120,
            3000, 3002, 3005, 3006, 3007, 3008 };

    /** First of the GAME_FINISH_COUNT game-finish tunes. */
    private static final int GAME_FINISH_FIRST = 1010;
    private static final int GAME_FINISH_COUNT = 17;

    private static SoundEffectManager instance;

    private SoundPool soundPool;
    /** effect id -> SoundPool sample id */
    private final SparseIntArray samples = new SparseIntArray();

    private SoundEffectManager() {
    }

    public static synchronized SoundEffectManager getInstance() {
        if (instance == null) {
            instance = new SoundEffectManager();
        }
        return instance;
    }

    /**
     * Loads every effect that has a raw resource; a second call does nothing.
     */
    public void init(Context context) {
        if (soundPool != null) {
            return;
        }
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        for (int effectId : EFFECT_IDS) {
            int resId = context.getResources().getIdentifier("sound_" + effectId, "raw", context.getPackageName());
            if (resId != 0) {
                samples.put(effectId, soundPool.load(context, resId, 1));
            } else {
                GyLog.e("SoundEffectManager", "no raw sound_" + effectId);
            }
        }
    }

    /**
     * Plays one effect; an unknown id, or a call before init, plays nothing.
     */
    public void playSound(int effectId) {
        int sample = samples.get(effectId);
        if (soundPool == null || sample == 0) {
            return;
        }
        soundPool.play(sample, 1f, 1f, 1, 0, 1f);
    }

    public static int getRandomGameFinishMusicId() {
        return GAME_FINISH_FIRST + RandomUtils.randomInt(GAME_FINISH_COUNT);
    }
}
