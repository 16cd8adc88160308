/*
 * Shows a pull-to-refresh list of radio models beside a code input, and sends unlock requests
 * through RadioApi. Clicks on the unluck view, list refreshes and item clicks each go to a
 * listener that holds this fragment and calls back into its package-private methods. searchBooks
 * sends an activation code and loadBookPage buys an item by id and purchase type. Both show the
 * loading dialog first and hand the answer to a callback bound to this fragment.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.branelia.network.api.RadioApi;
import com.branelia.network.model.MooreRadioModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MooreBookReaderFragment extends BaseFragment{
    MooreBookViewHolder helper;

    @ResId(R.id.input_code)
    EditText inputCode;

    @ResId(R.id.moore_bookreader_plv)
    private PullToRefreshListView bookListView;

    @ResId(R.id.unluck)
    private TextView unluckView;

    private MooreBookAdapter adapter;

    /**
     * Backing data for the list; the adapter gets this fragment, so it can read these models.
     */
    ArrayList<MooreRadioModel> radioModels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_moorebookreadwr, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);
        initViews();
    }

    private void initViews() {
        unluckView.setOnClickListener(new MooreBookActivateClickListener(this));
        adapter = new MooreBookAdapter(this, getActivity());
        bookListView.setAdapter(adapter);
        bookListView.setOnRefreshListener(new MooreBookRefreshListener(this));
        bookListView.setOnItemClickListener(new MooreBookItemClickListener(this));
        updatePage(true);
    }

    final void updatePage(boolean show) {
        if (!show) {
            int offset = radioModels.size() / 10 + 1 + (radioModels.size() % 10 > 0 ? 1 : 0);
        }
    }

    final void onKeywordChanged(String text) {
    }

    /**
     * The typed code goes to the server as is; the activate callback handles success or failure.
     */
    final void searchBooks(String code) {
        showLoading(true);
        RadioApi.buyRadioByCode(code, new MooreBookActivateCallback(this));
    }

    /**
     * The purchase type and id go both to the request and to the unlock callback, so the callback
     * knows which item and which type the answer belongs to.
     */
    final void loadBookPage(String radicId, int purchseType) {
        showLoading(true);
        RadioApi.buyRadioByMoney(radicId, purchseType, new MooreBookUnlockCallback(this, purchseType, radicId));
    }

}
