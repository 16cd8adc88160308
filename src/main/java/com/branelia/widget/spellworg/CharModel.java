package com.branelia.widget.spellworg;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * A letter tile on the spelling board: its view, its letter and its saved place.
 */
public class CharModel {
    public View mView;
    public char mChar;
    public CharPoint point;

    public static CharModel create(ImageView view, char c) {
        CharModel model = new CharModel();
        model.mView = view;
        model.mChar = c;
        return model;
    }

    /**
     * The slot the tile lies on, or null: the tile's top-left corner on screen is less than half a
     * slot away from the slot's on both axes.
     */
    public static TargetCharModel isScuess(CharModel model, ArrayList<TargetCharModel> targets) {
        int[] tile = new int[2];
        model.mView.getLocationOnScreen(tile);
        for (TargetCharModel target : targets) {
            if (target.targetView == null) {
                continue;
            }
            int[] slot = new int[2];
            target.targetView.getLocationOnScreen(slot);
            if (Math.abs(tile[0] - slot[0]) * 2 < target.targetView.getWidth()
                    && Math.abs(tile[1] - slot[1]) * 2 < target.targetView.getHeight()) {
                return target;
            }
        }
        return null;
    }
}
