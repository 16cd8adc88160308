/*
 * A full-screen popup that shows a guide image chosen by the tag given at construction, and closes
 * when its root view is tapped. The constructor stores the context and tag, then init inflates the
 * layout and binds the annotated views through Injector. It then picks the drawable for the tag
 * and installs the dismiss listener.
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

public class LeadForePopupwindow extends PopupWindow {

    private Context mContext;

    @ResId(R.id.leadfore_rootview)
    private ViewGroup mRootView;

    @ResId(R.id.lead_forebg)
    private ImageView mIv;

    //0表示阅读 2表示跟读 3表示作答
    private int mTag;

    public LeadForePopupwindow(Context context, int tag){
        this.mContext = context;
        this.mTag = tag;
        init();
    }

    private void init(){
        View view = LayoutInflaterUtils.inflate(mContext, R.layout.widget_leadfore, null);
        setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // This must run after inflation and before the switch, because mIv and mRootView stay null
        // until they are injected from this view.
        Injector.inject(this, view);

        // Tag 1, or any other unlisted value, matches no case, so the image keeps whatever the
        // layout sets.
        switch(mTag){
            case 0: //阅读
                mIv.setImageResource(R.drawable.lead_watch);
                break;
            case 2: //跟读
                mIv.setImageResource(R.drawable.lead_speak);
                break;
            case 3: //作答
                mIv.setImageResource(R.drawable.lead_quiz);
                break;
        }

        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
