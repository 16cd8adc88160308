/*
 * Outer list of the all-story screen. Each row shows one StorySortBean title and a horizontal
 * LibraryBookAdapter of its scenes, read straight from activity.stories. It also keeps a pending
 * purchase selection, which LibraryStoryStatusListener consumes to call purchase. It keeps the
 * holder of the last tapped book cell as well, which the buy callback uses.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.network.api.SceneBuyApi;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network2.bean.StorySortBean;
import com.belbebex.guaeng.R;

class LibraryStoryAdapter extends BaseAdapter {
    final LibiaryAllStoryActivity activity;
    Context context;
    /**
     * Set by LibraryStoryItemClickListener on each book tap, and null until the first tap.
     */
    LibraryBookViewHolder holder;
    private int selectedPosition;
    private long selectedId;
    private HDSceneInfoModel selectedModel;

    public LibraryStoryAdapter(LibiaryAllStoryActivity libiaryAllStoryActivity, Context context) {
        // A position of -1, an id of -1 and a null model mean no purchase is pending.
        // LibraryStoryStatusListener checks for these values and resets to them.
        selectedPosition = -1;
        selectedId = -1;
        selectedModel = null;
        activity = libiaryAllStoryActivity;
        this.context = context;
    }

    private void bindRow(LibraryStoryViewHolder libraryStoryViewHolder, StorySortBean storySortBean) {
        if (storySortBean != null) {
            libraryStoryViewHolder.titleTxt.setText(storySortBean.getTitle());
            // A new book adapter is built only when the recycled row has none or holds a different
            // list object; otherwise the existing adapter is just refreshed. != compares identity,
            // so an equal but newly created list still causes a rebuild.
            if (libraryStoryViewHolder.bookAdapter == null || libraryStoryViewHolder.bookAdapter.books != storySortBean.getScenelist()) {
                libraryStoryViewHolder.bookAdapter = new LibraryBookAdapter(activity, storySortBean.getScenelist());
                libraryStoryViewHolder.listView.setAdapter(libraryStoryViewHolder.bookAdapter);
            }
            libraryStoryViewHolder.bookAdapter.notifyDataSetChanged();
            // A fresh item listener is set on every bind, so taps resolve against this row's bean,
            // not the bean the recycled view showed before.
            libraryStoryViewHolder.listView.setOnItemClickListener(new LibraryStoryItemClickListener(this, storySortBean));
        }
    }

    /**
     * Sends the price as text and starts the buy request. The callback keeps the model, the long
     * value and the int, and passes them on after a successful purchase.
     */
    final void purchase(HDSceneInfoModel hdSceneInfoModel, long currentTimeMillis, int i) {
        long sceneId = hdSceneInfoModel.sceneId;
        String value = hdSceneInfoModel.price + "";
        activity.showLoading(true);
        SceneBuyApi.buySceneById(sceneId, value,
                new LibraryStoryBuyCallback(this,hdSceneInfoModel,currentTimeMillis,i));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int i) {
        selectedPosition = i;
    }

    public void setSelectedId(long j) {
        selectedId = j;
    }

    public void setSelectedModel(HDSceneInfoModel hdSceneInfoModel) {
        selectedModel = hdSceneInfoModel;
    }

    public long getSelectedId() {
        return selectedId;
    }

    public HDSceneInfoModel getSelectedModel() {
        return selectedModel;
    }

    @Override
    public int getCount() {
        // Rows come straight from activity.stories, so changes there appear only after
        // notifyDataSetChanged.
        return activity.stories != null ? activity.stories.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return activity.stories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LibraryStoryViewHolder libraryStoryViewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_allstory, null);
            libraryStoryViewHolder = new LibraryStoryViewHolder(this);
            libraryStoryViewHolder.bindViews(view);
            view.setTag(libraryStoryViewHolder);
        } else {
            libraryStoryViewHolder = (LibraryStoryViewHolder) view.getTag();
        }
        StorySortBean storySortBean = activity.stories.get(i);
        bindRow(libraryStoryViewHolder, storySortBean);
        return view;
    }
}
