/*
 * Binds the four buttons of MainActivityDemo to their views by id when constructed, and clears
 * those fields on unbind, after which the unbinder holds no target.
 */
package com.branelia.library;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class MainActivityUnbinder<T extends com.branelia.library.MainActivityDemo> implements Unbinder {
  protected T target;

  protected MainActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The lookups run in the constructor, so all four ids must be present in source.
    target.btnAllBooks = finder.findRequiredViewAsType(source, R.id.btnAllBooks, "field 'btnAllBooks'", Button.class);
    target.btnHome = finder.findRequiredViewAsType(source, R.id.btnHome, "field 'btnHome'", Button.class);
    target.brnRank = finder.findRequiredViewAsType(source, R.id.brnRank, "field 'brnRank'", Button.class);
    target.btnMoer = finder.findRequiredViewAsType(source, R.id.btnMoer, "field 'btnMoer'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: the first call leaves target null, so a repeated call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnAllBooks = null;
    target.btnHome = null;
    target.brnRank = null;
    target.btnMoer = null;

    this.target = null;
  }
}
