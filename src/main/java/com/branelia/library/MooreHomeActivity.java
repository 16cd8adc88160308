/*
 * Hosts the music home screen: a ViewPager of my, library, radio and optionally listen fragments
 * under tab titles, with a mini-player bar for MooerService's current song. onCreate registers two
 * observers and injects the views, then branches on the network: on a connected non-Wi-Fi network
 * it shows a dialog whose cancel and continue buttons get HomeCloseListener and
 * HomeStartServiceListener; otherwise it builds the fragments and views, starts and binds the
 * service and draws the bar. initView reads the push_page and sheet_id extras to pick a starting
 * page or open a detail screen. onDestroy unbinds only when serviceBound is true.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.events.HomeTabObserver;
import com.branelia.event.SongObserver;
import com.branelia.fragment.MooreLibraryFragment;
import com.branelia.fragment.MooreListenFragment;
import com.branelia.fragment.MooreMyFragment;
import com.branelia.fragment.MooreRadioFragment;
import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerListenMusicModel;
import com.branelia.network.model.MooerRadioMusicModel;
import com.branelia.service.MooerService;
import com.branelia.util.DateUtils;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.LoginChecker;
import com.branelia.util.ViewUtils;
import com.branelia.widget.DialogNoWifiNetWork;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class MooreHomeActivity extends BaseFragmentActivity {
	//页面跳转标记
	public static boolean showListen;	
	
	@ResId(R.id.moore_home_back)
	private ImageView backButton;
	@ResId(R.id.moore_home_search)
	ImageView searchButton;
	//页面标题
	@ResId(R.id.moore_home_title_my)
	TextView titleMyTab;
	@ResId(R.id.moore_home_title_voice_library)
	TextView titleLibraryTab;
	@ResId(R.id.moore_home_title_radio)
	TextView titleRadioTab;
	@ResId(R.id.moore_home_title_listen)
	TextView titleListenTab;
	//viewpager
	@ResId(R.id.moore_home_viewpager)
	ViewPager viewPager;
	
	int pageIndex;
	
	//播放器
	@ResId(R.id.nothave_music_layout)
	private LinearLayout noMusicLayout;
	//播放器2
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
	@ResId(R.id.play_songlayout)
	RelativeLayout playSongLayout;
	//播放器

	private HomePagerAdapter pagerAdapter;
	/**
	 * Page request from the push_page extra; null when the intent has no extras.
	 */
	String pushPage = null;
	
	//业务变量
	MooreMyFragment myFragment;
	MooreLibraryFragment libraryFragment;
	MooreRadioFragment radioFragment;
	MooreListenFragment listenFragment;
	MooerService musicService;
	/**
	 * Last model drawn in the bar, compared by identity to skip reloading its cover.
	 */
	MooerBaseSongModel currentModel;
	
	/**
	 * Rebuilt by initFragments; its order is page order, my 0, library 1, radio 2, listen 3.
	 */
	ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
	/**
	 * Library sheet key from the sheet_id extra; when not empty, initView opens its detail screen.
	 */
	String detailKey;
	
	private HomeTabObserver homeObserver = new HomeTabSwitchListener(this);
	
	public static void start(Context context) {
		Intent intent = new Intent(context, MooreHomeActivity.class);
		ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
	}
	
	/**
	 * Same drawing rules as the history screen: a null model falls back to the service's current
	 * song, radio and listen models show the no-music layout, and the remaining time shows only
	 * when non-negative. Example: durationMs 60000 with curPos 61000 gives -1000, so the time text
	 * is empty.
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
			// Identity check: the same object keeps its cover and a new object reloads it.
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
		// Stored even when null, so the next song always loads its cover.
		currentModel = model;
	}

	final void initView(){
		Intent intent = getIntent();
		// Extras are read only when the intent carries a bundle; otherwise pushPage and detailKey
		// stay null.
		if(intent.getExtras()!=null){
			pushPage = intent.getStringExtra("push_page");
			detailKey = intent.getStringExtra("sheet_id");
		}
		
		backButton.setOnClickListener(new HomeBackListener(this));
		searchButton.setOnClickListener(new HomeSearchClickListener(this));
		titleMyTab.setOnClickListener(new HomeTabOneClickListener(this));
		//切换其他
		titleLibraryTab.setOnClickListener(new HomeTabTwoSwitchListener(this));
		titleRadioTab.setOnClickListener(new HomeTabTwoClickListener(this));
		titleListenTab.setOnClickListener(new HomeVipClickListener(this));
		// Tab visibility follows only the static showListen flag.
		titleListenTab.setVisibility(showListen?View.VISIBLE:View.GONE);
		
		//setOnPageChangeListener，跳转到对应的fragment后响应
		viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
		// 初始化
		pagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager());
		//预加载界面数量
        viewPager.setOffscreenPageLimit(4);
        //往pager中填充fragments，adapter感觉有点大材小用 #_#
        viewPager.setAdapter(pagerAdapter);
		
		//播放器初始化
		playButton.setOnClickListener(new HomePlayToggleListener(this));
		// 界面2点击播放详细信息界面
		haveMusicLayout.setOnClickListener(new HomePlaySongClickListener(this));
		// A push_page of "libiary" opens page 1 and "radio" opens page 2; false switches pages
		// without the scroll animation.
		if("libiary".equals(pushPage)){
			viewPager.setCurrentItem(1, false);
		}

		if("radio".equals(pushPage)){
			viewPager.setCurrentItem(2, false);
		}
		// Runs last, so a non-empty sheet_id wins over push_page: page 1 is shown and the detail
		// screen starts on top.
		if(!TextUtils.isEmpty(detailKey)){
			viewPager.setCurrentItem(1, false);
			MooreLibraryDetailActivity.start(this, detailKey);
		}
	}
	
	/**
	 * 初始化fragment列表
	 */
	final void initFragments(){
		// The four fragments are created only when myFragment is null, so later calls reuse the
		// same instances.
		if (myFragment==null) {
			myFragment = MooreMyFragment.newInstance();
			libraryFragment = MooreLibraryFragment.newInstance();
			radioFragment = MooreRadioFragment.newInstance();
			listenFragment = MooreListenFragment.newInstance();
		}
		//往列表中填充fragments
		fragments.clear();
		fragments.add(myFragment);
		fragments.add(libraryFragment);
		fragments.add(radioFragment);
		// The listen page exists only when showListen is set and the account's viplevel is above
		// zero, so the list holds three or four pages.
		if (showListen && AppParams.getInstance().getAccount().getViplevel() > 0) 
			fragments.add(listenFragment);
	}
	
	/**
	 * Index 2 is the radio page in initFragments' order; showLibraryPage below uses index 1.
	 */
	public void showRadioPage() {
		viewPager.setCurrentItem(2, false);
	}

	public void showLibraryPage() {
		viewPager.setCurrentItem(1, false);
	}
	
	ServiceConnection serviceConnection = new HomeServiceConnection(this);
	/**
	 * onDestroy unbinds only when this is true, so a screen that never bound, such as one left at
	 * the network dialog, skips unbindService, which throws for a connection that is not
	 * registered.
	 */
	boolean serviceBound = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moorehome);
		addAutoUnregisterObserver(homeObserver);
		addAutoUnregisterObserver(playObserver);
		Injector.inject(this);
		 //初始化服务 --网络判断
        if (!"WIFI".equals(LoginChecker.getNetworkType(this)) && LoginChecker.isNetworkConnected(this)) {
			DialogNoWifiNetWork.getInstance(this)
                    .onCancelBtnClickListener(new HomeCloseListener(this))
                    .onContinueBtnClickListener(new HomeStartServiceListener(this))
                    .show();
		}
		else {
            // Fragments are built before initView, which creates the pager adapter and may jump to
            // page 1 or 2.
            initFragments();
    		initView();
            //bind service
            Intent intent = new Intent(this, MooerService.class);
            // Started before binding so the service outlives this screen's binding.
            startService(intent);
            this.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

            //update player view
            updatePlayerView(null);
		}
	}
	
	@Override	
	protected void onDestroy() {
		// Guarded by serviceBound so an unbound connection is never passed to unbindService.
		if (serviceConnection != null && serviceBound) {
			unbindService(serviceConnection);
		}
		super.onDestroy();
	}
	
	/**
	 * Declared after onCreate, but field initializers run at construction, so it is already set
	 * when onCreate registers it.
	 */
	private SongObserver playObserver = new HomeSongListener(this);
	 
}
