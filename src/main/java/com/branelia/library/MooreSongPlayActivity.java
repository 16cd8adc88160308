/*
 * Plays a list of songs passed through the intent, with a cover page and a captions page in a
 * ViewPager and controls forwarded to the bound MooerService. start and startWithList stamp the
 * sheet title into each song's category and pass the list and start index as extras. onCreate
 * restores play and sleep modes from MooerCacheManager, builds the pages, shows the chosen song,
 * then starts and binds the service. Playback updates arrive through playbackObserver into
 * onModelChanged, which refreshes title, remaining time and the seek bar; captions are requested
 * once per activity instance.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.event.SongObserver;
import com.branelia.fragment.MooreSongCaptionsFragment;
import com.branelia.fragment.MooreSongCoverFragment;
import com.branelia.manager.MooerCacheManager;
import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerSheetModel;
import com.branelia.network.model.MooerSongModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.service.MooerService;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class MooreSongPlayActivity extends BaseFragmentActivity implements View.OnClickListener{

    @ResId(R.id.back_layout) private View backLayout;
    
    @ResId(R.id.category) private TextView categoryText;
    @ResId(R.id.title) private TextView titleText;
    
    @ResId(R.id.duration) private TextView durationText;
    @ResId(R.id.seekbar) private SeekBar seekBar;
    
    @ResId(R.id.play_mode) private ImageView playModeButton;
    @ResId(R.id.sleep_mode) private ImageView sleepModeButton;
    @ResId(R.id.pre) private ImageView previousButton;
    @ResId(R.id.play) private ImageView playButton;
    @ResId(R.id.next) private ImageView nextButton;
    
    @ResId(R.id.viewpager) ViewPager viewPager;
    @ResId(R.id.dot1) ImageView firstDot;
    @ResId(R.id.dot2) ImageView secondDot;
    
    @ResId(R.id.notify_layout) View notifyLayout;
    
    /**
     * Read from the "extra0" serializable extra in onCreate; start and startWithList always put a
     * list there.
     */
    ArrayList<MooerSongModel> songs;
    MooerSongModel currentSong;
    /**
     * Clamped to 0 in onCreate when outside the list bounds.
     */
    int currentIndex;
    
    ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    MooreSongCoverFragment coverFragment;
    MooreSongCaptionsFragment captionsFragment;
    MooreSongPlayPagerAdapter pagerAdapter;
    
    MooerService service;
    
    /**
     * 0 shows the list icon, 1 the random icon, any other value the single icon; onClick cycles 0,
     * 1, 2, 0.
     */
    int playMode;
    /**
     * 0 shows the closed sleep icon, any other value the open one; onClick toggles between 0 and
     * 1.
     */
    int sleepMode;
    /**
     * Local view of the player state: set true when a song model arrives in onModelChanged, false
     * for null or non-song models, and used by onClick to choose stop or play.
     */
    boolean playing;
  
    private SongObserver playbackObserver = new MooreSongPlayListener(this);
    private ServiceConnection serviceConnection = new MooreSongPlayServiceConnection(this);
    
    private void initViews(){
        backLayout.setOnClickListener(this);
        playButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        playModeButton.setOnClickListener(this);
        sleepModeButton.setOnClickListener(this);
        // Kept disabled until onModelChanged sees a song with a positive duration, so the user
        // cannot seek an unknown length.
        seekBar.setEnabled(false);
        seekBar.setOnSeekBarChangeListener(new MooreSongPlaySeekBarListener(this));
        
        viewPager.addOnPageChangeListener(new MooreSongPlayPageListener(this));
        pagerAdapter = new MooreSongPlayPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        
        // playMode and sleepMode are read in onCreate before initViews, so the first icons already
        // match the cached modes.
        updateControls();
    }
    
    /**
     * Wraps one song in a list and opens it at index 0.
     */
    public static void start(Context context, MooerSheetModel sheetModel, MooerSongModel song){
        ArrayList<MooerSongModel> songs = new ArrayList<MooerSongModel>();
        songs.add(song);
        startWithList(context, sheetModel, songs, 0);
    }
    
    /**
     * Overwrites each song's category with the sheet title in place before the list is serialized;
     * a null sheet leaves the categories as they are.
     */
    public static void startWithList(Context context, MooerSheetModel sheetModel, ArrayList<MooerSongModel> songs, int currentIndex){
        if (sheetModel != null){
            for (MooerSongModel song: songs){
                song.category = sheetModel.title;
            }
        }
        
        Intent intent = new Intent(context, MooreSongPlayActivity.class);
        intent.putExtra("extra0", songs);
        intent.putExtra("extra1", currentIndex);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }
    
    /**
     * Non-song models, including null, are treated as stopped playback.
     */
    final void onModelChanged(MooerBaseSongModel model){
        if (model != null && model instanceof MooerSongModel){
            if (!playing){
                playing = true;
                updateControls();
            }
            
            MooerSongModel song = (MooerSongModel)model;
            this.titleText.setText(song.title);
            // A zero duration would divide by zero below, so the seek bar is disabled and the time
            // cleared instead.
            if (song.durationMs > 0){
                this.durationText.setText(song.getLeftTime());
                this.seekBar.setEnabled(true);
                // Progress in percent, e.g. curPos 45000 of durationMs 180000 gives 25.
                this.seekBar.setProgress(song.curPos * 100 / song.durationMs);
            }else{
                this.seekBar.setEnabled(false);
                this.durationText.setText("");
            }
        }else{
            playing = false;
            updateControls();
        }
        
    }

    @Override
    protected void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_mooer_song_play);
        
        Injector.inject(this);
        songs = (ArrayList<MooerSongModel>)getIntent().getSerializableExtra("extra0");
        currentIndex = getIntent().getIntExtra("extra1", 0);
        // Example: index 5 with 3 songs falls back to 0, so songs.get below stays in range.
        if (currentIndex < 0 || currentIndex >= songs.size()){
            currentIndex = 0;
        }
        
        playMode = MooerCacheManager.getInstance().getPlayMode();
        sleepMode = MooerCacheManager.getInstance().getSleepMode();
        
        // Must come before initViews and showSong, because showSong calls
        // coverFragment.setCoverUrl.
        initFragments();
        initViews();
        showSong(songs.get(currentIndex));
        
        Intent intent = new Intent(this, MooerService.class);
        this.startService(intent);
        this.bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        this.addAutoUnregisterObserver(playbackObserver);
        
        // the guide overlay is shown only once
        String key = SharedPreferencesUtils.getPrivateKey("show_song_play_guide");
        // The default true makes the overlay appear the first time this key is read.
        if (SharedPreferencesUtils.getBoolean(key, true)){
            notifyLayout.setVisibility(View.VISIBLE);
            notifyLayout.setOnClickListener(new MooreSongPlayHideListener(this));
            
            // Cleared right away, so later launches skip the overlay even if this one is never
            // tapped.
            SharedPreferencesUtils.putBoolean(key, false);
        }
    }
    
    @Override
    protected void onDestroy() {
        unbindService(serviceConnection);
        super.onDestroy();
    }
 
    /**
     * Hides the category line when it is empty; captions are only requested on the first call
     * because loadCaptions guards itself.
     */
    final void showSong(MooerSongModel song){
        currentSong = song;
        
        if (TextUtils.isEmpty(song.category)){
            categoryText.setVisibility(View.GONE);
            titleText.setText(currentSong.title);
        }else{
            categoryText.setVisibility(View.VISIBLE);
            categoryText.setText(currentSong.category);
            titleText.setText(currentSong.title);
        }
        coverFragment.setCoverUrl(currentSong.coverPath);
        // Tells the pager adapter to rebuild its pages so the new cover shows.
        pagerAdapter.notifyDataSetChanged();
        loadCaptions();
    }
    
    /**
     * Passes the value to service.seekToPercent; a RemoteException is only logged.
     */
    public void setCurrentSongIndex(int id){
        try {
            service.seekToPercent(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Passes the value to service.seekTo; a RemoteException is only logged.
     */
    public void setPlayMode2(int mode){
        try {
            service.seekTo(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    final void updateControls(){
        this.playModeButton.setImageResource(playMode == 0 ? R.drawable.mooer_mode_list : playMode == 1 ? R.drawable.mooer_mode_random : R.drawable.mooer_model_single);
        this.sleepModeButton.setImageResource(sleepMode == 0 ? R.drawable.mooer_sleepmode_close : R.drawable.mooer_sleepmode_open);
        this.playButton.setImageResource(playing ? R.drawable.mooer_pause : R.drawable.mooer_play);
    }
    
    private void initFragments(){
        coverFragment = new MooreSongCoverFragment();
        captionsFragment = new MooreSongCaptionsFragment();
        fragments.add(coverFragment);
        fragments.add(captionsFragment);
    }
    
    /**
     * Set before the request is sent, so further showSong calls do not send another caption
     * request.
     */
    boolean captionsRequested = false;
    private void loadCaptions(){
        if (captionsRequested){
            return;
        }
        
        // Captured so the callback receives the song the request was made for, even if currentSong
        // is replaced before the response arrives.
        final MooerSongModel song = currentSong;
        captionsRequested = true;
        RetrofitClient.getOtherApis().getSongZimuList_v6(this.currentSong.songId).enqueue(new MooreSongPlayCaptionCallback(this, song));
    }
    
    /**
     * One catch covers every service call, so a RemoteException in any branch is only logged.
     */
    @Override
    public void onClick(View v) {
        try {
                if (v == this.backLayout){
                    this.finish();
                }else if (v == this.playButton){
                    if (playing){
                        service.stopPlayer();
                    }else{
                        service.playCurrentAsync();
                    }
                }else if (v == this.previousButton){
                    service.previous();
                }else if (v == this.nextButton){
                    service.next();
                }else if (v == this.playModeButton){
                    // Wraps 2 back to 0; the icon is updated first, then the service is told, then
                    // the mode is saved for the next launch.
                    this.playMode = this.playMode == 2 ? 0 : this.playMode + 1;
                    updateControls();
                    service.setPlayMode(this.playMode);
                    MooerCacheManager.getInstance().setPlayMode(playMode);
                }else if (v == sleepModeButton){
                    // Toggles between 0 and 1 with a toast for each, then tells the service and
                    // saves the value.
                    if (this.sleepMode == 0){
                        this.sleepMode = 1;
                        showToast(R.string.app_str1070);
                    }else{
                        this.sleepMode = 0;
                        showToast(R.string.app_str1069);
                    }
                    service.setSleepMode(sleepMode);
                    MooerCacheManager.getInstance().setSleepMode(sleepMode);
                    updateControls();
                }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
