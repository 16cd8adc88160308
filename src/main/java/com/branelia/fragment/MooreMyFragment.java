/*
 * Shows the user's saved song sheets in a pull-to-refresh list under a header that holds a search
 * icon, the latest history song with the song count, and the latest radio. Three observers are
 * registered, the header is built and the first sheet page is requested. The header is then filled
 * from MooerCacheManager, again on every resume. The header views are fields set by bindHeader, so
 * refreshHistory can only run after initViews. Header and list clicks go to listeners that hold
 * this fragment.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.event.BooleanObserver24;
import com.branelia.event.BooleanObserver25;
import com.branelia.event.IntegerObserver7;
import com.branelia.manager.MooerCacheManager;
import com.branelia.network.model.MooerRadioModel;
import com.branelia.network.model.MooerSheetModel;
import com.branelia.network.model.MooerSongModel;
import com.branelia.network.response.MooerSongListResponse;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.widget.NetErrorView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MooreMyFragment extends BaseFragment {

    @ResId(R.id.go_play)
    private ImageView goPlayButton;

    @ResId(R.id.moore_my_plv)
    PullToRefreshListView listView;

    @ResId(R.id.not_collect_layout)
    LinearLayout notCollectLayout;


    NetErrorView netErrorView;
    MySheetAdapter adapter;
    private MooerSongListResponse historyResponse;
    private View headerView;
    private ImageView headerSearch;
    private LinearLayout latelyLayout;
    private ImageView latelyCover;
    private TextView latelyName;
    private TextView latelyNum;
    private LinearLayout radioLatelyLayout;
    private ImageView radioLatelyCover;
    private TextView radioLatelyName;
    /**
     * Sheets loaded so far; their count decides the next page.
     */
    ArrayList<MooerSheetModel> sheets = new ArrayList<MooerSheetModel>();
    /**
     * History songs; the list lives on the fragment, so it keeps its contents when the view is
     * rebuilt.
     */
    ArrayList<MooerSongModel> songs = new ArrayList<>();


    public static MooreMyFragment newInstance() {
        return new MooreMyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_moore_my, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);
        addAutoUnregisterObserver(collectObserver);
        addAutoUnregisterObserver(radioObserver);
        addAutoUnregisterObserver(historyObserver);
        initViews();
        // Must follow initViews, since refreshHistory writes into the header views bindHeader
        // creates.
        refreshHistory();
    }

    private BooleanObserver25 collectObserver = new MyReloadListener(this);

    private BooleanObserver24 historyObserver = new MyDataChangedListener(this);

    private IntegerObserver7 radioObserver = new MyCountListener(this);

    @Override
    public void onResume() {
        super.onResume();
        // History may change while the screen is hidden, so the header is reread from the cache on
        // each resume.
        refreshHistory();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * showDialog also means first page: true asks for page 1, false continues after the sheets
     * already held. The loading dialog is shown in both cases.
     */
    final void loadSheetList(boolean showDialog) {
        // With 10 sheets held the next page is 10/10+1+0 = 2; 15 sheets give 1+1+1 = 3.
        int offset = showDialog ? 1 : sheets.size() / 10 + 1 + (sheets.size() % 10 > 0 ? 1 : 0);
        showLoading(true);
        RetrofitClient.getOtherApis().getUserSongSheetList_v6(offset, 10).enqueue(new MySheetCallback(this, showDialog));
    }

    private void initViews() {
        goPlayButton.setOnClickListener(new MyHomeClickListener(this));
        bindHeader();
        adapter = new MySheetAdapter(this, getActivity());
        listView.setAdapter(adapter);
        // The header is inflated in bindHeader, called just above, so it exists before it is added
        // here.
        listView.getRefreshableView().addHeaderView(headerView);
        listView.setOnRefreshListener(new MyPullRefreshListener(this));
        loadSheetList(true);
    }


    final void setErrorVisible(boolean hasError) {
        netErrorView.setVisibility(hasError ? View.VISIBLE : View.GONE);
    }

    /**
     * Inflates the header and keeps references to its views for refreshHistory.
     */
    private void bindHeader() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_moore_my_head, null);
        headerSearch = headerView.findViewById(R.id.item_moore_search);
        latelyLayout = headerView.findViewById(R.id.lately_play_layout);
        latelyCover = headerView.findViewById(R.id.lately_play_cover);
        latelyName = headerView.findViewById(R.id.lately_play_name);
        latelyNum = headerView.findViewById(R.id.lately_play_num);
        radioLatelyLayout = headerView.findViewById(R.id.radio_lately_play_layout);
        radioLatelyCover = headerView.findViewById(R.id.radio_lately_play_cover);
        radioLatelyName = headerView.findViewById(R.id.radio_lately_play_name);
        // On the first build songs is still empty and this is skipped; it fills the header only
        // when songs already holds items.
        if (songs != null && songs.size() > 0) {
            MooerSongModel song = songs.get(0);
            ImageProxy.displayImage(latelyCover, song.coverPath, R.drawable.book_default_img);
            latelyNum.setText(songs.size() + "");
            latelyName.setText(song.title);
        }
        MooerRadioModel radioModel = MooerCacheManager.getInstance().getLatestRadio();
        if (radioModel != null) {
            ImageProxy.displayImage(radioLatelyCover, radioModel.coverPath, R.color.book_default_empty_color_cover);
            radioLatelyName.setText(radioModel.title);
        }
        headerSearch.setOnClickListener(new MySearchClickListener(this));
        latelyCover.setOnClickListener(new MyRecentPlayClickListener(this));
        latelyLayout.setOnClickListener(new MyHistoryClickListener(this));
        radioLatelyLayout.setOnClickListener(new MyHomeMenuClickListener(this));
    }

    /**
     * Reloads the play history and the latest radio from the cache into the header.
     */
    final void refreshHistory() {
        // A null response from the cache leaves songs as it was; otherwise songs is replaced by
        // the cached list.
        historyResponse = MooerCacheManager.getInstance().getHistorySongList();
        if (historyResponse != null) {
            songs.clear();
            songs.addAll(historyResponse.list);
        }
        // An empty list leaves the header showing whatever it showed before; nothing is cleared.
        if (songs != null && songs.size() > 0) {
            MooerSongModel song = songs.get(0);
            ImageProxy.displayImage(latelyCover, song.coverPath, R.drawable.book_default_img);
            // The count shown is the number of songs in the history list, e.g. 7 songs show "7".
            latelyNum.setText(songs.size() + "");
            latelyName.setText(song.title);
        }
        MooerRadioModel radioModel = MooerCacheManager.getInstance().getLatestRadio();
        if (radioModel != null) {
            ImageProxy.displayImage(radioLatelyCover, radioModel.coverPath, R.color.book_default_empty_color_cover);
            radioLatelyName.setText(radioModel.title);
        }
    }

}
