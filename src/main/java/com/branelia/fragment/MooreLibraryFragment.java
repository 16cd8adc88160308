/*
 * Lists song sheet groups in a pull-to-refresh list with a search header, ten groups per page. The
 * first page is requested with a loading dialog once the views exist. Later pages come from the
 * scroll loader and refreshes from the pull listener; both call loadSheets through this fragment.
 * loading and hasMore guard the requests, and the callback gets the show, flush and offset values
 * of its request.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branelia.AppConfig;
import com.branelia.network.model.MooerSheetGroupModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.widget.NetErrorView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.GyListScrollListener;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MooreLibraryFragment extends BaseFragment {

    @ResId(R.id.moore_library_plv)
    PullToRefreshListView sheetListView;

    MooreLibraryAdapter adapter;

    /**
     * Groups loaded so far; their count decides which page loadSheets asks for next.
     */
    ArrayList<MooerSheetGroupModel> sheetGroups = new ArrayList<>();

    NetErrorView netErrorView;


    boolean loading = false;
    boolean hasMore = true;

    public static MooreLibraryFragment newInstance(){
        return new MooreLibraryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_moore_library, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);
        initViews();
        loadSheets(true, true);
    }

    private void initViews() {
        adapter = new MooreLibraryAdapter(this, getActivity());
        sheetListView.setAdapter(adapter);
        // The header holds the search icon; as a list header it scrolls with the sheets instead of
        // staying fixed.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_moore_library_header, null);
        ((ImageView) v.findViewById(R.id.item_moore_search)).setOnClickListener(new MooreLibrarySearchClickListener(this));
        sheetListView.getRefreshableView().addHeaderView(v);
        sheetListView.setOnRefreshListener(new MooreLibraryRefreshListener(this));
        sheetListView.setOnScrollListener(new GyListScrollListener(10, new MooreLibraryInitLoader(this)));
    }


    /**
     * desc:加载歌单
     *
     * @param flush 是否是下拉刷新
     * @param show  是否显示加载浮窗
     */
    final void loadSheets(boolean flush, boolean show) {
        // A second call while a request is in progress is dropped here. A silent load (show false)
        // also stops once hasMore is false, but a flush resets hasMore first, so a pull-to-refresh
        // always gets through.
        if (loading) {
            return;
        }
        loading = true;
        if (flush) {
            hasMore = true;
        }
        if (!show && !hasMore) {
            loading = false;
            return;
        }
        // With 10 groups loaded the next page is 10/10+1+0 = 2; a partial page adds one, so 15
        // groups give 1+1+1 = 3.
        int offset = flush ? 1 : sheetGroups.size() / 10 + 1 + (sheetGroups.size() % 10 > 0 ? 1 : 0);
        if (show) {
            showLoading(true);
        }
        MooreLibraryCallback callback = new MooreLibraryCallback(this, show, flush, offset);

        // The flag only picks the endpoint; both take the same page and size, and both answer to
        // the same callback.
        if(AppConfig.useAllSongSheets) {
            RetrofitClient.getOtherApis().getAllSongSheetList_v6(offset, 10).enqueue(callback);
        }else{
            RetrofitClient.getOtherApis().getSongSheetList_v6(offset, 10).enqueue(callback);
        }
    }
}
