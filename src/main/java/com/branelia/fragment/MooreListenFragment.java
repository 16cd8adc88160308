/*
 * Drives a music player screen bound to MooerService: play, previous, next, play mode and sleep
 * mode buttons, a seek bar, and an expandable list of song groups. The view starts and binds the
 * service, restores the saved modes and draws the controls, then the group list loads in a
 * background task when the page first becomes visible with no data. Song updates arrive through a
 * SongObserver and call updateSongInfo. List picks call onSongChanged, which marks the song, hands
 * the whole songs list to the service and starts playback. Button clicks do nothing until service
 * is set, and each change of mode is saved to MooerCacheManager.
 */
package com.branelia.fragment;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.event.SongObserver;
import com.branelia.manager.MooerCacheManager;
import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerListenModel;
import com.branelia.network.model.MooerListenMusicModel;
import com.branelia.service.MooerService;
import com.branelia.widget.NetErrorView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class MooreListenFragment extends BaseFragment implements View.OnClickListener {


    @ResId(R.id.title)
    private TextView titleText;
    @ResId(R.id.duration)
    private TextView durationText;
    @ResId(R.id.pre)
    private ImageView prevButton;
    @ResId(R.id.play)
    private ImageView playButton;
    @ResId(R.id.next)
    private ImageView nextButton;
    @ResId(R.id.seekbar)
    private SeekBar seekBar;
    @ResId(R.id.play_mode)
    private ImageView playModeView;
    @ResId(R.id.sleep_mode)
    private ImageView sleepModeView;
    @ResId(R.id.listen_layout)
    private LinearLayout listenLayout;
    @ResId(R.id.net_error_view)
    private NetErrorView netErrorView;

    @ResId(R.id.exp_lv)
    ExpandableListView expListView;

    MooreListenExpandableAdapter adapter;

    /**
     * Stays null until assigned; onClick and onSongChanged skip every service call while it is
     * null.
     */
    MooerService service;
    private int playMode;
    private int sleepMode;

    /**
     * True only while the last update carried a MooerListenMusicModel; it picks the play or pause
     * icon.
     */
    boolean playing;
    int currentIndex;
    private ListenListLoadTask loadTask;
    /**
     * The selected song; findCurrentGroupIndex swaps it for the matching instance held in
     * listenModels.
     */
    MooerListenMusicModel currentModel = null;
    ArrayList<MooerListenMusicModel> songs = new ArrayList<>();
    /**
     * Group that is expanded on the first selection; 0 unless changed.
     */
    int groupIndex = 0;
    ArrayList<MooerListenModel> listenModels = new ArrayList<>();


    public static MooreListenFragment newInstance() {
        return new MooreListenFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_moore_listen, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);
        addAutoUnregisterObserver(observer);
        initListeners();
        // The modes are read back from the values onClick stores, and their icons drawn.
        playMode = MooerCacheManager.getInstance().getPlayMode();
        sleepMode = MooerCacheManager.getInstance().getSleepMode();
        updatePlayControls();
        Intent intent = new Intent(getActivity(), MooerService.class);
        // Starting the service before binding keeps it running after the fragment unbinds.
        getActivity().startService(intent);
        getActivity().bindService(intent, connection, Service.BIND_AUTO_CREATE);
    }


    private SongObserver observer = new SongModelListener(this);


    /**
     * Any update that is not a MooerListenMusicModel, null included, counts as stopped. The
     * controls are only redrawn when the playing state flips, not on every progress update.
     */
    final void updateSongInfo(MooerBaseSongModel song) {
        boolean oldState = playing;
        if (song != null && song instanceof MooerListenMusicModel) {
            if (!playing) {
                playing = true;
                if (oldState != playing) {
                    updatePlayControls();
                }
            }
            MooerListenMusicModel listenModel = (MooerListenMusicModel) song;
            titleText.setText(listenModel.title);
            if (listenModel.durationMs > 0) {
                durationText.setText(listenModel.getLeftTime());
                // durationMs > 0 guards the division; at 30000 ms of 120000 ms the bar shows
                // 30000*100/120000 = 25.
                seekBar.setProgress(listenModel.curPos * 100 / listenModel.durationMs);
            } else {
                durationText.setText("");
            }
        } else {
            playing = false;
            if (oldState != playing) {
                updatePlayControls();
            }
        }
    }

    /**
     * The song is marked in the list even without the service; playback starts only once service
     * is set.
     */
    final void onSongChanged(MooerListenMusicModel song) {
        selectSong(song);
        if (service != null) {
            playSelected();
            try {
                service.playCurrentAsync();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * true shows the error view in place of the player layout; false does the reverse.
     */
    final void showContent(boolean hasNull) {
        listenLayout.setVisibility(hasNull ? View.GONE : View.VISIBLE);
        netErrorView.setVisibility(hasNull ? View.VISIBLE : View.GONE);
    }


    private void initListeners() {
        playButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        playModeView.setOnClickListener(this);
        sleepModeView.setOnClickListener(this);
        netErrorView.setRefreshButtonClickListener(new MooreListenPlayClickListener(this));
        seekBar.setOnSeekBarChangeListener(new MooreListenSeekBarListener(this));
        adapter = new MooreListenExpandableAdapter(this,getActivity());
        expListView.setAdapter(adapter);
        expListView.setOnGroupExpandListener(new MooreListenGroupExpandListener(this));
    }

    /**
     * The first selection expands the stored groupIndex. A different song makes
     * findCurrentGroupIndex search for its group. Picking the same instance again only refreshes
     * the list and the title.
     */
    final void selectSong(MooerListenMusicModel newSong){
        if (currentModel == null) {
            currentModel = newSong;
            expListView.expandGroup(groupIndex);
        } else if (currentModel != newSong) {
            currentModel = newSong;
            // This local hides the field, so the stored groupIndex keeps its old value.
            int groupIndex = findCurrentGroupIndex();
            expListView.expandGroup(groupIndex);
        }
        adapter.notifyDataSetChanged();
        titleText.setText(currentModel.title);
    }

    /**
     * Stops playback, replaces the service's list with all of songs, and points the service at the
     * selected song's position.
     */
    private void playSelected() {
        try {
            service.stopPlayer();
            service.setSongs(1, songs);
            currentIndex = 0;
            if (currentModel != null) {
                currentIndex = songs.indexOf(currentModel);
            }
            // indexOf gives -1 when currentModel is not in songs, so playback falls back to the
            // first song.
            if (currentIndex < 0) {
                currentIndex = 0;
            }
            // songs must not be empty here, or get(0) throws IndexOutOfBoundsException.
            currentModel = songs.get(currentIndex);
            service.setCurIndex(currentIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void updatePlayControls() {
        // playMode 0, 1 and any other value each pick their own icon; sleepMode 0 and any non-zero
        // value pick two.
        playModeView.setImageResource(playMode == 0 ? R.drawable.mooer_mode_list : playMode == 1 ? R.drawable.mooer_mode_random : R.drawable
                .mooer_model_single);
        sleepModeView.setImageResource(sleepMode == 0 ? R.drawable.mooer_sleepmode_close : R.drawable.mooer_sleepmode_open);
        playButton.setImageResource(playing ? R.drawable.mooer_pause : R.drawable.mooer_play);
        // The adapter is refreshed only while the fragment is attached and the adapter exists.
        if (adapter != null && getActivity() != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Scans the groups in order and returns the first whose items hold a song isSame as
     * currentModel, also storing that list instance in currentModel; -1 if nothing matches or
     * currentModel is null.
     */
    private int findCurrentGroupIndex() {
        for (int ii = 0; ii < listenModels.size(); ii++) {
            MooerListenModel model = listenModels.get(ii);
            for (MooerListenMusicModel i : model.items) {
                if (currentModel != null && currentModel.isSame(i)) {
                    currentModel = i;
                    return ii;
                }
            }
        }
        return -1;
    }

    /**
     * The previous task is cancelled first, so at most one load from this fragment runs at a time.
     */
    final void loadListenData() {
        getParentActivity().cancelTask(loadTask);
        showLoading(true);
        loadTask = new ListenListLoadTask(this);
        loadTask.execute();
    }

    boolean bound = false;
    private ServiceConnection connection = new MooreListenServiceConnection(this);
    /**
     * Passes the percentage straight to the service; service must be set, or this throws a
     * NullPointerException.
     */
    public void playItem(int percent){
        try {
            service.seekToPercent(percent);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (service == null) {
            return;
        }
        try {
            if (v == playButton) {
                // playSelected stops the player and reloads the list before each of these buttons
                // acts, so previous and next step from the selected song.
                playSelected();
                // playing still holds the state from before the click.
                if (playing) {//点击按钮之前仍是播放，时暂停
                    service.stopPlayer();
                } else {//点击按钮之前仍是暂停，时播放
                    service.playCurrentAsync();
                }
            } else if (v == prevButton) {
                playSelected();
                service.previous();
            } else if (v == nextButton) {
                playSelected();
                service.next();
            } else if (v == playModeView) {
                // Cycles 0 to 1 to 2 and back to 0; the icon is redrawn before the service and the
                // cache get the new value.
                playMode = playMode == 2 ? 0 : playMode + 1;
                updatePlayControls();
                service.setPlayMode(playMode);
                MooerCacheManager.getInstance().setPlayMode(playMode);
            } else if (v == sleepModeView) {
                // Toggles between 0 and 1, and shows a different message for each state.
                if (sleepMode == 0) {
                    sleepMode = 1;
                    showToast(R.string.app_str1070);
                }else {
                    sleepMode = 0;
                    showToast(R.string.app_str1069);
                }
                service.setSleepMode(sleepMode);
                MooerCacheManager.getInstance().setSleepMode(sleepMode);
                updatePlayControls();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // Unbinding a connection that is not bound throws IllegalArgumentException, hence the
        // bound check.
        if(connection != null && bound) {
            getActivity().unbindService(connection);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The load task is cancelled when the views go away, so it does not finish into a view
        // that no longer exists.
        getParentActivity().cancelTask(loadTask);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The groups load on the first visible moment while the list is empty; later visits reuse
        // the data already held.
        if(isVisibleToUser && listenModels.size() == 0){
            loadListenData();
        }

    }
}
