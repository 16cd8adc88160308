/*
 * Shows a full-screen popup with one of four hint images, chosen by the type passed in, and closes
 * it when the root view is tapped. The constructor inflates the layout and fills the annotated
 * view fields through Injector.inject. It then attaches the dismiss handler and calls checkHint to
 * reveal the image that matches the type.
 */
package com.branelia.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class SpeakHintPopupWindow extends PopupWindow {

    @ResId(R.id.speakhint_rootview)
    private ViewGroup mRootView;
    @ResId(R.id.speakhint1)
    private ImageView mHint1;
    @ResId(R.id.speakhint2)
    private ImageView mHint2;
    @ResId(R.id.speakhint3)
    private ImageView mHint3;
    @ResId(R.id.speakhint4)
    private ImageView mHint4;
    private Context mContext;
    /**
     * Values 0 to 3 select mHint1 to mHint4. It is read only once, by checkHint during
     * construction.
     */
    private int mType;

    public SpeakHintPopupWindow(Context context, int type) {
        mContext = context;
        mType = type;
        init();
    }

    private void init() {
        View contentView = LayoutInflaterUtils.inflate(mContext, R.layout.widget_speakhint);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // The annotated fields are read right after this call, so it must come before the click
        // handler and checkHint.
        Injector.inject(this, contentView);
        // Tapping anywhere on the root view closes the popup.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        checkHint();
    }

    private void checkHint() {
        // For example, type 2 makes mHint3 visible. A value outside 0 to 3 matches no case and
        // changes no visibility.
        switch (mType) {
            case 0:
                mHint1.setVisibility(View.VISIBLE);
                break;
            case 1:
                mHint2.setVisibility(View.VISIBLE);
                break;
            case 2:
                mHint3.setVisibility(View.VISIBLE);
                break;
            case 3:
                mHint4.setVisibility(View.VISIBLE);
                break;
        }
    }

}
