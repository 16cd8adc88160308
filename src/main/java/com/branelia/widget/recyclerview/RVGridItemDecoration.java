/*
 * Item decoration that gives every grid cell the same fixed gap, set in the constructor, on its
 * left and bottom edges, whatever the position or span.
 */
package com.branelia.widget.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class   RVGridItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int spanCount;

    public RVGridItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
         // The span count is stored but not used here, so every cell gets identical insets and
         // none on top or right.
         outRect.left = space;
         outRect.bottom = space;
    }
}
