/*
 * Handles the reply to a chat message request. Both paths first stop the loading indicator and the
 * pull-to-refresh animation. On success every returned message is saved to ChildMessageManager.
 * When refresh is true, the returned messages then replace the chat list, and ScrollToBottomTask
 * is posted to scroll to the newest entry. When refresh is false, the returned messages are placed
 * before the existing entries instead.
 */
package com.branelia.library;

import com.branelia.manager.ChildMessageManager;
import com.branelia.network.model.ChildMessageModel;
import com.branelia.network.response.ChildMessageRespose;
import com.branelia.network2.base.QmCallback;
import com.belbebex.guaeng.R;

import java.util.ArrayList;
import java.util.Collections;

class LoadMessagesCallback extends QmCallback {

    final ChatActivity activity;
    /**
     * Chooses between replacing the whole list and prepending an earlier batch; the value is fixed
     * per request.
     */
    final boolean refresh;

    LoadMessagesCallback(ChatActivity activity,boolean refresh){
        this.activity = activity;
        this.refresh = refresh;
    }


    public void handleSuccess(ChildMessageRespose res){
        activity.showLoading(false);
        activity.chatListView.onRefreshComplete();

        if (res.isSuccess()) {
            //save chat message
            if(res.childMessageList != null && res.childMessageList.size() > 0){
                // Saving happens before the list is reversed, so the manager receives messages in
                // the order the server sent them.
                for(int i = 0; i < res.childMessageList.size(); i++){
                    ChildMessageManager.getInstance().addChatMessage(res.childMessageList.get(i));
                }
            }

            if(refresh){
                activity.messageList.clear();

                if(res.childMessageList != null && res.childMessageList.size() > 0){
                    ArrayList<ChildMessageModel> revMsgList = res.childMessageList;
                    // Reverses the response's own list in place; for example, a reply of [m3, m2,
                    // m1] becomes [m1, m2, m3], so the newest message ends up at the bottom.
                    Collections.reverse(revMsgList);
                    activity.messageList.addAll(revMsgList);
                }

                activity.chatAdapter.notifyDataSetChanged();

                // Posted rather than run at once, so the selection is applied after the list has
                // taken the data change; it selects the last index of messageList.
                activity.getHandler().postDelayed(new ScrollToBottomTask(this), 200);

            } else {
                // Only an empty, non-null list shows the no-more toast; a null list skips the
                // toast and just notifies the adapter with the list unchanged.
                if(res.childMessageList != null && res.childMessageList.size() == 0){
                    activity.showToast(activity.getString(R.string.nomore));
                } else {
                    if(res.childMessageList != null && res.childMessageList.size() > 0){
                        ArrayList<ChildMessageModel> revMsgList = res.childMessageList;
                        Collections.reverse(revMsgList);
                        // Inserting at index 0 puts the earlier batch above the messages already
                        // shown, keeping oldest-first order.
                        activity.messageList.addAll(0, revMsgList);
                    }

                    activity.chatAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void handleFailure(ChildMessageRespose res,Throwable throwable){
        activity.showLoading(false);
        activity.chatListView.onRefreshComplete();
    }

    @Override
    public void onSuccess(Object obj) {
        handleSuccess((ChildMessageRespose)obj);
    }

    @Override
    public void onFailed(Object obj,Throwable th) {
        handleFailure((ChildMessageRespose)obj,th);
    }

}
