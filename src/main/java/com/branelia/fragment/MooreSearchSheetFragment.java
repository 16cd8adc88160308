/*
 * Shows paged song-sheet search results for a keyword in a pull-to-refresh list. newInstance
 * stores the keyword in the arguments, and onViewCreated reads it back before injecting views.
 * setupList then attaches the adapter and pull listener and runs the first search. Each search
 * asks for a page of 10 and passes the response, with its refresh flag, to SearchSheetCallback.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.branelia.network.model.MooerSheetModel;
import com.branelia.network2.base.RetrofitClient;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MooreSearchSheetFragment extends BaseFragment {

    // ==================== Views ====================
    @ResId(R.id.search_sheet_plv)
    PullToRefreshListView listView;

    SearchSheetAdapter adapter;

    @ResId(R.id.notresult_layout)
    LinearLayout emptyLayout;

    // ==================== Fields ====================
    String searchKey = "";

    /**
     * Loaded results. Their count decides which page a non-refresh search requests next.
     */
    ArrayList<MooerSheetModel> sheets = new ArrayList<MooerSheetModel>();


    public static MooreSearchSheetFragment newInstance(String key) {
        MooreSearchSheetFragment fragment = new MooreSearchSheetFragment();
        Bundle args = new Bundle();
        args.putString("search_key", key);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupList() {
        adapter = new SearchSheetAdapter(this, getActivity());
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new SearchSheetPullListener(this));

        // The first query starts from page 1 with the keyword taken from the arguments.
        searchSheets(true, searchKey);
    }

    /**
     * Stores key so a later call can reuse it. A refresh requests page 1, and any other call
     * derives the page from how many sheets are already held.
     */
    public void searchSheets(boolean refresh, String key) {
        searchKey = key;
        int page = 1;
        if (!refresh) {
            // With 20 sheets loaded, this gives 20/10 + 1 + 0 = page 3.
            page = sheets.size() / 10 + 1 + ((sheets.size() % 10 > 0) ? 1 : 0);
        }
        showLoading(true);
        RetrofitClient
                .getOtherApis()
                .getSearchSongSheetList_v6(key, page, 10)
                .enqueue(new SearchSheetCallback(this, refresh));
    }

    // ==================== Fragment Lifecycle ====================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_sheet, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read before setupList, which searches with this key. Missing arguments leave the key
            // empty.
            searchKey = bundle.getString("search_key", "");
        }
        Injector.inject(this, view);
        setupList();
    }
}
