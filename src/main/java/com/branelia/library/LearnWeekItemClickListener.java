/*
 * Toggles one row. A click reads the item's current isFocus and asks the adapter to unfollow when
 * it is true or to follow when it is false; this listener never changes the flag itself.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.LearnWeekChildren;

class LearnWeekItemClickListener implements View.OnClickListener {
    final LearnWeekCommendFriendAdapter adapter;
    final LearnWeekChildren item;

    LearnWeekItemClickListener(LearnWeekCommendFriendAdapter adapter, LearnWeekChildren item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (item.isFocus) {
            adapter.unfollow(item);
        } else {
            adapter.follow(item);
        }
    }
}
