/*
 * Shows a non-cancellable progress dialog whose indicator view is stretched to a fraction of the
 * background's width, with a percentage label beside it. init() inflates the layout, binds the
 * @ResId fields through Injector and hides the current-value label. Callers then drive it through
 * setContent, setCancelBtn and repeated setIndication(cur, total) calls. Intermediate updates are
 * dropped by a time throttle kept in lastTime.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.text.DecimalFormat;

public class DialogProgressBar extends Dialog{

	@ResId(R.id.progress_cancel_btn)
    private TextView cancelBtn;
	
	@ResId(R.id.progress_current)
    private TextView progressCurrent;
	
	@ResId(R.id.progress_total)
    private TextView progressTotal;
	
	@ResId(R.id.progress_indication)
    private View progressIndication;
	
	@ResId(R.id.progress_info)
    private TextView progressInfo;
	
	@ResId(R.id.progress_bg)
    private View progressBg;
	
	private int index = 0;
	private int lastCur = 0;  //上次最新显示的值
	
	/**
	 * Time in milliseconds of the last intermediate update that was drawn; the throttle in
	 * setIndication compares against it.
	 */
	private long lastTime = 0;
	
	public DialogProgressBar(Context context) {
		super(context,R.style.Transparent_Background_Dialog);
		init();
	}

	// Wraps the listener so that the dialog is always dismissed after a click
	private View.OnClickListener getListener(final View.OnClickListener listener){
		return new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener  != null){
					listener.onClick(v);
				}
				dismiss();
			}
		};
	}
	
	private String getSizeStr(int b){
	    return (int)((float)b/(1024*1024)*10)/10f +"M"; 
	}

	
	private void initView(){
		// Only progressTotal is written by setIndication, so the current-value label stays hidden.
		progressCurrent.setVisibility(View.GONE);
	}
	
	protected void init() {
		View v = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_progressbar, null);
		setContentView(v);
		setCanceledOnTouchOutside(false);
		// Binding has to run after setContentView and before initView, or the @ResId fields are
		// still null when initView uses them.
		Injector.inject(this, v);
		initView();
	}
	
	public void setCancelBtn(String text, View.OnClickListener listener){
		cancelBtn.setText(text);
		// A null listener is allowed; the wrapper still dismisses the dialog.
		cancelBtn.setOnClickListener(getListener(listener));
	}
	
	public void setContent(String text){
		progressInfo.setText(text);
	}
	
	public void setIndication(int cur, int total){
		// A total of zero or less clears both labels, leaves the indicator width as it was, and
		// avoids dividing by zero.
		if(total <= 0){
			progressCurrent.setText("");
			progressTotal.setText("");
		}else{
			// Throttle intermediate updates to at most one every 100 ms
			if(cur > 0 && cur < total){
				// Values at or below zero and at or past total skip the throttle, so the start and
				// end states are always drawn.
				long now = System.currentTimeMillis();
				if(now - lastTime < 100){
					return ;
				}else{
					lastTime = now;
				}
			}
			
			// This is 0 until the background has been laid out, and the indicator then gets width
			// 0.
			int w = progressBg.getWidth();
			ViewGroup.LayoutParams lp = progressIndication.getLayoutParams();
			// The long cast keeps cur*w from overflowing int; e.g. cur=50, total=200, w=400 gives
			// 20000/200 = 100 px.
			lp.width = (int) (((long)cur*w)/total);
			progressIndication.setLayoutParams(lp);
			DecimalFormat format = new DecimalFormat();
			// Two minimum integer digits and exactly two fraction digits: 5.5 becomes "05.50" and
			// 100 becomes "100.00"; the separator follows the default locale.
			format.applyPattern("00.00");
			String pro =format.format((float)cur*100/total);
			progressTotal.setText(pro+"%");
		}
	}

}
