/*
 * Binds the map container and background image of a HomeLevelMapAdapter$ViewHolder in the
 * ButterKnife Unbinder pattern: the constructor looks up both required views through the Finder,
 * while unbind nulls them and throws on any later call.
 */
package com.branelia.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class MapViewHolderBinder<T extends HomeLevelMapAdapter$ViewHolder> implements Unbinder {
  protected T target;

  protected MapViewHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mapContainer = finder.findRequiredViewAsType(source, R.id.item_class_map_layout, "field 'mapContainer'", FrameLayout.class);
    target.mapBg = finder.findRequiredViewAsType(source, R.id.item_map_bg, "field 'mapBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapContainer = null;
    target.mapBg = null;

    this.target = null;
  }
}
