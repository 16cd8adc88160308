/*
 * Lists messages in a pull-to-refresh list, fetched from the server in pages of 10. Each resume
 * reloads page 1. Pulling the list goes through CommentRefreshListener, and CommentListCallback
 * receives each page along with whether it was a refresh. An observer is registered with the base
 * class for automatic removal. On resume, a flag from the push receiver marks the adapter as
 * holding a new message.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.adapter.CommentListAdapter;
import com.branelia.event.ResponseObserver;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.receiver.GexinPushReceiver;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 信息列表主界面
 */
public class CommentListFragment extends BaseFragment {

    @ResId(R.id.titlebar_back)
    private ImageView backButton;

    @ResId(R.id.titlebar_title)
    private TextView titleText;

    @ResId(R.id.comment_lv)
    PullToRefreshListView commentList;
    CommentListAdapter commentAdapter;

    private void setupViews() {
        titleText.setText("信息");
        backButton.setOnClickListener(new CommentCloseClickListener(this));

        commentAdapter = new CommentListAdapter(getActivity());
        commentList.setAdapter(commentAdapter);
        commentList.setOnRefreshListener(new CommentRefreshListener(this));
    }

    final void loadComments(boolean isRefresh) {
        // A refresh always asks for page 1. Otherwise the page comes from how many messages are
        // already held.
        int page = 1;
        if (!isRefresh) {
            int messageCount = commentAdapter.getMessages().size();
            int fullblockCount = messageCount / 10;
            // With 25 messages held: 25/10 = 2 full pages and a remainder of 5, so page = 1 + 2 +
            // 1 = 4. With 20 held, page = 1 + 2 + 0 = 3.
            page = 1 + fullblockCount + (messageCount % 10 > 0 ? 1 : 0);
        }
        showLoading(true);
        // The page size of 10 must match the divisor used above, or pages would be skipped or
        // repeated.
        RetrofitClient.getOtherApis().getOne2AllMessageList_v6(page, 10).enqueue(new CommentListCallback(this, isRefresh));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_list, null);
    }

    /**
     * The same listener instance is registered in onViewCreated.
     */
    private ResponseObserver messageListener = new CommentListNotifyListener(this);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.inject(this, view);
        setupViews();
        addAutoUnregisterObserver(messageListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadComments(true);
        if (GexinPushReceiver.isPl()) {
            // The new-message mark is applied only while the fragment is attached and its view and
            // adapter exist.
            if (getActivity() != null && getView() != null && commentAdapter != null) {
                commentAdapter.setNewMessage(true);
                commentAdapter.notifyDataSetChanged();
            }

        }
    }
}
