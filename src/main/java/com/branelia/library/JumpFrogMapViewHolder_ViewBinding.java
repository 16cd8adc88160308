/*
 * Binds a map item's background image and container layout into a ViewHolder nested in
 * JumpFrogActivity's adapter, and nulls both on unbind. Both views are required, so a row layout
 * lacking either id fails as soon as the binding is created.
 */
package com.branelia.library;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class JumpFrogMapViewHolder_ViewBinding<T extends JumpFrogActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  protected JumpFrogMapViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_bg = finder.findRequiredViewAsType(source, R.id.iv_map_bg, "field 'iv_bg'", ImageView.class);
    target.container = finder.findRequiredViewAsType(source, R.id.map_item_container_layout, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_bg = null;
    target.container = null;

    this.target = null;
  }
}
