/*
 * Shows a full-screen, transparent result popup that counts the items of a game-choose detail
 * response as successes or failures and puts the two totals into text views. The constructor
 * stores its inputs and calls init, which inflates the layout, sets the window flags, fills the
 * annotated view fields and then calls initView to count. A tap anywhere on the content dismisses
 * it.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.network.model.GameChooseItemModel;
import com.branelia.network.response.GameChooseDetailResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogGameChooseResult extends PopupWindow {
    @ResId(R.id.success_num)
    private TextView successNumTv;
    @ResId(R.id.fail_num)
    private TextView failNumTv;
    
    
    private Context context;
    private GameChooseDetailResponse gameChooseDetailResponse;

    /**
     * The context and response are stored before init runs, because both init and initView read
     * them.
     */
    public DialogGameChooseResult(BaseFragmentActivity context,
            GameChooseDetailResponse gameChooseDetailResponse) {
        this.context = context;
        this.gameChooseDetailResponse = gameChooseDetailResponse;
        init();
    }

    private void initView() {
        int successNum = 0 ;
        int failNum =0;
        // The response's list must be non-null, because a for-each over a null list throws
        // NullPointerException. An empty list shows 0 and 0.
        for(GameChooseItemModel model : gameChooseDetailResponse.list){
            // Only state 1 counts as a success, and every other value counts as a failure. For
            // example, states 1, 0, 1, 2 give 2 successes and 2 failures.
            if(model.state == 1){
                successNum ++;
            }else{
                failNum++;
            }
        }
        successNumTv.setText(""+successNum);
        failNumTv.setText(""+failNum);
       
    }

    protected void init() {
        View view = LayoutInflaterUtils.inflate(context, R.layout.dialog_game_choose_result, null);
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));  
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // initView reads the @ResId fields, so it has to run after this call.
        Injector.inject(this, view);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initView();
    }
}
