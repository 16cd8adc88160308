/*
 * Lists previously played songs from the cache and shows a mini-player bar for the song
 * MooerService is playing. onCreate registers a song observer, injects the views, copies the
 * cached history into songs, builds the views, then starts and binds the service and draws the bar
 * once. The delete button opens a confirm dialog, and clearHistory empties the cache, notifies
 * HistoryChangedObserver listeners and clears the in-memory list. musicService may be null, so
 * updatePlayerView checks it before each use, and onDestroy unbinds the connection.
 */
package com.branelia.library;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.events.HistoryChangedObserver;
import com.branelia.event.NotifyManager;
import com.branelia.event.SongObserver;
import com.branelia.manager.MooerCacheManager;
import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerListenMusicModel;
import com.branelia.network.model.MooerRadioMusicModel;
import com.branelia.network.model.MooerSongModel;
import com.branelia.network.response.MooerSongListResponse;
import com.branelia.service.MooerService;
import com.branelia.util.DateUtils;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MooreHistoryPlayActivity extends BaseFragmentActivity
{
	@ResId(R.id.moore_history_back)
	private ImageView backButton;
	@ResId(R.id.moore_history_title)
	private TextView titleView;
	@ResId(R.id.moore_history_del)
	private ImageView deleteButton;
	@ResId(R.id.not_collect_btn)
	private ImageView notCollectButton;
	//not history layout 
	@ResId(R.id.not_history_layout)
	private LinearLayout emptyLayout;
	//	history layout
	@ResId(R.id.history_song_plv)
	private PullToRefreshListView historyListView;
	//播放器
	@ResId(R.id.nothave_music_layout)
	private LinearLayout noMusicLayout;
	@ResId(R.id.have_music_layout)
	private LinearLayout haveMusicLayout; 
	@ResId(R.id.music_cover)
	private ImageView musicCover;
	@ResId(R.id.music_name1)
	private TextView musicName1; 
	@ResId(R.id.music_name2)
	private TextView musicName2;
	@ResId(R.id.music_time)
	private TextView musicTime;
	@ResId(R.id.music_playbtn)
	private ImageView playButton;	
	
	//播放器结束
	//page logic
	private HistoryPlayAdapter historyAdapter;	
	/**
	 * Cached history snapshot; null when the cache holds none.
	 */
	private MooerSongListResponse historyResponse;
	MooerService musicService;
	/**
	 * Last model drawn in the player bar, compared by identity to decide whether the cover must be
	 * reloaded.
	 */
	MooerBaseSongModel currentModel;
	/**
	 * Adapter data source: filled once by loadHistory and emptied by clearHistory.
	 */
	ArrayList<MooerSongModel> songs = new ArrayList<MooerSongModel>();//数据源
	
	
	private SongObserver playStateListener = new HistoryPlaySongListener(this);
	
	/**
	 * Appends to songs rather than replacing them; runs before initView, which picks the list or
	 * the empty layout from songs' size. A null cached response leaves songs empty.
	 */
	private void loadHistory() {
		historyResponse = MooerCacheManager.getInstance().getHistorySongList();
        if (historyResponse!=null) {
        	songs.addAll(historyResponse.list);
		}
	}
	
	public static void start(Context context) {
		Intent intent = new Intent(context, MooreHistoryPlayActivity.class);
		ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
	}
	
	/**
	 * Draws the bar for model, or for the service's current song when model is null and the
	 * service is set. Radio and listen models count as no music. Remaining time is durationMs
	 * minus curPos: 180000 and 45000 pass 135000 to formatElapsedMinSec, while a negative
	 * difference leaves the time text empty.
	 */
	final void updatePlayerView(MooerBaseSongModel model) {
		//如果参数为null，显示当前正在播放的音乐
		if(musicService!=null && model==null){
			model = musicService.getCurSong();
		}
		//获取的音乐属于电台信息，我们不显示电台信息，
		if (model!=null && model instanceof MooerRadioMusicModel) {
			model = null;
		}
		//获取的音乐还属于特别听，我们不显示特别听信息，
		if (model!=null && model instanceof MooerListenMusicModel) {
			model = null;
		}
		if (model == null) {
			// 界面上控件显示与隐藏
			noMusicLayout.setVisibility(View.VISIBLE);
			haveMusicLayout.setVisibility(View.INVISIBLE);
		} else {
			noMusicLayout.setVisibility(View.INVISIBLE);
			haveMusicLayout.setVisibility(View.VISIBLE);
			// Only a different object reloads the cover; category, name and time are refreshed on
			// every call.
			if (currentModel!=model) {
				ImageProxy.displayAvatar(musicCover, model.getCover());
			}
			musicName1.setText(model.getCategory());
			musicName2.setText(model.getName());
			// 设置剩余时间
			int na = model.durationMs-model.curPos;
			String timeStr = "";
			if (na>=0) {
				timeStr = DateUtils.formatElapsedMinSec(na);
			}
			musicTime.setText(timeStr);
		}
		// 更新播放按钮图标
		playButton.setImageResource(musicService!=null&&musicService.isPlaying()?R.drawable.music_stop_selector : R.drawable.music_play_selector);
		
		// Stored even when null, so the next non-null model always reloads its cover.
		currentModel = model;
	}

	private void  initView(){
		titleView.setText("历史播放记录");
		backButton.setOnClickListener(new HistoryPlayCloseListener(this));
		deleteButton.setOnClickListener(new HistoryPlayActionListener(this));
		notCollectButton.setOnClickListener(new HistoryPlayExitListener(this));
		//not history layout 
		if (songs!=null&&songs.size()>0) {
			emptyLayout.setVisibility(View.GONE);
		}else {
			historyListView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
		historyAdapter = new HistoryPlayAdapter(this, this);
		historyListView.setAdapter(historyAdapter);
		
		//播放器初始化
		playButton.setOnClickListener(new HistoryPlayToggleListener(this));
		// 界面2点击播放详细信息界面
		haveMusicLayout.setOnClickListener(new HistoryPlaySongClickListener(this));
	}
	/**
	 * 清除缓存
	 */
	final void clearHistory(){
		// The cache is cleared and observers notified before the in-memory list is emptied.
		MooerCacheManager.getInstance().clearHistorySongList();
        NotifyManager.notifyObservers(HistoryChangedObserver.class, true);//列表刷新事件
        songs.clear();
        // notifyDataSetChanged comes after songs.clear() so the list redraws after the data has
        // changed.
        historyAdapter.notifyDataSetChanged();
	}
	
	/**
	 * show remove all dialog
	 */
	final void showClearDialog() {
		// Both dialog listeners hold this activity; the dialog itself does not clear anything.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);  
		builder.setTitle("清空历史记录"); //设置标题  
		builder.setPositiveButton(getString(R.string.confirm), new HistoryPlayConfirmListener(this)); //设置确定按钮  
		builder.setNegativeButton(getString(R.string.cancel), new HistoryPlayDismissListener(this)); //设置取消按钮  
		AlertDialog dialog = builder.create();
		dialog.show();  
	}
	
    
    private ServiceConnection serviceConnection = new HistoryPlayServiceConnection(this);
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moorehistory_play);
		// playStateListener is a field initialized at construction, so it exists before this call.
		addAutoUnregisterObserver(playStateListener);
        Injector.inject(this);
                
        loadHistory();
        initView();
        
        //bind service
        Intent intent=new Intent(this, MooerService.class);
        // startService comes before bindService so the service keeps running after this screen
        // unbinds; BIND_AUTO_CREATE creates it if needed.
        startService(intent);
    	bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    	
    	//update player view
    	updatePlayerView(null);
	}
	
	@Override
	protected void onDestroy() {
		// Unbinding comes before super.onDestroy.
		unbindService(serviceConnection);
		super.onDestroy();
	}
}
