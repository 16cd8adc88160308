/*
 * Shows a grid of radio stations and a player bar for the selected station, with playback driven
 * through a bound MooerService. On view creation it injects views, restores the last station from
 * MooerCacheManager, requests the station list, and starts and binds the service. The callback and
 * listener objects are each built with this fragment and reach back through its package-private
 * methods such as setCurrentRadio, setErrorVisible and updatePlayback. The selected station's
 * tracks go to the service lazily, on the first button press after each resume, as tracked by
 * serviceBound. The current track index is written back to the cache, so a station that is chosen
 * again resumes from its saved track.
 */
package com.branelia.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.event.SongObserver;
import com.branelia.manager.MooerCacheManager;
import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerRadioModel;
import com.branelia.network.model.MooerRadioMusicModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.service.MooerService;
import com.branelia.widget.NetErrorView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class MooreRadioFragment extends BaseFragment implements View.OnClickListener {

    // ==================== Views ====================
    @ResId(R.id.radio_layout)
    private LinearLayout radioLayout;

    @ResId(R.id.net_error_view)
    private NetErrorView netErrorView;

    @ResId(R.id.title1)
    private TextView title1;

    @ResId(R.id.title2)
    private TextView title2;

    @ResId(R.id.duration)
    private TextView durationView;

    @ResId(R.id.seekbar)
    private SeekBar seekBar;

    @ResId(R.id.pre)
    private ImageView preButton;

    @ResId(R.id.play)
    private ImageView playButton;

    @ResId(R.id.next)
    private ImageView nextButton;

    @ResId(R.id.gridview)
    private GridView gridView;

    private RadioListAdapter adapter;

    // ==================== Data ====================
    ArrayList<MooerRadioModel> radioList = new ArrayList<MooerRadioModel>();

    /**
     * Station being shown. It is restored from the cache in initViews and replaced through
     * setCurrentRadio, and its currentIndex is the track position kept in step with the service.
     */
    MooerRadioModel currentRadio;

    // ==================== Service ====================
    MooerService service;

    /**
     * The same object must be passed to bindService in onViewCreated and to unbindService in
     * onDestroyView.
     */
    private ServiceConnection serviceConnection = new RadioServiceConnection(this);

    /**
     * Whether playback counts as active. updatePlayback sets it, and the play button and its icon
     * read it.
     */
    private boolean playing = false;

    private SongObserver eventObserver = new RadioSongChangeListener(this);

    /**
     * True once loadPlaylistToService has pushed the station's tracks to the service. onResume
     * resets it to false, so the next button press pushes them again.
     */
    boolean serviceBound = false;


    public static MooreRadioFragment newInstance() {
        MooreRadioFragment fragment = new MooreRadioFragment();
        return fragment;
    }

    /**
     * Refreshes the player bar for song. A null song clears the track title and time, and any song
     * that is not a MooerRadioMusicModel, null included, marks playback stopped. With forcePlay, a
     * radio track also marks playback active. If the service's index differs from currentRadio's,
     * the index is copied and the station is saved as latest along with its history index. The
     * play icon is redrawn only by updatePlayButton, not here.
     */
    final void updatePlayback(MooerBaseSongModel song, boolean forcePlay) {
        if (song == null) {
            if (currentRadio != null) {
                title1.setText(currentRadio.title);
            }
            title2.setText("");
            durationView.setText("");
        }
        if (song != null && song instanceof MooerRadioMusicModel) {
            if (!playing && forcePlay) {
                playing = true;
            }
            MooerRadioMusicModel music = (MooerRadioMusicModel) song;
            if (currentRadio != null) {
                title1.setText(currentRadio.title);

                if (forcePlay) {
                    try {
                        // Service calls are remote, and any failure here is swallowed, including a
                        // service that is not bound yet. In that case the index is simply left
                        // unsynced.
                        if (currentRadio.currentIndex != service.getCurIndex()) {
                            currentRadio.currentIndex = service.getCurIndex();
                            MooerCacheManager.getInstance().setLatestRadio(currentRadio);
                            MooerCacheManager.getInstance().setHistoryRadioIndex(currentRadio);
                        }
                    } catch (Exception e) {
                    }
                }
            }
            title2.setText(music.title);
            // A zero or negative duration means no length is known, so no remaining time is shown
            // and the seek bar keeps its last value.
            if (music.durationMs > 0) {
                durationView.setText(music.getLeftTime());
                // Progress is a percent of the track: 30000 ms played of 120000 ms gives
                // 30000*100/120000 = 25.
                seekBar.setProgress(music.curPos * 100 / music.durationMs);
            } else {
                durationView.setText("");
            }
        } else {
            playing = false;
        }
    }

    /**
     * Acts only when a different station object is passed. It restores that station's saved track
     * index from the cache history by radioId, redraws the grid, starts loading its tracks and
     * records it as the latest station. Passing the current object again does nothing.
     */
    final void setCurrentRadio(MooerRadioModel radio) {
        if (radio != currentRadio) {
            radio.currentIndex = MooerCacheManager.getInstance().getHistoryRadioIndex(radio.radioId);
            currentRadio = radio;
            adapter.notifyDataSetChanged();
            loadRadioMusic(currentRadio.radioId);
            MooerCacheManager.getInstance().setLatestRadio(currentRadio);
        }
    }

    /**
     * Shows the loading indicator and requests the station's tracks asynchronously.
     * RadioMusicCallback is built with this fragment to receive the result.
     */
    private void loadRadioMusic(String radioId) {
        showLoading(true);
        RetrofitClient
                .getOtherApis()
                .getRadioMusicList_v6(radioId)
                .enqueue(new RadioMusicCallback(this));
    }

    /**
     * Switches between the station content and the network error view, so exactly one of the two
     * is visible.
     */
    final void setErrorVisible(boolean visible) {
        radioLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        netErrorView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the injected views, so it must run after Injector.inject. It reads the last station
     * from the cache before any list arrives and draws the play icon from the current playing
     * flag.
     */
    private void initViews() {
        playButton.setOnClickListener(this);
        preButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        netErrorView.setRefreshButtonClickListener(new RadioRetryClickListener(this));
        seekBar.setOnSeekBarChangeListener(new RadioSeekBarListener(this));
        adapter = new RadioListAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new RadioItemClickListener(this));

        currentRadio = MooerCacheManager.getInstance().getLatestRadio();
        updatePlayButton();
    }

    /**
     * Pushes the playlist only if it has not been pushed since the last resume, so repeated button
     * presses reuse the loaded list.
     */
    final void ensurePlaylistLoaded() {
        if (!serviceBound) {
            loadPlaylistToService();
        }
    }

    /**
     * Stops the player, replaces its song list with the station's items and selects the saved
     * index. Playback restarts inside this method only when the flag was already set; on the first
     * push, the calling code starts playback itself.
     */
    final void loadPlaylistToService() {
        try {
            service.stopPlayer();
            service.setSongs(1, currentRadio.items);
            service.setCurIndex(currentRadio.currentIndex);
            // From ensurePlaylistLoaded this is always false, so onClick decides whether to play.
            if (serviceBound) {
                service.playCurrentAsync();
            }
            serviceBound = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    final void updatePlayButton() {
        playButton.setImageResource(playing ? R.drawable.mooer_pause : R.drawable.mooer_play);
    }

    final void loadRadioList() {
        showLoading(true);
        RetrofitClient
                .getOtherApis()
                .getRadioList_v6()
                .enqueue(new RadioListCallback(this));
    }

    /**
     * Forwards position to the service as a percent seek, on the same percent scale that
     * updatePlayback writes to the seek bar.
     */
    public void playItem(int position) {
        try {
            service.seekToPercent(position);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    // ==================== Click Handlers ====================
    @Override
    public void onClick(View v) {
        // Each button first makes sure the service holds this station's tracks. Play toggles on
        // the playing flag, stopping when playing and otherwise starting the current track. Any
        // failure, such as a service that is not bound yet, is only printed.
        try {
            if (v == playButton) {
                ensurePlaylistLoaded();
                if (playing) {
                    service.stopPlayer();
                } else {
                    service.playCurrentAsync();
                }
            } else if (v == preButton) {
                ensurePlaylistLoaded();
                service.previous();
            } else if (v == nextButton) {
                ensurePlaylistLoaded();
                service.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================== Fragment Lifecycle ====================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moore_radio, null);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the binding made in onViewCreated. Because the service was also started,
        // unbinding alone does not stop it.
        getActivity().unbindService(serviceConnection);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces the next button press to reload the station's tracks into the service.
        serviceBound = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Restores the bar from the saved track only when the index falls inside the item list;
        // for example, 5 items with index 5 is skipped. forcePlay is false here, so the index is
        // not re-saved and playing is not set.
        if (currentRadio != null && currentRadio.items != null
                && currentRadio.items.size() > 0 && currentRadio.items.size() > currentRadio.currentIndex) {
            updatePlayback(currentRadio.items.get(currentRadio.currentIndex), false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before initViews, which uses the views.
        Injector.inject(this, view);
        initViews();
        loadRadioList();

        Intent intent = new Intent(getActivity(), MooerService.class);
        // Starting the service before binding keeps it running after unbindService in
        // onDestroyView.
        getActivity().startService(intent);
        getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        // Passed to addAutoUnregisterObserver, and this fragment never unregisters it itself.
        addAutoUnregisterObserver(eventObserver);
    }

}
