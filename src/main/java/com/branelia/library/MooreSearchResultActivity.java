/*
 * Shows search results for a keyword on two pages (songs, then sheets) in a ViewPager, with a
 * bottom panel for the item the bound MooerService is playing. onCreate reads the keyword and type
 * from the intent, builds both fragments, wires the views, then starts and binds the service
 * before drawing the panel once. updateMusicPanel draws that panel and remembers the last model it
 * drew, so the cover is only reloaded when the model object changes. The four observers are
 * registered through addAutoUnregisterObserver, so the base activity owns their removal.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.event.BooleanObserver27;
import com.branelia.event.IntegerObserver1;
import com.branelia.event.IntegerObserver2;
import com.branelia.event.SongObserver;
import com.branelia.fragment.MooreSearchSheetFragment;
import com.branelia.fragment.MooreSearchSongFragment;
import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerListenMusicModel;
import com.branelia.network.model.MooerRadioMusicModel;
import com.branelia.service.MooerService;
import com.branelia.util.DateUtils;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class MooreSearchResultActivity extends BaseFragmentActivity{
    
    @ResId(R.id.back_layout)
    private RelativeLayout backLayout;
    
    @ResId(R.id.seatch_edit) EditText searchEdit;
    @ResId(R.id.search_btn) private ImageView searchButton;
    @ResId(R.id.tab_sheet) TextView sheetTab;
    @ResId(R.id.tab_song) TextView songTab;
    
    @ResId(R.id.moore_searchresult_viewpager) ViewPager viewPager;
    @ResId(R.id.nothave_music_layout) private LinearLayout noMusicLayout;
    @ResId(R.id.have_music_layout) private LinearLayout haveMusicLayout;
    @ResId(R.id.music_cover) private ImageView musicCover;
    @ResId(R.id.music_name1) private TextView musicName1;
    @ResId(R.id.music_name2) private TextView musicName2;
    @ResId(R.id.music_time) private TextView musicTime;
    
    @ResId(R.id.music_playbtn) private ImageView musicPlayButton;
    
    private MooreSearchResultPagerAdapter pagerAdapter;
    int currentPage;
    
    /**
     * Filled by initFragments with the song page at index 0 and the sheet page at index 1.
     */
    ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    String keyWord;
    MooreSearchSongFragment songFragment;
    MooreSearchSheetFragment sheetFragment;
    
    /**
     * Intent extra key for the search type; start writes it and onCreate reads it back with 0 as
     * the default.
     */
    private static String extraType = "type";
    private int type;
    
    /**
     * Null until the service connection supplies it, so updateMusicPanel checks it before every
     * use.
     */
    MooerService service;
    /**
     * Last model drawn in the panel, or null; compared by reference to decide whether the cover
     * image must be reloaded.
     */
    MooerBaseSongModel playingModel;
    
    private BooleanObserver27 playerObserver = new PagerSwitchListener(this);
    private IntegerObserver2 songObserver = new MooreSearchResultTitleListener(this);
    private IntegerObserver1 sheetObserver = new MooreSearchResultSeriesListener(this);
    private SongObserver listenObserver = new MooreSearchResultSongListener(this);
    
    /**
     * The same instance is passed to bindService in onCreate and unbindService in onDestroy.
     */
    private ServiceConnection serviceConnection = new MooreSearchResultServiceConnection(this);
    
    /**
     * Must run after Injector.inject and initFragments, because it uses the injected view fields
     * and builds the pager adapter.
     */
    private void initViews(){
        backLayout.setOnClickListener(new MooreSearchResultFinishListener(this));
        searchButton.setOnClickListener(new MooreSearchResultSearchListener(this));
        songTab.setOnClickListener(new MooreSearchResultTabListener(this));
        sheetTab.setOnClickListener(new MooreSearchResultTabListenerTwo(this));
        musicPlayButton.setOnClickListener(new PlayToggleClickListener2(this));
        
        this.haveMusicLayout.setOnClickListener(new SongPlayClickListener(this));
        
        viewPager.setOnPageChangeListener(new MooreSearchResultPageListener(this));
        pagerAdapter = new MooreSearchResultPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }
    
    /**
     * The keyword goes under "key_word" and the type under extraType; onCreate reads both keys
     * back.
     */
    public static void start(Context context, String keyWord, int type){
        Intent intent = new Intent(context, MooreSearchResultActivity.class);
        intent.putExtra("key_word", keyWord);
        intent.putExtra(extraType, type);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }
    
    /**
     * A null model means "use the service's current song" when bound; if unbound it stays null and
     * the empty layout is shown.
     */
    final void updateMusicPanel(MooerBaseSongModel model){
        if (service != null){
            if (model == null){
                model = service.getCurSong();
            }
        }
        
        // radio and listen-music items are not shown in this panel
        if (model instanceof MooerRadioMusicModel){
            model = null;
        }
        
        if (model instanceof MooerListenMusicModel){
            model = null;
        }
        
        // INVISIBLE rather than GONE keeps both layouts taking space, so the panel height does not
        // change when switching.
        if (model == null){
            this.noMusicLayout.setVisibility(View.VISIBLE);
            this.haveMusicLayout.setVisibility(View.INVISIBLE);
        }else{
            this.noMusicLayout.setVisibility(View.INVISIBLE);
            this.haveMusicLayout.setVisibility(View.VISIBLE);
            
            // Skips the image reload when the same object is redrawn on a progress update.
            if (playingModel != model){
                ImageProxy.displayAvatar(this.musicCover, model.getCover());
            }
            this.musicName1.setText(model.getCategory());
            this.musicName2.setText(model.getName());
            
            String temp = "";
            // Remaining time, e.g. durationMs 180000 and curPos 60000 give 120000 ms, formatted by
            // formatElapsedMinSec; a negative result leaves the text blank.
            int result = model.durationMs - model.curPos;
            if (result >= 0){
                temp = DateUtils.formatElapsedMinSec(result);
            }
            this.musicTime.setText(temp);
        }
        
        // With no bound service the play icon is shown, since isPlaying cannot be asked.
        this.musicPlayButton.setImageResource(service != null && service.isPlaying()
                ? R.drawable.music_stop_selector : R.drawable.music_play_selector);
        // Stored after drawing, including null, so the next call compares against what is actually
        // on screen.
        playingModel = model;
    }
    
    private void initFragments(){
        sheetFragment = MooreSearchSheetFragment.newInstance(keyWord);
        songFragment = MooreSearchSongFragment.newInstance(keyWord, type);
        fragments.add(songFragment);
        fragments.add(sheetFragment);
    }
    
    @Override
    protected void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_mooresearch_result);
        
        this.addAutoUnregisterObserver(playerObserver);
        this.addAutoUnregisterObserver(sheetObserver);
        this.addAutoUnregisterObserver(songObserver);
        this.addAutoUnregisterObserver(listenObserver);
        
        Injector.inject(this);
        Intent intent = getIntent();
        // Without extras keyWord stays null and type stays 0, and the fragments are created with
        // those values.
        if (intent.getExtras() != null)
        {
            keyWord = intent.getStringExtra("key_word");
            type = intent.getIntExtra(extraType, 0);
        }
        initFragments();
        initViews();
        
        Intent intent1 = new Intent(this, MooerService.class);
        // Starting the service before binding keeps it running after this activity unbinds.
        this.startService(intent1);
        this.bindService(intent1, serviceConnection, BIND_AUTO_CREATE);
        
        // Runs before binding finishes, so service is null here and the panel starts in the empty
        // state.
        updateMusicPanel(null);
    }
    
    
    @Override
    protected void onDestroy() {
        unbindService(serviceConnection);
        super.onDestroy();
    }
    
    

}
