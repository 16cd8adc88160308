/*
 * Plays a list of songs with MediaPlayer and tells SongObserver listeners about state and
 * progress. Callers replace the list or the index, then start playback on a PlaySongThread or
 * PlayIndexThread. These call the synchronized playSong, which queues the song for caching, swaps
 * in a fresh player, prefers a cached copy in the songs directory over the song's own path, and
 * resumes from the song's saved position. The main-thread handler drives the one-second
 * ProgressTask, the five-minute VolumeFadeTask for sleep mode, and the prepared notice. Completion
 * and error listeners are built per song and decide what plays next by playMode.
 */
package com.branelia.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.branelia.AppEnvironment;
import com.branelia.cache.CachePathUtils;
import com.branelia.event.NotifyManager;
import com.branelia.event.SongObserver;
import com.branelia.manager.DownloadFileManager;
import com.branelia.manager.MooerCacheManager;
import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerSongModel;
import com.branelia.util.FileUtils;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Random;

public class MooerService extends Service {

    // 待播放的歌曲列表
    ArrayList<MooerBaseSongModel> songs = new ArrayList<MooerBaseSongModel>();

    // 当前歌曲的索引
    int curIndex;

    // 当前是否正在播放
    boolean playing = false;

    /**
     * Replaced on every playSong and set to null on release, so callers check it for null before
     * use.
     */
    MediaPlayer mediaPlayer;

    // 当前睡眠模式
    private int sleepMode = 0;

    // 当前播放模式
    PlayMode playMode = PlayMode.List;

    // Whether the current list was played for the TV (isCurSongTv)
    private boolean curSongTv = false;

    /**
     * Fetched in onCreate; VolumeFadeTask reads and lowers the music stream through it.
     */
    AudioManager audioManager;
    /**
     * Last volume set by VolumeFadeTask, which shares it through package access.
     */
    int streamVolume;
    /**
     * Built during construction on the main thread, so progress updates, volume fades and the
     * prepared notice all run there, while the player itself is prepared on the play threads.
     */
    Handler handler = new Handler();
    private IBinder binder = new MooerBinder(this);

    // 设置音量渐小渐变
    Runnable volumeTask = new VolumeFadeTask(this);

    // 音乐播放进度
    Runnable progressTask = new ProgressTask(this);


    /**
     * Starts the service with command 3, which handleCommand turns into a pause, so callers can
     * pause playback without binding.
     */
    public static void start3(Context context) {
        Intent intent = new Intent(context, MooerService.class);
        intent.putExtra("extra0", 3);
        context.startService(intent);
    }


    private void handleCommand(Intent intent) {
        if (intent != null) {
            // An intent without the extra reads as 0, which does nothing; only 3 pauses.
            int cmd = intent.getIntExtra("extra0", 0);
            GyLog.d("MooerService", "onCommand:" + cmd);

            if (cmd == 3) {
                pausePlayer();
            }
        }
    }

    private void downloadSong(MooerBaseSongModel song) {

        // 缓存所有已播放的歌曲
        String songDir = AppEnvironment.getSongsDir();

        // Each played song is queued for download into the same songs directory that playSong
        // checks for a cached copy.
        DownloadFileManager.getInstance().addTask(songDir, song.filePath);
    }

    /**
     * 释放播放器资源
     */
    void releasePlayer(boolean async) {

        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set to null even when release threw, so the next playSong always starts from a new
            // player.
            mediaPlayer = null;
        }

        NotifyManager.notifyObservers(SongObserver.class, null);
        playing = false;

    }

    /**
     * Synchronized so two play threads cannot interleave releasing and creating the player;
     * prepare blocks the calling thread until the source is ready.
     */
    synchronized void playSong(MooerBaseSongModel curSong) {

        if (curSong == null) {
            return;
        }

        if (curSong instanceof MooerSongModel) {
            // Only full MooerSongModel songs are recorded as the latest song.
            MooerCacheManager.getInstance().setLatestSong(((MooerSongModel) curSong));
        }

        downloadSong(curSong);

        // Releasing first tells observers with the null stop notice before the new song starts.
        releasePlayer(false);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new SongCompletionListener(this, curSong));

        mediaPlayer.setOnErrorListener(new SongErrorListener(this, curSong));

        try {

            String filePath = curSong.filePath;

            String datFileName = CachePathUtils.getDatFileName(AppEnvironment.getSongsDir(), filePath);
            // A cached file in the songs directory takes the place of the song's own path, so once
            // a download is there, replays read the local file.
            if (FileUtils.fileExists(datFileName)) {
                filePath = datFileName;
            }

            GyLog.d("MooerService", "playSong:" + curSong.filePath + " " + filePath);

            // Set before prepare so the catch below can reset it; the completion listener only
            // advances while this is true.
            playing = true;
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            // Resumes at the song's saved position in ms; the listeners reset it to 0 on
            // completion or error, so the next play starts from the beginning.
            mediaPlayer.seekTo(curSong.curPos);
            mediaPlayer.start();
            scheduleProgressUpdate();
            // Told on the main thread, where the observers' screens live.
            final MooerBaseSongModel startedSong = curSong;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifySongPrepared(startedSong);
                }
            });

        } catch (Exception e) {
            // A failed source or prepare leaves no player, playing false, and observers told with
            // the null stop notice.
            playing = false;
            releasePlayer(true);
            e.printStackTrace();
        }
    }

    private void enableVolumeFade(boolean enable) {

        if (enable) {
            // Sleep mode first lowers the volume after five minutes (300000 ms); VolumeFadeTask
            // then repeats every five minutes.
            handler.postDelayed(volumeTask, 300000); // 5分钟后执行
        } else {
            handler.removeCallbacks(volumeTask);
        }
    }

    private void seekPercent(int percent) {

        if (mediaPlayer != null) {
            // Percent of the duration in ms, e.g. 25% of 200000 ms seeks to 50000 ms.
            int seekTo = mediaPlayer.getDuration() * percent / 100;
            mediaPlayer.seekTo(seekTo);
        }
    }

    final void playPrevious() {

        if (songs.size() == 0) {
            return;
        }

        // In Random mode both previous and next pick a random song, so stepping back does not
        // return to the song played before.
        if (playMode == PlayMode.Random) {
            playRandom();
        } else {
            if (curIndex > 0) {
                curIndex--;
            } else {
                // Wraps from the first song to the last.
                curIndex = songs.size() - 1;
            }
            playSong(getCurSong());
        }
    }

    final void playNext() {

        if (songs.size() == 0) {
            return;
        }

        if (playMode == PlayMode.Random) {
            playRandom();
        } else {
            if (curIndex < songs.size() - 1) {
                curIndex++;
            } else {
                // Wraps from the last song to the first.
                curIndex = 0;
            }
            playSong(getCurSong());
        }
    }

    private void playRandom() {

        if (songs.size() == 0) {
            return;
        }

        Random randomInstance = new Random();
        int next = randomInstance.nextInt(songs.size());
        // Never repeats the current index when the list has more than one song. For example, with
        // 5 songs, curIndex 2 and a draw of 2, it moves to 3, and a draw of 4 from index 4 wraps
        // to 0. With one song it replays index 0.
        curIndex = next == curIndex ? ((curIndex + 1) % songs.size()) : next;
        playSong(getCurSong());
    }

    /**
     * Pauses rather than releases, so the player keeps its position; clearing playing makes
     * isPlaying false and stops the completion listener from advancing.
     */
    private void pausePlayer() {

        if (mediaPlayer != null) {
            try {
                mediaPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        NotifyManager.notifyObservers(SongObserver.class, null);
        playing = false;
    }

    /**
     * Asks the player itself rather than the playing flag; an exception from the player counts as
     * not playing.
     */
    final boolean isMediaPlaying2() {
        boolean result = false;
        if (mediaPlayer != null) {
            try {
                result = mediaPlayer.isPlaying();
            } catch (Exception e) {
                e.printStackTrace();
                GyLog.e("MooerService", "isMediaPlaying() error:" + e.toString());
            }
        }
        return result;
    }

    /**
     * Tells the SongObservers that song is ready and playing. Only MooerSongModel songs are told.
     */
    void notifySongPrepared(MooerBaseSongModel song) {
        if (song instanceof MooerSongModel) {
            for (SongObserver observer : NotifyManager.getObservers(SongObserver.class)) {
                observer.prepared((MooerSongModel) song);
            }
        }
    }

    /**
     * Tells the SongObservers that song played to its end. Only MooerSongModel songs are told.
     */
    void notifySongEnd(MooerBaseSongModel song) {
        if (song instanceof MooerSongModel) {
            for (SongObserver observer : NotifyManager.getObservers(SongObserver.class)) {
                observer.end((MooerSongModel) song);
            }
        }
    }

    private void scheduleProgressUpdate() {
        // Removing first keeps a single progress chain running when playSong is called again while
        // one is still pending.
        handler.removeCallbacks(progressTask);
        handler.postDelayed(progressTask, 100);
    }

    //--------------------------- public methods ----------------------------------------------------------------------//

    public int getCurIndex() {
        return curIndex;
    }

    public void setCurIndex(int curIndex) throws RemoteException {
        this.curIndex = curIndex;
    }

    public void setSongs(int curIndex, ArrayList<? extends MooerBaseSongModel> bookSongs) throws RemoteException {

        // A null list leaves the current list untouched. A new list clears the TV mark, and the
        // curIndex field stays as it was.
        if (bookSongs != null) {
            songs.clear();
            songs.addAll(bookSongs);
            curSongTv = false;
        }
    }

    /**
     * Replaces the list with songList and plays songList[index] off the caller's thread, once: as
     * the song screens' other service connections set it (mode 3), the player stops after the
     * song and says so to the BooleanObserver2s. isTv marks the songs as the TV's (isCurSongTv).
     * fromList (opened from a song list) changes nothing in how they play.
     */
    public void playMooerSongListAsync(ArrayList<? extends MooerBaseSongModel> songList, int index, boolean isTv, boolean fromList) {
        // songList must not be null, since addAll throws on null.
        songs.clear();
        songs.addAll(songList);
        curSongTv = isTv;
        curIndex = index;
        playMode = PlayMode.SingleOne;
        new PlaySongThread(this).start();
    }

    /**
     * Plays the song after the current one in the list off the caller's thread. Returns false,
     * and changes nothing, when the current song is the last one.
     */
    public boolean playNextRecommendSongAsync() {
        // E.g. with 5 songs and curIndex 4, 5 >= 5, so it returns false.
        if (curIndex + 1 >= songs.size()) {
            return false;
        }
        new PlayIndexThread(this, curIndex + 1).start();
        return true;
    }

    /**
     * True while the current song is one of a list played for the TV.
     */
    public boolean isCurSongTv() {
        // False with an empty list even when the TV mark is set.
        return curSongTv && getCurSong() != null;
    }

    /**
     * Captions of the songs are shown in Chinese from now on, on every screen that shows them
     * (the "language_ch" setting they read).
     */
    public void setCaptionLanguageToCN() {
        SharedPreferencesUtils.putBoolean("language_ch", true);
    }

    /**
     * 异步检测是否已缓存->启动播放
     */
    public void playCurrentAsync() throws RemoteException {
        new PlaySongThread(this).start();
    }

    public void setPlayMode(int playMode) throws RemoteException {
        // Taken as an ordinal of PlayMode: 0 List, 1 Random, 2 Single, 3 SingleOne; any other
        // value throws ArrayIndexOutOfBoundsException.
        this.playMode = PlayMode.values()[playMode];
    }

    public void setSleepMode(int sleepMode) throws RemoteException {
        this.sleepMode = sleepMode;
        // Only mode 1 schedules the fade; any other value cancels a pending one.
        enableVolumeFade(this.sleepMode == 1);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stopPlayer() {
        // Locks on the service so the release cannot run in the middle of playSong on another
        // thread.
        synchronized (this) {
            releasePlayer(true);
        }
    }

    public void pause() throws RemoteException {
        pausePlayer();
    }

    public void playIndex(int index) throws RemoteException {
        // The index is not range-checked here; getCurSong resets an index past the end to 0.
        new PlayIndexThread(this, index).start();
    }

    public void previous() throws RemoteException {
        playPrevious();
    }

    public void seekToPercent(int seekPercent) throws RemoteException {
        seekPercent(seekPercent);
    }

    public void next() throws RemoteException {
        playNext();
    }

    public void seekTo(int curPos) throws RemoteException {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(curPos);
        }
    }

    public MooerBaseSongModel getCurSong() {

        if (songs.size() == 0) {
            return null;
        }
        // An index at or past the end falls back to the first song and is saved, e.g. index 7 in a
        // list of 5 becomes 0.
        if (curIndex >= songs.size()) {
            curIndex = 0;
        }
        return songs.get(curIndex);
    }

    public void playCurrentSong() {
        playSong(getCurSong());
    }

    //--------------------------- overrides ------------------------------------------------------------------------//

    @Override
    public IBinder onBind(Intent intent) {
        GyLog.d("MooerService", "onBind():" + this);
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GyLog.d("MooerService", "onCreate()");

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onDestroy() {
        GyLog.d("MooerService", "onDestroy()");
        // Releasing also tells observers that playback stopped; ProgressTask stops reposting once
        // no player is left.
        releasePlayer(true);
        handler.removeCallbacks(volumeTask);
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        GyLog.d("MooerService", "onRebind()");
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        GyLog.d("MooerService", "onStartCommand()");
        handleCommand(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        GyLog.d("MooerService", "onUnbind()");
        return super.onUnbind(intent);
    }
}
