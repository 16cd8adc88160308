/*
 * Plays one song out of a list passed in the intent and shows its category, title, cover,
 * remaining time, seek bar and a scrolling caption list. onCreate reads the list, index and
 * fromList flag, shows the chosen song, then starts and binds MooerService; playback commands all
 * go through the service field. Captions come either from the song model or from a request whose
 * callback is built with this activity. onCaptionProgressChanged keeps the list scrolled to the
 * caption for the current position unless lyric mode is on. Listener, callback and runnable
 * helpers are each constructed with this activity.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branelia.analytics.Analytics;
import com.branelia.event.BooleanObserver2;
import com.branelia.event.SongObserver;
import com.branelia.manager.LessonCacheManager;
import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerCaptionModel;
import com.branelia.network.model.MooerSheetModel;
import com.branelia.network.model.MooerSongModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.service.MooerService;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.branelia.widget.GifView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PeSongPlayActivity extends BaseFragmentActivity implements View.OnClickListener{

	@ResId(R.id.back_layout)
	private View backLayout;
	@ResId(R.id.category)
	private TextView categoryTv;
	@ResId(R.id.title)
	private TextView titleTv;		
	@ResId(R.id.duration)
	private TextView timeTv;		
	@ResId(R.id.seekbar)
	SeekBar seekBar;
	@ResId(R.id.play)
	private ImageView playBtn;
	
	/**
	 * start wraps a single song in a one-item list; onDestroy reports the song at index 0.
	 */
	ArrayList<MooerSongModel> sheetList;
	MooerSongModel song;
	/**
	 * Clamped to 0 in onCreate when outside the list's range.
	 */
	int songIndex;
	/**
	 * onClick, seekTo, playAt and onDestroy call it without a null check, so it must be set before
	 * they run.
	 */
	MooerService service;

	@ResId(R.id.song_cover_img)
	private GifView coverView;
	@ResId(R.id.listview)
	ListView listView;	
	@ResId(R.id.caption_mode)
	ImageView captionModeBtn;
	@ResId(R.id.select_time)
	TextView selectTimeTv;
	@ResId(R.id.caption_play)
	private ImageView captionPlayBtn;
	BaseAdapter captionAdapter;
	
	boolean isChinese;
	
	/**
	 * Set true by updateProgress on a song update and reset to false on every onResume; the play
	 * button image and its stop-or-play choice follow it.
	 */
	boolean isPlaying = false;
	boolean spinning = false;
	ArrayList<MooerCaptionModel> captions = new ArrayList<MooerCaptionModel>();
	
	/**
	 * Cleared on every play button tap. onDestroy sends its analytics event only while it is
	 * false, so the wz value sent is always 0.
	 */
	boolean played = false;
	boolean fromList = false;

	// 封面旋转动画
	final void updateCoverAnimation(){
		// Starts the endless spin while spinning is true and clears it otherwise; this method
		// never changes spinning itself.
		if(spinning){
			// 3600 degrees over 100 seconds is 10 turns, 36 degrees per second. The linear
			// interpolator keeps the speed even, and INFINITE repeats without end.
			RotateAnimation rotateAnimation = new RotateAnimation(0, 3600, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);		
			rotateAnimation.setDuration(100 * 1000);
			rotateAnimation.setRepeatCount(Animation.INFINITE);
			rotateAnimation.setFillAfter(true);
			rotateAnimation.setInterpolator(new LinearInterpolator());
			coverView.startAnimation(rotateAnimation);
		}else
			coverView.clearAnimation();
	}
	
	public static void start(Context context, boolean fromList, MooerSheetModel sm, MooerSongModel song){
		ArrayList<MooerSongModel> list = new ArrayList<MooerSongModel>();
		list.add(song);
		startWithList(context, fromList, sm, list, 0);		
	}
	
	public static void startWithList(Context context, boolean fromList, MooerSheetModel sm, ArrayList<MooerSongModel> list, int index){		
		// With a sheet, every song's category in the caller's list is overwritten with the sheet
		// title before the list goes into the intent.
		if(sm != null){
			for(MooerSongModel m : list){
				m.category = sm.title;				
			}
		}
		
		Intent intent = new Intent(context, PeSongPlayActivity.class);
		intent.putExtra("extra0", list);
		intent.putExtra("extra1", index);
		intent.putExtra("extra2", fromList);
		ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);		
	}

	private BooleanObserver2 songListener = new PlaySongListener(this);
	
	final void updateProgress(MooerBaseSongModel mm){		 		
		// Anything that is not a MooerSongModel, null included, counts as stopped and resets the
		// play button.
		if(mm != null && mm instanceof MooerSongModel){			
			if(!isPlaying){				
				isPlaying = true;				
				updatePlayButton();
			}
			
			MooerSongModel m = (MooerSongModel)mm;			
			titleTv.setText(m.title);
			
			
			// Without a positive duration the seek bar is disabled and the time cleared. Otherwise
			// progress is a percent: curPos 30000 of durationMs 120000 gives 25.
			if(m.durationMs > 0){
			timeTv.setText(m.getLeftTime());
			seekBar.setEnabled(true);
			seekBar.setProgress(m.curPos * 100 / m.durationMs);			
			}else {
				seekBar.setEnabled(false);
				timeTv.setText("");
			}
			
		}else {
			isPlaying = false;			
			this.updatePlayButton();
		}		
	}
	
	private SongObserver playListener = new SongChangeForwarder(this);
	
	boolean isBound = false;
	
	private ServiceConnection serviceConnection = new SongServiceConnection(
		this);
	
	final void showSong(MooerSongModel m){
		// Captions cached on the song are used directly, and setCaptions rebuilds the adapter
		// before the notify; otherwise loadLyrics requests them.
		this.song = m;
		
		if (TextUtils.isEmpty(m.category)) {
			categoryTv.setVisibility(View.GONE);			
			titleTv.setText(song.title);
		} else {
			categoryTv.setVisibility(View.VISIBLE);
			categoryTv.setText(song.category);
			titleTv.setText(song.title);
		}
		
		coverView.displayCircleImage(song.coverPath);
		if(m.captionModels != null && m.captionModels.size() > 0){			
			setCaptions(m.captionModels);
			captionAdapter.notifyDataSetChanged();
		}else 
			loadLyrics();
	}
			
	final void setLyricMode(boolean lyricMode){
		this.lyricMode = lyricMode;
		
		selectTimeTv.setVisibility(lyricMode ? View.VISIBLE : View.GONE);		
		captionPlayBtn.setVisibility(lyricMode ? View.VISIBLE : View.GONE);
		// Removes any hideLyricRunnable still queued on getHandler(), so a pending one does not
		// run after this mode change.
		getHandler().removeCallbacks(hideLyricRunnable);
	}
	
	private void initViews(){
		
		// Each call, from onCreate or setCaptions, switches lyric mode off and replaces the
		// adapter and the list's touch, scroll and click listeners.
		setLyricMode(false);
		
		captionAdapter = new CaptionListAdapter(this);
		listView.setAdapter(captionAdapter);	
		
		listView.setOnTouchListener(new ActivityTouchListener(this));
		
		listView.setOnScrollListener(new LyricsScrollListener(this));
		
		captionPlayBtn.setOnClickListener(new LyricsJumpClickListener(this));
				
		captionModeBtn.setImageResource(isChinese ? R.drawable.mooer_song_lyrn_en : R.drawable.mooer_song_lyrn_enzh);
		captionModeBtn.setOnClickListener(new LanguageToggleClickListener(this));
	}
	
	private void bindListeners(){
		backLayout.setOnClickListener(this);			
		playBtn.setOnClickListener(this);			
		
		seekBar.setEnabled(false);
		seekBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));
			
		
		updatePlayButton();
	}
	
	final void updatePlayButton(){		
		playBtn.setImageResource(isPlaying ? R.drawable.mooer_pause : R.drawable.mooer_play);
	}
	
	public void seekTo(int percent){
		try {			
				// Takes a percent, unlike playAt, which takes milliseconds; a RemoteException is
				// only printed.
				service.seekToPercent(percent);			
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
	}
	
	boolean lyricLoading = false;
	
	int[] locationBuf = new int[2];
	int[] locationBuf2 = new int[2];

	private boolean lyricMode = false;

	public void setCaptions(ArrayList<MooerCaptionModel> models) {
		// Wraps the models in one blank MooerCaptionModel at each end, so five captions give seven
		// rows with the real ones at positions 1 to 5.
		captions.clear();
		MooerCaptionModel mm1 = new MooerCaptionModel();
		MooerCaptionModel mm2 = new MooerCaptionModel();
		captions.add(mm1);
		captions.addAll(models);
		captions.add(mm2);
		
		initViews();
	}
	
	public void playAt(int ms){
		try {			
			service.seekTo(ms);
	} catch (RemoteException e) {
		e.printStackTrace();
	}
	}
	
	final void scrollToCaption(int index){
		curCaptionIndex = index;
		
		listView.smoothScrollToPositionFromTop(curCaptionIndex, scrollOffset);
		
		captionAdapter.notifyDataSetChanged();		
	}
	
	private int findCaptionIndex(int curPos){
		// Walks backward for the last entry with a non-null etitle whose start time is at or
		// before curPos, returning 0 if none. With titled starts 0, 5000 and 9000 at rows 1 to 3,
		// curPos 7000 picks row 2.
		for(int i = captions.size() - 1; i >= 0; --i){
			MooerCaptionModel m = captions.get(i);
			if(m.etitle != null && curPos >= m.getStartTime())
				return i;			
		}
		
		return 0;
	}

	Runnable hideLyricRunnable = new SongStopRunnable(this);
	
	/**
	 * -100 matches no index findCaptionIndex can return, so the first progress update scrolls
	 * unless lyric mode is on.
	 */
	int curCaptionIndex = -100;
	
	int scrollOffset = 0;
	
	public void onCaptionProgressChanged(int curPos){
		int ind = findCaptionIndex(curPos);
		GyLog.d("MooerService", "onProgressChanged:" + curPos + ", curCaptionIndex:" + curCaptionIndex + ", newCaptionIndex:" + ind);
		
		if (curCaptionIndex != ind && !lyricMode)
			scrollToCaption(ind);
	}
	
	private void loadLyrics(){
		// lyricLoading blocks a second request while it is set; this method never clears it.
		if(lyricLoading)return;
		MooerSongModel sm = song;	
		lyricLoading = true;
				
		RetrofitClient.getOtherApis().getSongZimuList_v6(song.songId).enqueue(new CaptionLoadCallback(this, sm));
	}

	@Override
	public void onClick(View v) {
		try {
			if(v == backLayout){
				this.finish();
			}else if(v == playBtn){
				played = false;
				if(isPlaying)
					service.stopPlayer();
				else
					service.playCurrentAsync();			
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}			
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pesongplay);
		
		Injector.inject(this);
		
		isChinese = SharedPreferencesUtils.getBoolean("language_ch", true);     
		
		sheetList = (ArrayList<MooerSongModel>)getIntent().getSerializableExtra("extra0");
		songIndex = getIntent().getIntExtra("extra1", 0);
		fromList = getIntent().getBooleanExtra("extra2", false);
				
		if(songIndex < 0 || songIndex >= sheetList.size())
			songIndex = 0;
		
		bindListeners();
		
		initViews();
		
		showSong(sheetList.get(songIndex));
		
		Intent intent = new Intent(this, MooerService.class);
		// Starting the service as well as binding it keeps it running after unbindService in
		// onDestroy.
		this.startService(intent);
		this.bindService(intent, serviceConnection,
				Context.BIND_AUTO_CREATE);
		
		addAutoUnregisterObserver(playListener);
		addAutoUnregisterObserver(songListener);
	}
	
	@Override
	protected void onDestroy() {
		// The player is stopped before unbinding, so leaving the screen ends playback.
		this.service.stopPlayer();
		
		this.unbindService(serviceConnection);

		if(!played){
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", String.valueOf(LessonCacheManager.getInstance().getCurScene().sceneId));
			map.put("vid", sheetList.get(0).songId);
			map.put("in", fromList ? "1" : "0");
			map.put("wz", played ? "1" : "0");
			Analytics.getInstance().onEventWithParams("hb_ac6", map);
		}						
		
		played = false;
		
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
				
		
		if(captionAdapter != null)
			captionAdapter.notifyDataSetChanged();
		
		isPlaying = false;
	}
	
}
