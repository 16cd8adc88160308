/*
 * Shows the user's feedback as a pull-to-refresh list and lets them send a new message. initViews
 * wires the title-bar buttons and the list, then loads page 1 right away. Loading and sending both
 * go through asynchronous calls with a loading indicator, and the results go to callback classes
 * that receive this fragment and, for loads, whether the load was a refresh.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.api.FeedbackApi;
import com.branelia.network.model.HDFeedbackModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 意见反馈
 */
public class FeedbackFragment extends BaseFragment {

    @ResId(R.id.titlebar_back)
    private ImageView backButton;
    @ResId(R.id.titlebar_title)
    private TextView titleView;
    @ResId(R.id.titlebar_linkqq)
    private ImageView qqButton;

    @ResId(R.id.plv)
    PullToRefreshListView listView;

    @ResId(R.id.inputfeedbcak)
    EditText inputView;
    @ResId(R.id.sendfeedback)
    private ImageView sendButton;
    
    FeedbackAdapter adapter;

    ArrayList<HDFeedbackModel> feedbacks = new ArrayList<>();

    private void initViews() {
        titleView.setText(R.string.feedback);
        backButton.setOnClickListener(new FeedbackBackClickListener(this));
        qqButton.setOnClickListener(new FeedbackQqClickListener(this));

        sendButton.setOnClickListener(new FeedbackSendClickListener(this));

        adapter = new FeedbackAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new FeedbackRefreshListener(this));

        // Loading starts from initViews, so it runs only after onViewCreated has injected the
        // views.
        loadFeedbacks(true);
    }

    final void loadFeedbacks(boolean refresh) {
        int pageNo;
        if (refresh) {
            pageNo = 1;
        } else {
            int total = feedbacks.size();
            int pageSize = 10;
            // The page number comes from how many items are held, counting a partial page as full,
            // plus one. For example, 10 items give 1 + 1 = 2, and 11 items give 2 + 1 = 3.
            pageNo = (total / pageSize + (total % pageSize > 0 ? 1 : 0)) + 1;
        }

        showLoading(true);
        FeedbackApi.getFeedbackList(pageNo, 10, new FeedbackListCallback(this, refresh));
    }

    private String getInputText() {
        // Turns empty input into null, so callers can test for absence with a single check.
        String inputText = TextUtils.isEmpty(inputView.getText().toString()) ? null : inputView.getText().toString();
        return inputText;
    }

    final void sendFeedback() {
        // Nothing is sent and no indicator shows when the box is empty. The text is read from the
        // view again for the request itself.
        if (!TextUtils.isEmpty(getInputText())) {
            showLoading(true);
            FeedbackApi.sendFeedback(getInputText(), new FeedbackSendCallback(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);
        initViews();
    }
}
