/*
 * Shows one song sheet, fetched by id from the remote API, in a list with an inflated header. The
 * user can collect, uncollect, share and download-mark the sheet, and a mini player bar stays in
 * sync with MooerService. onCreate reads the sheet id, checks the cache and builds the header
 * before the views that reference it. It then starts and binds the service and draws the player
 * bar once with nothing bound. The service, the displayed model and the sheet id are shared with
 * the listener and callback classes that receive this activity and call back into refreshPlayer,
 * addUserSheet, removeUserSheet, share and showCancelCollectDialog.
 */
package com.branelia.library;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.event.IntegerObserver7;
import com.branelia.event.SongObserver;
import com.branelia.manager.MooerCacheManager;
import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerListenMusicModel;
import com.branelia.network.model.MooerRadioMusicModel;
import com.branelia.network.model.MooerSheetModel;
import com.branelia.network.model.MooerSongModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.service.MooerService;
import com.branelia.util.DateUtils;
import com.branelia.util.ViewUtils;
import com.branelia.util.LayoutOrientation;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseSocialActivity;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class MooreLibraryDetailActivity extends BaseSocialActivity {

    @ResId(R.id.moore_lsitview)
    private ListView listView;
    /**
     * The header views are looked up inside the inflated header layout rather than injected.
     */
    private View headerView;
    ImageView headerCover;
    private RelativeLayout headerBack;
    TextView headerTitle;
    private ImageView headerShare;
    TextView headerDesc;
    /**
     * Stays empty when the launching intent carries no extras; loadSongList and share still use it
     * as it is.
     */
    String sheetId = "";
    MooerSheetModel sheet;
    ArrayList<MooerSongModel> songs = new ArrayList<>();
    SongListAdapter adapter;
    boolean isLoaded = false;
    @ResId(R.id.play_all)
    private RelativeLayout playAllLayout;
    @ResId(R.id.play_all_txt)
    private TextView playAllText;
    @ResId(R.id.fudong_layout)
    LinearLayout floatLayout;
    @ResId(R.id.nothave_music_layout)
    private LinearLayout noMusicLayout;
    @ResId(R.id.have_music_layout)
    private LinearLayout haveMusicLayout;
    @ResId(R.id.music_cover)
    private ImageView musicCover;
    @ResId(R.id.music_name1)
    private TextView musicCategory;
    @ResId(R.id.music_name2)
    private TextView musicName;
    @ResId(R.id.music_time)
    private TextView musicTime;
    @ResId(R.id.music_playbtn)
    private ImageView playButton;

    @ResId(R.id.collect)
    ImageView collectButton;

    @ResId(R.id.down_load)
    ImageView downloadButton;
    MooerService service;
    /**
     * Last model drawn by refreshPlayer, null when the bar shows no music; it is compared by
     * reference so the cover is only reloaded when the song object changes.
     */
    MooerBaseSongModel displayedModel;

    /**
     * Read once in onCreate; initViews uses it to pick the download icon.
     */
    boolean isCached = false;

    private void initHeaderView() {
        // Inflated with a null parent so it can be handed to ListView.addHeaderView later.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_header_moore, null);
        headerCover = (ImageView) headerView.findViewById(R.id.cover);
        headerBack = (RelativeLayout) headerView.findViewById(R.id.back);
        headerTitle = (TextView) headerView.findViewById(R.id.title);
        headerShare = (ImageView) headerView.findViewById(R.id.share);
        headerDesc = (TextView) headerView.findViewById(R.id.des);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moorelibrary_detail);
        addAutoUnregisterObserver(musicObserver);
        addAutoUnregisterObserver(songObserver);
        // initViews dereferences the annotated view fields, so injection has to run before it.
        Injector.inject(this);
        Intent i = getIntent();
        if (i.getExtras() != null) {
            sheetId = i.getStringExtra("sheet_id");
        }
        // Must be computed before initViews, which chooses the download icon from it.
        isCached = MooerCacheManager.getInstance().isSheetCached(sheetId);
        // initHeaderView comes first because initViews attaches listeners to headerBack and
        // headerShare and adds headerView to the list.
        initHeaderView();
        initViews();
        Intent serviceInent = new Intent(this, MooerService.class);
        // Starting the service as well as binding it keeps the service running after this screen
        // unbinds, so playback can outlive the activity.
        startService(serviceInent);
        bindService(serviceInent, serviceConnection, BIND_AUTO_CREATE);
        // The service is still null here, so with a null argument the current song stays null and
        // the no-music layout is shown.
        refreshPlayer(null);

    }

    @Override
    protected void onDestroy() {
        // Paired with the bindService call in onCreate.
        unbindService(serviceConnection);
        super.onDestroy();
    }

    private void initViews() {
        if (isCached) {
            downloadButton.setImageResource(R.drawable.moore_finish);
        } else {
            downloadButton.setImageResource(R.drawable.moore_not_download);
        }
        headerBack.setOnClickListener(new BackClickListener4(this));
        headerShare.setOnClickListener(new HeaderActionClickListener(this));
        collectButton.setOnClickListener(new CollectClickListener(this));

        playAllLayout.setOnClickListener(new PlayAllClickListener(this));
        playAllText.setOnClickListener(new PlayAllButtonClickListener(this));
        downloadButton.setOnClickListener(new DownloadClickListener(this));
        adapter = new SongListAdapter(this, this);
        // The header is added before setAdapter, which older Android versions require.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new LibraryDetailScrollListener(this));

        playButton.setOnClickListener(new LibraryDetailPlayToggleListener(this));

        haveMusicLayout.setOnClickListener(new LibraryDetailSongClickListener(this));

        // Runs last, once the adapter and all listeners are in place.
        loadSongList();
    }

    /**
     * 添加歌单到收藏
     *
     * @param songSheetId
     */
    final void addUserSheet(String songSheetId) {
        this.showLoading(true);
        // Asynchronous; the outcome is handled in LibraryCollectAddCallback.
        RetrofitClient.getOtherApis().addUserSongSheet_v6(songSheetId).enqueue(new LibraryCollectAddCallback(this));
    }


    /**
     * 取消收藏歌单
     *
     * @param songSheetId
     */
    final void removeUserSheet(String songSheetId) {
        this.showLoading(true);
        // Asynchronous; the outcome is handled in LibraryCollectRemoveCallback.
        RetrofitClient.getOtherApis().removeUserSongSheet_v6(songSheetId).enqueue(new LibraryCollectRemoveCallback(this));
    }

    /**
     * 分享url，拼接路径
     */
    final void share() {
        GyAnalyseProxy.onEvent(MooreLibraryDetailActivity.this, "shareContent");
        // The link is AppConfig.baseUrl followed by "api/f/moer/share?sheetid=" and the sheet id.
        // For example, sheet id 42 gives baseUrl + "api/f/moer/share?sheetid=42".
        StringBuilder builder = new StringBuilder();
        builder.append(AppConfig.baseUrl)
                .append("api/f/moer/share?")
                .append("sheetid=").append(sheetId);
        String url = builder.toString();
        String comment = getString(R.string.app_name);
        // The app name becomes the share title. The comment variable is then overwritten with a
        // fixed promotional line, and no image is passed.
        String title = comment;
        comment = "海量绘本音频在线听，小盆友快来磨耳朵吧！";
        shareContent(title, comment, null, url);
    }

    final void showCancelCollectDialog() {
        // The confirm and cancel actions are delegated to listener classes that receive this
        // activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("取消收藏");
        builder.setPositiveButton(getString(R.string.confirm),
                new LibraryDetailConfirmListener(this));
        builder.setNegativeButton(getString(R.string.cancel), new LibraryDetailDismissListener(this));
        builder.create().show();
    }

    /**
     * 加载歌单
     */
    private void loadSongList() {
        this.showLoading(true);
        // The sheet id may be empty if the activity was launched without extras.
        RetrofitClient.getOtherApis().getSheetSongList_v6(sheetId).enqueue(new SheetInfoCallback(this));
    }

    /**
     * Launches this screen with the "sheet_id" extra that onCreate reads back.
     */
    public static void start(Context context, String sheetId) {
        Intent intent = new Intent(context, MooreLibraryDetailActivity.class);
        intent.putExtra("sheet_id", sheetId);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);

    }

    /**
     * Draws the mini player bar. With a null argument and a bound service it asks the service for
     * the current song; otherwise it uses the given model. Radio and listen-music models are
     * treated as no song, so the bar shows only regular songs.
     */
    final void refreshPlayer(MooerBaseSongModel oldModel) {
        MooerBaseSongModel currentSong;
        if (service != null && oldModel == null) {
            currentSong = service.getCurSong();
        } else {
            currentSong = oldModel;
        }
        if (currentSong != null && currentSong instanceof MooerRadioMusicModel) {
            currentSong = null;
        }
        if (currentSong != null && currentSong instanceof MooerListenMusicModel) {
            currentSong = null;
        }
        if (currentSong == null) {
            noMusicLayout.setVisibility(View.VISIBLE);
            haveMusicLayout.setVisibility(View.INVISIBLE);
        } else {
            noMusicLayout.setVisibility(View.INVISIBLE);
            haveMusicLayout.setVisibility(View.VISIBLE);
            // Comparing by reference against the previous call avoids reloading the cover on every
            // refresh of the same song.
            if (displayedModel != currentSong) {
                ImageProxy.displayAvatar(musicCover, currentSong.getCover());
            }
            musicCategory.setText(currentSong.getCategory());
            musicName.setText(currentSong.getName());
            // Remaining time is duration minus position. A negative difference, such as position
            // 5000 with duration 4000, leaves the label empty.
            int remainTime = currentSong.durationMs - currentSong.curPos;
            String remain = "";
            if (remainTime >= 0) {
                remain = DateUtils.formatElapsedMinSec(remainTime);
            }
            musicTime.setText(remain);
        }

        // The icon follows the service's playing state, whether or not a song is displayed.
        if (service != null && service.isPlaying()) {
            playButton.setImageResource(R.drawable.music_stop_selector);
        } else {
            playButton.setImageResource(R.drawable.music_play_selector);
        }
        // Stored last so the next call can compare against it.
        displayedModel = currentSong;
    }

    private IntegerObserver7 musicObserver = new LibraryDetailStatusListener(MooreLibraryDetailActivity.this);

    private SongObserver songObserver = new SongModelListener(MooreLibraryDetailActivity.this);

    private ServiceConnection serviceConnection = new DetailServiceConnection(MooreLibraryDetailActivity.this);
}
