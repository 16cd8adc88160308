/*
 * Shows upload progress as a bar whose width grows with the share of the work that is done. The
 * dialog cannot be closed by a touch outside, so the caller must dismiss it.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogUploadProgress extends Dialog {
    @ResId(R.id.progress_indicate)
    private View indicateView;
    public DialogUploadProgress(Context context) {
        super(context,R.style.Transparent_Background_Dialog);
        init();
    }

    private void init(){
        View viewContent = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_upload_progress);
        Injector.inject(this,viewContent);
        setContentView(viewContent);
        setCanceledOnTouchOutside(false);
    }

    public void updateProgress(int totalValue,int curValue){
        // A total of zero would make the division below throw, so the bar is left unchanged.
        if(totalValue == 0){
            //避免除数为0 儿报出异常
            return;
        }
        // Clamping keeps the bar from growing wider than its full width.
        if(curValue>totalValue){
            curValue = totalValue;
        }
        ViewGroup.LayoutParams lp = indicateView.getLayoutParams();
        if(lp!=null){
            // The full width is the px_165 dimension cast to int, then scaled with integer math;
            // with a full width of W, curValue 3 of totalValue 4 gives W*3/4 rounded down.
            lp.width = (int)getContext().getResources().getDimension(R.dimen.px_165)*curValue/totalValue;
            indicateView.setLayoutParams(lp);
            indicateView.postInvalidate();
        }
    }
}
