/*
 * Search screen that combines a list of recent keywords, a paged list of hot words from the remote
 * API and the same mini player bar as the sheet detail screen. Recent keywords are kept as one
 * comma-separated string in shared preferences under "moore_lishi_key". onPause puts the current
 * keyword first and trims the list. loadHistory runs on create and on every resume; it splits the
 * string, dedupes it and shows up to four keywords. Listener classes set keyword and react to
 * taps, while the bound MooerService and the shown model feed refreshPlayer.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.event.SongObserver;
import com.branelia.network.model.HotWordModel;
import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerListenMusicModel;
import com.branelia.network.model.MooerRadioMusicModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.service.MooerService;
import com.branelia.util.DateUtils;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MooreSearchActivity extends BaseFragmentActivity {

    @ResId(R.id.back_layout)
    private RelativeLayout backLayout;
    @ResId(R.id.seatch_edit)
    EditText searchEdit;
    @ResId(R.id.search_btn)
    private ImageView searchButton;
    @ResId(R.id.hot_search_plv)
    PullToRefreshListView hotSearchList;
    HotWordAdapter2 adapter;
    /**
     * Hot words loaded so far; its size drives the page number in loadHotWords.
     */
    ArrayList<HotWordModel> hotWords = new ArrayList<HotWordModel>();
    @ResId(R.id.lishi_layout)
    RelativeLayout historyLayout;
    @ResId(R.id.lshi_itemlayout2)
    private LinearLayout historyItemLayout2;
    @ResId(R.id.lishi_item1)
    TextView historyItem1;
    @ResId(R.id.lishi_item2)
    TextView historyItem2;
    @ResId(R.id.lishi_item3)
    TextView historyItem3;
    @ResId(R.id.lishi_item4)
    TextView historyItem4;
    @ResId(R.id.clear_lishi)
    private ImageView clearHistoryButton;
    /**
     * Last searched term; onPause saves it to history and then resets it and the search box to
     * empty.
     */
    String keyword = "";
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
    MooerService service;
    /**
     * Last model drawn by refreshPlayer, compared by reference so the cover is not reloaded.
     */
    MooerBaseSongModel currentModel;

    /**
     * Keeps the first occurrence of each string in the original order, so {"a","b","a","c"}
     * becomes [a, b, c]. Each element is checked against everything kept so far, and an empty
     * array gives an empty list.
     */
    private ArrayList<String> dedupe(String[] keys) {
        ArrayList<String> result = new ArrayList<String>();
        for (int i = 0; i < keys.length; i++) {
            // The first element cannot be a repeat, so it is added without a scan.
            if (i == 0) {
                result.add(keys[i]);
            } else {
                boolean isRepeated = false;
                for (int j = 0; j < result.size(); j++) {
                    if (keys[i].equals(result.get(j))) {
                        isRepeated = true;
                    }
                }
                if (!isRepeated) {
                    result.add(keys[i]);
                }
            }
        }
        return result;
    }

    /**
     * 初始化组件
     */
    private void initViews() {

        backLayout.setOnClickListener(new SearchBackClickListener(this));
        searchButton.setOnClickListener(new SearchButtonClickListener(this));
        clearHistoryButton.setOnClickListener(new ClearHistoryClickListener2(this));
        historyItem1.setOnClickListener(new SearchTagOneClickListener(this));
        historyItem2.setOnClickListener(new SearchTagTwoClickListener(this));
        historyItem3.setOnClickListener(new SearchTagThreeClickListener(this));
        historyItem4.setOnClickListener(new SearchTagFourClickListener(this));


        playButton.setOnClickListener(new SearchPlayToggleListener(this));
        haveMusicLayout.setOnClickListener(new SearchSongClickListener(this));

        adapter = new HotWordAdapter2(this);
        hotSearchList.setAdapter(adapter);
        // History is drawn before the first hot word page is requested.
        loadHistory();
        // true requests page 1 and passes reset on to HotWordCallback.
        loadHotWords(true);
    }

    /**
     * 搜索结果
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MooreSearchActivity.class);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);

    }

    private SongObserver songObserver = new SearchSongListener(MooreSearchActivity.this);


    private ServiceConnection serviceConnection = new SearchServiceConnection(MooreSearchActivity.this);

    /**
     * Same logic as the detail screen. A null argument with a bound service asks the service for
     * its song, and radio and listen-music models count as no song. The cover reloads only when
     * the model object changes.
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
            if (currentModel != currentSong) {
                ImageProxy.displayAvatar(musicCover, currentSong.getCover());
            }
            musicCategory.setText(currentSong.getCategory());
            musicName.setText(currentSong.getName());
            // A negative difference, such as a position past the duration, leaves the time label
            // empty.
            int remainTime = currentSong.durationMs - currentSong.curPos;
            String remain = "";
            if (remainTime >= 0) {
                remain = DateUtils.formatElapsedMinSec(remainTime);
            }
            musicTime.setText(remain);
        }

        if (service != null && service.isPlaying()) {
            playButton.setImageResource(R.drawable.music_stop_selector);
        } else {
            playButton.setImageResource(R.drawable.music_play_selector);
        }
        currentModel = currentSong;
    }

    /**
     * With reset, page 1 is fetched. Otherwise the page number is derived from how many words are
     * loaded, with a page size of 10: 20 loaded words give 20/10+1 = 3, and 25 give 2+1+1 = 4.
     */
    private void loadHotWords(boolean reset) {
        int page;
        if (reset) {
            page = 1;
        } else {
            int count = hotWords.size();
            page = count / 10 + 1;
            page += count % 10 > 0 ? 1 : 0;
        }
        this.showLoading(true);
        // The reset flag is handed to the callback along with this activity.
        RetrofitClient.getOtherApis().getSongHotwordList_v6(page, 10).enqueue(new HotWordCallback(this,reset));
    }

    private void loadHistory() {
        String history = SharedPreferencesUtils.getString("moore_lishi_key", "");
        // A missing or empty history hides the whole history block.
        if (!TextUtils.isEmpty(history)) {
            historyLayout.setVisibility(View.VISIBLE);
            // String.split drops trailing empty strings, so the trailing comma written by onPause
            // adds no blank entry.
            String keys[] = history.split(",");

            ArrayList<String> keywords = new ArrayList<String>();
            keywords.addAll(dedupe(keys));

            // The second row holds items three and four, so it is hidden when two or fewer
            // keywords remain.
            if (keywords.size() <= 2) {
                historyItemLayout2.setVisibility(View.GONE);
            } else {
                historyItemLayout2.setVisibility(View.VISIBLE);
            }

            // All four slots are hidden first so that slots from a longer earlier list do not stay
            // visible.
            historyItem1.setVisibility(View.GONE);
            historyItem2.setVisibility(View.GONE);
            historyItem3.setVisibility(View.GONE);
            historyItem4.setVisibility(View.GONE);

            // Only the first four keywords get a slot; later indices fall to the default branch.
            for (int k = 0; k < keywords.size(); k++) {
                switch (k) {
                    case 0:
                        historyItem1.setVisibility(View.VISIBLE);
                        historyItem1.setText(keywords.get(k));
                        break;
                    case 1:
                        historyItem2.setVisibility(View.VISIBLE);
                        historyItem2.setText(keywords.get(k));
                        break;
                    case 2:
                        historyItem3.setVisibility(View.VISIBLE);
                        historyItem3.setText(keywords.get(k));
                        break;
                    case 3:
                        historyItem4.setVisibility(View.VISIBLE);
                        historyItem4.setText(keywords.get(k));

                    default:
                        break;
                }
            }
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actirity_searchbook);
        addAutoUnregisterObserver(songObserver);
        Injector.inject(this);
        getIntent();
        initViews();
        Intent serviceInent = new Intent(this, MooerService.class);
        startService(serviceInent);
        bindService(serviceInent, serviceConnection, BIND_AUTO_CREATE);
        // The service is still null here, so the bar starts in its no-music state.
        refreshPlayer(null);
    }

    @Override
    protected void onDestroy() {
        // Paired with the bindService call in onCreate.
        unbindService(serviceConnection);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only runs when a search has set keyword since the last pause.
        if (!TextUtils.isEmpty(keyword)) {
            String lishi_key = SharedPreferencesUtils.getString(
                    "moore_lishi_key", "");
            if (!TextUtils.isEmpty(lishi_key)) {
                // The new keyword goes first, so the newest term stays at the front after
                // deduping.
                String lishi_keyword = keyword + "," + lishi_key;
                String keys[] = lishi_keyword.split(",");
                if (keys != null) {
                    ArrayList<String> keywords = new ArrayList<String>();
                    keywords.addAll(dedupe(keys));
                    // More than four distinct keywords are trimmed to the first four, each
                    // followed by a comma. For example, a new "d" over "a,b,c,e," stores
                    // "d,a,b,c,". Otherwise the joined string is stored unchanged, repeats
                    // included, and loadHistory dedupes it on reading.
                    if (keywords.size() > 4) {
                        String history = "";
                        for (int m = 0; m < keywords.size(); m++) {
                            if (m < 4) {
                                history += keywords.get(m) + ",";
                            }
                        }
                        SharedPreferencesUtils.putString("moore_lishi_key", history);
                    } else {
                        SharedPreferencesUtils.putString("moore_lishi_key", lishi_keyword);
                    }
                }
            } else {
                // With no history yet, the keyword is stored alone with a trailing comma.
                SharedPreferencesUtils.putString("moore_lishi_key", keyword + ",");
            }
            // Cleared so that a later pause does not save the same term again.
            keyword = "";
            searchEdit.setText("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the history so keywords saved in onPause appear when the user returns.
        loadHistory();
    }

}
