/*
 * Feeds the books of one story group into a row. createItemView reuses cells through a
 * LibraryBookViewHolder kept in the view tag, and bindItem sets the cover, pass, lock and medal
 * images from each HDSceneInfoModel. The inherited configureClickEffect is then applied to the
 * cover.
 */
package com.branelia.library;

import android.view.View;
import android.view.ViewGroup;

import com.branelia.adapter.BaseItemEffectAdapter;
import com.branelia.network.model.HDSceneInfoModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;

class LibraryBookAdapter extends BaseItemEffectAdapter {

    /**
     * Holds the same list reference the constructor received. LibraryStoryAdapter compares this
     * reference by identity to decide whether to rebuild the adapter.
     */
    ArrayList<HDSceneInfoModel> books;
    final LibiaryAllStoryActivity activity;

    LibraryBookAdapter(LibiaryAllStoryActivity libiaryAllStoryActivity, ArrayList arraylist) {
        activity = libiaryAllStoryActivity;
        books = arraylist;
    }

    private void bindItem(LibraryBookViewHolder bookviewholder, int i) {
        HDSceneInfoModel hdsceneinfomodel = books.get(i);
        ImageProxy.displayCover(bookviewholder.coverImg, hdsceneinfomodel.getCoverPath());
        // Only the last book shows rightView. With 4 books, position 3 shows it and positions 0 to
        // 2 hide it; setting both branches resets recycled cells.
        if (i == books.size() - 1) {
            bookviewholder.rightView.setVisibility(View.VISIBLE);
        } else {
            bookviewholder.rightView.setVisibility(View.GONE);
        }
        bookviewholder.passImg.setVisibility(hdsceneinfomodel.getPassStatus() <= 0 ? View.GONE : View.VISIBLE);
        // A lock value of 0 shows the lock and hides the level badge. Any other value shows the
        // badge, whose background then comes from the medal value.
        if (hdsceneinfomodel.getLock() == 0) {
            bookviewholder.lockImg.setVisibility(View.VISIBLE);
            bookviewholder.levelImg.setVisibility(View.GONE);
        } else {
            bookviewholder.lockImg.setVisibility(View.GONE);
            bookviewholder.levelImg.setVisibility(View.VISIBLE);
        }
        if (hdsceneinfomodel.getMedal() == 1) {
            bookviewholder.levelImg.setBackgroundResource(R.drawable.main_book_gold);
            return;
        } else
            if (hdsceneinfomodel.getMedal() == 2) {
                bookviewholder.levelImg.setBackgroundResource(R.drawable.main_book_silver);
                return;
            } else if (hdsceneinfomodel.getMedal() == 3) {
                bookviewholder.levelImg.setBackgroundResource(R.drawable.main_book_copper);
                return;
            } else {
                // Medal values other than 1, 2 and 3 clear the background with 0, so a recycled
                // cell does not keep an old medal.
                bookviewholder.levelImg.setBackgroundResource(0);
                return;
            }
    }

    @Override
    public View createItemView(int i, View view, ViewGroup viewgroup) {
        LibraryBookViewHolder bookviewholder;
        if (view == null) {
            view = LayoutInflaterUtils.inflate(activity, R.layout.item_book);
            bookviewholder = new LibraryBookViewHolder(this);
            bookviewholder.bindViews(view);
            view.setTag(bookviewholder);
        } else {
            bookviewholder = (LibraryBookViewHolder) view.getTag();
        }
        bindItem(bookviewholder, i);
        configureClickEffect(view, i, bookviewholder.coverImg, true);
        return view;
    }

    @Override
    public int getCount() {
        // A null list reports zero items; getItem still needs a non-null list.
        return books != null ? books.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return books.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }
}
