/*
 * Inflates the hint layout into a PopupWindow that fills the screen. The click listener on the
 * content view closes it, and showing it is left to the caller.
 */
package com.branelia.widget.swipelayout;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

/**
 * Full-screen hint over the rank page that the icons can be tapped. A tap anywhere dismisses it.
 */
public class RankClickIconPopupWindow extends PopupWindow {

    public RankClickIconPopupWindow(Context context) {
        super(context);
        View contentView = LayoutInflaterUtils.inflate(context, R.layout.widget_rank_click_icon);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A fully transparent background, so only the inflated layout's own pixels appear over the
        // page.
        setBackgroundDrawable(new ColorDrawable(0));
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
