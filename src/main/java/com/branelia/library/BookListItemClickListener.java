/*
 * Decides what tapping a row of the book list does, based on the money value of that row's
 * HDStoryModel in the activity's bookList. A positive value leads to the unlock popup or the buy
 * dialog. Minus one opens a share popup for the book. Any other value launches WatchTvActivity
 * directly. The tapped row's BookViewHolder is stored on the activity before the choice is made,
 * so later callbacks can reach it.
 */
package com.branelia.library;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.branelia.AppParams;
import com.branelia.network.model.HDStoryModel;
import com.branelia.util.DialogFactory;
import com.branelia.widget.UnlockPopupwindow;
import com.branelia.widget.WXSharePopupwindow;

class BookListItemClickListener implements AdapterView.OnItemClickListener {


    final BookListActivity activity;

    BookListItemClickListener(BookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Read from the row view's tag, so the cast throws if the tag holds a type other than
        // BookViewHolder.
        this.activity.bookAdapter2 = (BookViewHolder) itemView.getTag();
        if(((HDStoryModel) activity.bookList.get(position)).money > 0){
            // Unlocking is offered only if the account's money covers it. Otherwise the buy dialog
            // opens for this sceneId.
            if(AppParams.getInstance().getAccount().getMoney() >= ((HDStoryModel) activity.bookList.get(position)).money){

                UnlockPopupwindow.showPopupwindow(activity, (int)((HDStoryModel) activity.bookList.get(position)).sceneId,
                        ((HDStoryModel) activity.bookList.get(position)).money, new UnlockCallback(this, position));

            }else{
                DialogFactory.showBuyVipDialog(activity, (int)((HDStoryModel) activity.bookList.get(position)).sceneId, new BuyButtonClickListener(this, position));
            }
        }else if(((HDStoryModel) activity.bookList.get(position)).money == -1){
            activity.selectedBook = ((HDStoryModel) activity.bookList.get(position));
            WXSharePopupwindow view = new WXSharePopupwindow(activity, 1, activity.selectedBook );
            View rootview = activity.getWindow().getDecorView().getRootView();
            view.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        }else{
            // Zero, and negative values other than minus one, end here and play the story with its
            // title, sceneId and version.
            WatchTvActivity.launchWithType(activity, ((HDStoryModel) activity.bookList.get(position)).title, ((HDStoryModel) activity.bookList.get(position)).sceneId
                    , ((HDStoryModel) activity.bookList.get(position)).version);
        }

    }

}
