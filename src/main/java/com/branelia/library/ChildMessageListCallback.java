/*
 * Handles the network reply for one page of child messages shown in the work detail's comment
 * list. On success, a refresh replaces the adapter's messages and a later page appends to them.
 * Each message is then matched against the local ChildMessageManager store, and the list is
 * redrawn. On failure only the spinners stop, and on refresh an empty view appears whose retry
 * click reloads with refresh set. The refresh flag fixed at construction decides the clearing, the
 * title update and which empty-page feedback appears.
 */
package com.branelia.library;

import android.widget.AdapterView;

import com.branelia.manager.ChildMessageManager;
import com.branelia.network.model.ChildMessageModel;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.response.BaseListRsp;
import com.branelia.util.StringUtils;
import com.belbebex.guaeng.R;

import java.util.Iterator;

class ChildMessageListCallback extends QmCallback {
    final WorkDetailActivity activity;
    final boolean refresh;

    ChildMessageListCallback(WorkDetailActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public void onMessagesLoaded(BaseListRsp<ChildMessageModel> rsp) {
        // The spinner and pull-to-refresh are stopped before isSuccess is checked, so they also
        // stop when the server reports an error.
        this.activity.showLoading(false);
        this.activity.listView.onRefreshComplete();
        if (rsp.isSuccess()) {
            if (this.refresh) {
                this.activity.commentAdapter.getMessages().clear();
                // The title is the resource text, then the total count, then a closing bracket; a
                // total of 12 ends the title with "12)".
                this.activity.commentTitle.setText(StringUtils.getStringRes(R.string.app_str1086) + rsp.getTotalcount() + ")");
            }
            if (rsp.getList() == null || rsp.getList().size() <= 0) {
                // For an empty page, a refresh shows the empty view on the list, while a later
                // page only shows a toast saying there is no more data.
                if (this.refresh) {
                    this.activity.constructEmptyView((AdapterView) this.activity.listView.getRefreshableView(), StringUtils.getStringRes(R.string.app_str1066), null);
                } else {
                    this.activity.showToast(R.string.network_no_more_data);
                }
            } else {
                this.activity.commentAdapter.getMessages().addAll(rsp.getList());
                // Messages not in the local store are saved there, and known ones copy the stored
                // read flag. The adapter list holds these same object references, so the restored
                // flags appear on the redraw below.
                Iterator it = rsp.getList().iterator();
                while (it.hasNext()) {
                    ChildMessageModel message = (ChildMessageModel) it.next();
                    ChildMessageModel dbMessage = ChildMessageManager.getInstance().queryChatMessage(message.getItemId());
                    if (dbMessage == null) {
                        ChildMessageManager.getInstance().addChatMessage(message);
                    } else {
                        message.setIsRead(dbMessage.getIsRead());
                    }
                }
            }
            this.activity.commentAdapter.notifyDataSetChanged();
            if (this.refresh) {
                // The scroll to the top is posted 10 ms later instead of running at once, so the
                // list first handles notifyDataSetChanged.
                this.activity.getHandler().postDelayed(new ScrollToTopTask(this), 10);
            }
        }
    }

    public void onMessagesFailed(BaseListRsp<ChildMessageModel> rsp, Throwable error) {
        this.activity.showLoading(false);
        this.activity.listView.onRefreshComplete();
        if (this.refresh) {
            this.activity.constructEmptyView((AdapterView) this.activity.listView.getRefreshableView(), null, new RetryClickListener(this));
        }
    }

    /**
     * Both overrides cast the raw reply to BaseListRsp and pass it to the typed handlers above.
     */
    @Override
    public void onFailed(Object t, Throwable error) {
        onMessagesFailed((BaseListRsp) t, error);
    }

    @Override
    public void onSuccess(Object response) {
        onMessagesLoaded((BaseListRsp) response);
    }
}
