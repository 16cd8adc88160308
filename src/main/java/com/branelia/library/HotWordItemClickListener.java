/*
 * Opens search results for the tapped hot word. The word at the position fixed at construction is
 * stored as the activity's pendingKeyword and passed to BookSearchResultActivity.start with third
 * argument 1. Typed and history searches pass 0 there.
 */
package com.branelia.library;

import android.view.View;

class HotWordItemClickListener implements android.view.View.OnClickListener {
    final HotWordAdapter adapter;
    final int position;

    HotWordItemClickListener(HotWordAdapter hotWordAdapter, int position) {
        this.adapter = hotWordAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.activity.pendingKeyword = this.adapter.activity.hotWords.get(this.position).name;
        BookSearchResultActivity.start(this.adapter.activity, this.adapter.activity.hotWords.get(this.position).name, 1);
    }
}
