/*
 * View binding for a medal adapter row holder. The constructor uses the Finder to find the
 * festival background, achievement background and medal image views in the source and assigns them
 * to the holder; unbind clears them.
 */
package com.branelia.fragment;

import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class MedalViewHolderBinding<T extends MedalFestivalOrHonorFragment$MedalAdapter$ViewHolder> implements Unbinder {
    protected T target;

    protected MedalViewHolderBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails when a view is missing or has another type; the quoted text
        // names the holder field in that error.
        target.itemFestivalBg = finder.findRequiredViewAsType(source, R.id.iv_festival_bg, "field 'itemFestivalBg'", ImageView.class);
        target.itemAchieveBg = finder.findRequiredViewAsType(source, R.id.iv_achieve_bg, "field 'itemAchieveBg'", ImageView.class);
        target.itemMedalImg = finder.findRequiredViewAsType(source, R.id.item_medal_img, "field 'itemMedalImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemFestivalBg = null;
        target.itemAchieveBg = null;
        target.itemMedalImg = null;

        this.target = null;
    }
}
