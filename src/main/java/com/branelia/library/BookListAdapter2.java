/*
 * Fills book rows from a list of HDSceneInfoModel scenes that setScenes supplies. Each newly
 * inflated row gets a BookViewHolder2 whose views are bound once and then reused through the row's
 * tag. bindHolder then sets the cover, a divider on the final row only, a pass mark, and either a
 * lock or a medal image for the scene at that position. The base adapter's configureClickEffect is
 * applied to the cover on every bind.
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

//点读书列表adpater
class BookListAdapter2 extends BaseItemEffectAdapter {

    final BookSearchResultActivity activity;

    /**
     * Held by reference, not copied, so later changes to the caller's list show up on the next
     * redraw; it stays null until setScenes is called.
     */
    private ArrayList<HDSceneInfoModel> scenes;

    BookListAdapter2(BookSearchResultActivity activity) {
        this.activity = activity;
    }

    public void setScenes(ArrayList<HDSceneInfoModel> models){
        scenes = models;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows before setScenes is called.
        return scenes == null ? 0 : scenes.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not check for null and relies on rows being requested only
        // when getCount is above zero.
        return scenes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        BookViewHolder2 holder = null;

        // A recycled row already carries its holder in its tag, so inflating and injecting views
        // happens only once per row view.
        if (convertView == null) {
            convertView = LayoutInflaterUtils.inflate(activity, R.layout.item_book);

            holder = new BookViewHolder2(this);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BookViewHolder2) convertView.getTag();
        }

        bindHolder(holder, position);
        // Runs on every bind, including recycled rows, so the click effect always matches the
        // current position.
        configureClickEffect(convertView, position, holder.coverView, true);
        return convertView;
    }

    private void bindHolder(BookViewHolder2 holder, int position) {
        HDSceneInfoModel model = scenes.get(position);

        ImageProxy.displayCover(holder.coverView, model.getCoverPath());
        // Only the final row shows the divider; with 4 scenes, only position 3 shows it.
        if(position == scenes.size() -1){
            holder.divider.setVisibility(View.VISIBLE);
        }
        else {
            holder.divider.setVisibility(View.GONE);
        }

        //set pass
        holder.passView.setVisibility(model.getPassStatus() > 0 ? View.VISIBLE : View.GONE);

        // A lock value of 0 shows the lock and hides the medal, and any other value does the
        // reverse, so exactly one of the two views is visible.
        if(model.getLock() == 0){
            holder.lockView.setVisibility(View.VISIBLE);
            holder.medalView.setVisibility(View.GONE);
        }
        else{
            holder.lockView.setVisibility(View.GONE);
            holder.medalView.setVisibility(View.VISIBLE);
        }

        //set medal
        if( model.getMedal() == 1){
            // Medal values 1, 2 and 3 pick the gold, silver and copper images, and any other value
            // clears the background; this runs even when the medal view is hidden.
            holder.medalView.setBackgroundResource(R.drawable.main_book_gold);
        }
        else if( model.getMedal() == 2){
            holder.medalView.setBackgroundResource(R.drawable.main_book_silver);
        }
        else if( model.getMedal() == 3){
            holder.medalView.setBackgroundResource(R.drawable.main_book_copper);
        }
        else{
            holder.medalView.setBackgroundResource(0);
        }
    }
}
