/*
 * Fills the view fields of a WindowColorEggs from a source by resource id, and later clears them
 * again. The constructor does every lookup at once, so creating the unbinder is itself the binding
 * step. unbind reverses it and can run only once, because the stored target is set to null
 * afterwards.
 */
package com.branelia.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class WindowColorEggs$$ViewBinder$InnerUnbinder<T extends WindowColorEggs> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: a view that is missing from source, or is of the wrong class, makes
     * the finder fail with the quoted field name before any later fields are set.
     */
    protected WindowColorEggs$$ViewBinder$InnerUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.rabbitImg = finder.findRequiredViewAsType(source, R.id.color_eggs_rabbit_img, "field 'rabbitImg'", ImageView.class);
        target.yellowLightImg = finder.findRequiredViewAsType(source, R.id.color_eggs_yellow_light_img, "field 'yellowLightImg'", ImageView.class);
        target.wholeEggImg = finder.findRequiredViewAsType(source, R.id.color_eggs_whole_egg_img, "field 'wholeEggImg'", ImageView.class);
        target.upperImg = finder.findRequiredViewAsType(source, R.id.color_eggs_upper_img, "field 'upperImg'", ImageView.class);
        target.lowerImg = finder.findRequiredViewAsType(source, R.id.color_eggs_lower_img, "field 'lowerImg'", ImageView.class);
        target.whiteLightImg = finder.findRequiredViewAsType(source, R.id.color_eggs_white_light_img, "field 'whiteLightImg'", ImageView.class);
        target.mazeImg = finder.findRequiredViewAsType(source, R.id.maze_img, "field 'mazeImg'", ImageView.class);
        target.mindMappingImg = finder.findRequiredViewAsType(source, R.id.mind_mapping_img, "field 'mindMappingImg'", ImageView.class);
        target.listenImg = finder.findRequiredViewAsType(source, R.id.listen_img, "field 'listenImg'", ImageView.class);
        target.starsLayout = finder.findRequiredViewAsType(source, R.id.stars_layout, "field 'starsLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws rather than silently doing nothing.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rabbitImg = null;
        target.yellowLightImg = null;
        target.wholeEggImg = null;
        target.upperImg = null;
        target.lowerImg = null;
        target.whiteLightImg = null;
        target.mazeImg = null;
        target.mindMappingImg = null;
        target.listenImg = null;
        target.starsLayout = null;

        // Dropping the reference releases the window and marks this unbinder as used.
        this.target = null;
    }
}
