/*
 * Full-screen player for a list of sheet songs passed in the launching intent, with previous,
 * play/pause, next, play-mode and seek controls over MooerService. onCreate reads the songs, start
 * index and title, clamps the index and loads the saved play mode. It then starts and binds the
 * service. The observer and connection classes call refreshSong with the service's current song,
 * which updates the index, the local isPlaying flag, the titles and the progress bar. Button taps
 * go straight to the service, and the mode is also saved through MooerCacheManager.
 */
package com.branelia.library;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.event.SongObserver;
import com.branelia.manager.MooerCacheManager;
import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerSongModel;
import com.branelia.service.MooerService;
import com.branelia.util.TimeFormatUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class MooreListenActvity extends BaseFragmentActivity implements View.OnClickListener {

    @ResId(R.id.back_layout)
    private View backLayout;
    @ResId(R.id.title1)
    private TextView titleText;
    @ResId(R.id.title2)
    private TextView subtitleText;
    @ResId(R.id.duration)
    private TextView durationText;
    @ResId(R.id.seekbar)
    private SeekBar progressBar;
    @ResId(R.id.pre)
    private ImageView prevButton;
    @ResId(R.id.play)
    private ImageView playButton;
    @ResId(R.id.next)
    private ImageView nextButton;
    @ResId(R.id.play_mode)
    private ImageView modeButton;
    @ResId(R.id.listview)
    private ListView listView;
    private ListenSongAdapter adapter;
    /**
     * Holds 0, 1 or 2; updatePlayControls shows the list, random and single icons for these, and
     * onClick cycles through them in that order.
     */
    int playMode;
    MooerService service;
    ArrayList<MooerSongModel> songs;
    int currentIndex;

    private String sheetTitle;

    /**
     * Local view of the playback state, set by refreshSong; onClick uses it to choose between
     * pause and playCurrentAsync.
     */
    boolean isPlaying = false;

    private void initViews() {

        backLayout.setOnClickListener(this);
        playButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        modeButton.setOnClickListener(this);
        // Seeking stays disabled until refreshSong sees a song with a positive duration.
        progressBar.setEnabled(false);
        progressBar.setOnSeekBarChangeListener(new SeekBarListener(MooreListenActvity.this));
        adapter = new ListenSongAdapter(this);
        listView.setAdapter(adapter);
        updatePlayControls();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moore_listen);
        Injector.inject(this);
        songs = (ArrayList<MooerSongModel>) getIntent().getSerializableExtra("extra0");
        currentIndex = getIntent().getIntExtra("extra1", 0);
        sheetTitle = getIntent().getStringExtra("extra2");
        // An out-of-range start index falls back to the first song.
        if (currentIndex < 0 || currentIndex >= songs.size()) {
            currentIndex = 0;
        }
        playMode = MooerCacheManager.getInstance().getPlayMode();
        initViews();
        Intent serviceInent = new Intent(this, MooerService.class);
        startService(serviceInent);
        bindService(serviceInent, serviceConnection, BIND_AUTO_CREATE);
        addAutoUnregisterObserver(songObserver);

    }

    /**
     * A null or non-MooerSongModel song resets the screen to the stopped state and returns early.
     * Otherwise only the first such call flips isPlaying on, so the list and buttons are redrawn
     * only on a change.
     */
    final void refreshSong(MooerBaseSongModel oldSong) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            currentIndex = service.getCurIndex();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (oldSong == null || !(oldSong instanceof MooerSongModel)) {
            isPlaying = false;
            adapter.notifyDataSetChanged();
            updatePlayControls();
            return;
        }
        if (!isPlaying) {
            isPlaying = true;
            adapter.notifyDataSetChanged();
            updatePlayControls();
        }
        MooerSongModel currentSong = (MooerSongModel) oldSong;
        titleText.setText(sheetTitle);
        subtitleText.setText(currentSong.title);
        if (currentSong.durationMs > 0) {
            durationText.setText(TimeFormatUtils.formatHourMinuteSecond(
                    (currentSong.durationMs - currentSong.curPos) / 1000));
            progressBar.setEnabled(true);
            // Percentage played: position 30000 of duration 120000 gives 25.
            int progress = currentSong.curPos * 100 / currentSong.durationMs;
            progressBar.setProgress(progress);

        } else {
            progressBar.setEnabled(false);
            durationText.setText("");
        }

    }

    final void updatePlayControls() {
        int modePic = playMode == 0 ? R.drawable.mooer_mode_list
                : (playMode == 1 ? R.drawable.mooer_mode_random
                : R.drawable.mooer_model_single);
        modeButton.setImageResource(modePic);
        int playStateImg = isPlaying ? R.drawable.mooer_pause : R.drawable.mooer_play;
        playButton.setImageResource(playStateImg);
    }

    /**
     * Forwards the seek bar value to the service unchanged.
     */
    public void seekTo(int progress) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            service.seekTo(progress);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // All branches share one catch-all, so a tap before the service is bound ends in a printed
        // exception rather than a crash.
        try {
            if (v == backLayout) {
                finish();
            } else if (v == playButton) {
                if (isPlaying) {
                    service.pause();
                } else {
                    service.playCurrentAsync();
                }
            } else if (v == prevButton) {
                service.previous();
            } else if (v == nextButton) {
                service.next();
            } else if (v == modeButton) {
                // Cycles 0, 1, 2, then back to 0.
                playMode = playMode == 2 ? 0
                        : playMode + 1;
                updatePlayControls();
                service.setPlayMode(playMode);
                // Persisted so the next launch starts in the same mode.
                MooerCacheManager.getInstance().setPlayMode(playMode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        unbindService(serviceConnection);
        super.onDestroy();
    }

    private ServiceConnection serviceConnection = new ListenServiceConnection(MooreListenActvity.this);

    private SongObserver songObserver = new ListenSongListener(MooreListenActvity.this);

}
