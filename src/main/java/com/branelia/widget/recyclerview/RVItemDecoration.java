/*
 * Item decoration that puts a fixed gap above, below and to the right of every item, and adds a
 * left gap only for the first item.
 */
package com.branelia.widget.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RVItemDecoration extends RecyclerView.ItemDecoration  {
    private int space;

    public RVItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
        outRect.bottom = space;
        outRect.top = space;
        // Adding a left gap only at position 0 avoids doubling the space between neighbours, since
        // each item already supplies its right gap.
        if (parent.getChildPosition(view) == 0) {
            outRect.left = space;
        }
    }
}
