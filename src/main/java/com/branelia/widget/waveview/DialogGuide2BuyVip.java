/*
 * Full-screen popup with a translucent background that prompts a VIP purchase and reports
 * analytics events tagged with the scene id. Construction inflates the layout, binds the annotated
 * views, logs a cz_ac1 display event, and makes both the button and the outside area dismiss the
 * popup. setOnBuyBtnClickLisetner later replaces the button's handler so that it runs the caller's
 * listener, logs cz_ac2 unless the scene id is -1, and then dismisses.
 */
package com.branelia.widget.waveview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.analytics.Analytics;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.AppEnvironmentUtils;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.HashMap;
import java.util.Map;

public class DialogGuide2BuyVip extends PopupWindow {

    @ResId(R.id.goto_buyvip)private TextView buyVipBtn;

    @ResId(R.id.outside_area_layout)private RelativeLayout outSideLayout;

    private Context context;

    int sceneId;

    public DialogGuide2BuyVip(Context context,int sceneId) {
        this.context = context;
        this.sceneId = sceneId;
        init();
    }

    private void init(){
        final View view = LayoutInflaterUtils.inflate(context, R.layout.dialog_guide_to_buyvip);
        // Fills the @ResId fields from the inflated view; the listener setup below dereferences
        // them, so this call must come first.
        Injector.inject(this,view);
        setContentView(view);

        // 统计弹窗展示
    	Map<String, String> properties = new HashMap<>();
    	properties.put("id", String.valueOf(sceneId));
    	Analytics.getInstance().onEvent("cz_ac1", properties);
        this.setWidth(AppEnvironmentUtils.getScreenWidth(context));
        this.setHeight(AppEnvironmentUtils.getScreenHeight(context));
        // Focusable, so the popup receives key input while it is shown.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.translucent_dialog));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        buyVipBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        outSideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 去购买按钮事件
     * @param listener
     */
    public void setOnBuyBtnClickLisetner(final View.OnClickListener listener){

        // Replaces the dismiss-only listener set in init; the caller's listener runs before the
        // event is logged and the popup is dismissed.
        buyVipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                	listener.onClick(v);
				}
            	// A scene id of -1 suppresses only this click event; the display event in init is
            	// logged whatever the id.
            	if (sceneId != -1) {
            		Map<String, String> properties = new HashMap<>();
            		properties.put("id", String.valueOf(sceneId));
            		Analytics.getInstance().onEvent("cz_ac2", properties);			
            	}
                dismiss();
            }
        });

    }

}
