/*
 * Shows paged song search results for a keyword in a pull-to-refresh list. newInstance packs the
 * keyword and a type into the arguments, and onViewCreated reads them back before injecting views.
 * setupList then attaches the adapter and refresh listener and runs the first search. Each search
 * requests a page of 10 songs and passes the response, with its refresh flag, to
 * SearchSongCallback.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.branelia.network.model.MooerSongModel;
import com.branelia.network2.base.RetrofitClient;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MooreSearchSongFragment extends BaseFragment {

    // ==================== Views ====================
    @ResId(R.id.search_song_plv)
    PullToRefreshListView listView;

    SearchSongAdapter adapter;

    @ResId(R.id.notresult_layout)
    LinearLayout emptyLayout;

    // ==================== Fields ====================
    String searchKey = "";

    /**
     * Loaded results. Their count decides which page a non-refresh search requests next.
     */
    ArrayList<MooerSongModel> songs = new ArrayList<MooerSongModel>();

    int page;

    private int songType;


    public static MooreSearchSongFragment newInstance(String key, int type) {
        MooreSearchSongFragment fragment = new MooreSearchSongFragment();
        Bundle args = new Bundle();
        args.putString("search_key", key);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupList() {
        adapter = new SearchSongAdapter(this, getActivity());
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new SearchSongRefreshListener(this));

        // The initial search always refreshes, starting from page 1 with the keyword from the
        // arguments.
        searchSongs(true, searchKey);
    }

    /**
     * Stores key for later calls. A refresh requests page 1, and any other call derives the page
     * from the number of songs already held.
     */
    public void searchSongs(boolean refresh, String key) {
        searchKey = key;
        int page = 1;
        if (!refresh) {
            // With 30 songs loaded, this gives 30/10 + 1 + 0 = page 4.
            page = songs.size() / 10 + 1 + ((songs.size() % 10 > 0) ? 1 : 0);
        }
        showLoading(true);
        RetrofitClient
                .getOtherApis()
                .getSearchSongList_v6(key, page, 10)
                .enqueue(new SearchSongCallback(this, refresh));
    }

    // ==================== Fragment Lifecycle ====================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_song, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Both values fall back to defaults, an empty key and 0, when the argument bundle
            // lacks them. A missing bundle keeps the field values instead.
            searchKey = bundle.getString("search_key", "");
            songType = bundle.getInt("type", 0);
        }
        Injector.inject(this, view);
        setupList();
    }
}
