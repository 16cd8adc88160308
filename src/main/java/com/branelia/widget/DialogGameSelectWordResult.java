/*
 * Shows the number of correct and wrong answers in a game, taken either from a list of child
 * models or from two counts passed in. It reuses the choose-result layout. When there is at least
 * one wrong answer, a replay button is shown that runs the given listener and then dismisses.
 * Otherwise the button is hidden and a tap on the root view dismisses.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.network.model.ListenChooseChildrenModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * 游戏选字结果统计
 */
public class DialogGameSelectWordResult extends PopupWindow {
    @ResId(R.id.success_num)
    private TextView successNumTv;
    @ResId(R.id.fail_num)
    private TextView failNumTv;
    @ResId(R.id.play_replay_btn)
    private ImageView replayBtn;
    @ResId(R.id.root_view)
    private RelativeLayout rootView;
    
    private Context context;
    private ArrayList<ListenChooseChildrenModel> lclist;
    private boolean showReplayBtn = false;
    private int correctNum;
    private int errorNum;
    
    OnClickListener replayListener;

    /**
     * With this constructor lclist stays null, so initView shows correctNum and errorNum as given.
     */
    public DialogGameSelectWordResult(BaseFragmentActivity context,int correctNum,int errorNum,
    		OnClickListener replayListener) {
        this.context = context;
        this.correctNum = correctNum;
        this.errorNum = errorNum;
        this.replayListener = replayListener;
        init();
    }
    
    /**
     * With this constructor correctNum and errorNum stay 0, so a null or empty list shows 0 and 0.
     */
    public DialogGameSelectWordResult(BaseFragmentActivity context,ArrayList<ListenChooseChildrenModel> lclist,
    		OnClickListener replayListener) {
        this.context = context;
        this.lclist = lclist;
        this.replayListener = replayListener;
        init();
    }

    private void initView() {
    	int successNum = 0;
        int failNum = 0;
        // A non-empty list always wins over the count fields. An empty list falls through to them.
        if(lclist!= null && lclist.size() > 0){
	        for(ListenChooseChildrenModel lcm : lclist){
	            // Only state 1 counts as correct. For example, states 1, 1, 0 give 2 correct and 1
	            // wrong.
	            if(lcm.state == 1){
	                successNum ++;
	            }else{
	                failNum++;
	            }
	        }
        }else{
        	successNum = correctNum;
        	failNum = errorNum;
        }
        
        successNumTv.setText(""+successNum);
        failNumTv.setText(""+failNum);
        
        // For example, 3 correct and 1 wrong shows the replay button, while 4 correct and 0 wrong
        // hides it and makes the root view dismiss on tap. This branch sets no root listener.
        if(failNum > 0){
        	replayBtn.setVisibility(View.VISIBLE);
        	replayBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The replay listener is optional. It runs before dismiss, while the popup is
					// still showing.
					if(replayListener!= null){
						replayListener.onClick(v);
					}
					
					dismiss();					
				}
			});
        }else{
        	replayBtn.setVisibility(View.GONE);
        	
        	rootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();                  
                }
            });
        }
       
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
        // initView uses the @ResId fields, so it is called only after injection.
        Injector.inject(this, view);
                
        initView();
    }
}
