/*
 * Fills the four view fields of a DialogGoToLearn from its layout and clears them again. Each
 * required lookup fails with an error naming the field if the view is missing or of another type.
 * unbind nulls the fields and the target, and a second unbind throws IllegalStateException.
 */
package com.branelia.widget;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belbebex.guaeng.R;

public class DialogGoToLearn$$ViewBinder$InnerUnbinder<T extends DialogGoToLearn> implements Unbinder {
    protected T target;

    protected DialogGoToLearn$$ViewBinder$InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mOutsideLayout = finder.findRequiredViewAsType(source, R.id.outside_layout, "field 'mOutsideLayout'", FrameLayout.class);
      target.mDescribeTxt = finder.findRequiredViewAsType(source, R.id.describe_txt, "field 'mDescribeTxt'", TextView.class);
      target.mGo2learnGoBtn = finder.findRequiredViewAsType(source, R.id.go2learn_go_btn, "field 'mGo2learnGoBtn'", Button.class);
      target.imgFrog = finder.findRequiredViewAsType(source, R.id.img_frog, "field 'imgFrog'", ImageView.class);
    }

    @Override
    public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mOutsideLayout = null;
      target.mDescribeTxt = null;
      target.mGo2learnGoBtn = null;
      target.imgFrog = null;

      this.target = null;
    }
}
