/*
 * Views of one play game row, looked up once when createItemView inflates the row, stored as its
 * tag, and refilled by bindItem each time the row is reused.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.widget.GifView;

public class GameViewHolder {
    View marginView;
    GifView coverView;
    TextView noMoreView;
    TextView titleView;
    ImageView liftIcon;
    ImageView passIcon;
    LinearLayout itemLayout;
    final PlayGameAdapter adapter;

    public GameViewHolder(PlayGameAdapter adapter){
        this.adapter = adapter;
    }
}
