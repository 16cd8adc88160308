/*
 * A full-screen popup shown when a learning step ends: it shows the star count passed in and
 * offers a next button. Pressing next sends two analytics events, the first tagged with the scene
 * id. It then dismisses the popup and calls ClickCallBack with type 1. All values are fixed at
 * construction, and init runs once from the constructor.
 */
package com.branelia.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.branelia.analytics.Analytics;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.HashMap;
import java.util.Map;

public class LearnFinishPopupwindow extends PopupWindow {
    private static final int ROTATE_TIME = 12000;

    private Context mContext;

    ClickCallBack mCallBack;

    //页面id, 随统计事件上报
    long sceneId;

    //星星个数
    private int starNum = 0;

    @ResId(R.id.next_btn)
    private ImageView mNext;

    @ResId(R.id.star_num)
    private StrokeTextView mStarNum;

    public LearnFinishPopupwindow(Context context, int starNum,ClickCallBack callBack,long sceneId){
        this.mContext = context;
        this.starNum = starNum;
        this.mCallBack = callBack;
        this.sceneId = sceneId;
        init();
    }

    private void init(){
        //页面填充
        View view = LayoutInflater.from(mContext).inflate(R.layout.widget_learnfinsh, null);
        setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Injection must come before setStarNum and the listener setup, since both use mStarNum
        // and mNext.
        Injector.inject(this, view);

        //设置可获得的星星数
        setStarNum();

        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> mData = new HashMap<>();
                mData.put("id",String.valueOf(sceneId));
                Analytics.getInstance().onEvent("hb_ac17", mData);
                dismiss();
                Analytics.getInstance().onEvent("hb_ac12");
                // A null callback is allowed; the popup then only closes after the events are
                // sent.
                if (mCallBack != null) {
                    mCallBack.doAction(1);
                }
            }
        });
    }

    private void setStarNum(){
        // 0xffffffff is opaque white in ARGB, so the star count gets a white outline.
        mStarNum.setStrokeColor(0xffffffff);
        mStarNum.setText(String.valueOf(starNum));
    }

    public interface ClickCallBack {
        void doAction(int type);
    }
}
