/*
 * A popup, 45 dp high and as wide as its parent, holding five area radio buttons. setCurrentIndex
 * marks the current area. A click on a different area reports its index and label to the listener
 * and dismisses the popup.
 */
package com.branelia.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.DisplayUtil;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

/**
 * 地区选择PopupWindow
 * */
public class AreaPopupWindow extends PopupWindow implements View.OnClickListener{
	
	private Context context;
	private RadioButton[] radioButtons;
	private int index;
	private OnAreaClickListener onAreaClickListener;
	
	public AreaPopupWindow(Context context){
		this.context = context;
		init();
	}
	
	private void init(){
		View view = LayoutInflaterUtils.inflate(context, R.layout.widget_area_popupwindow, null);
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(DisplayUtil.dip2px(context, 45));
		radioButtons = new RadioButton[5];
		radioButtons[0] = (RadioButton) view.findViewById(R.id.area0);
		radioButtons[1] = (RadioButton) view.findViewById(R.id.area1);
		radioButtons[2] = (RadioButton) view.findViewById(R.id.area2);
		radioButtons[3] = (RadioButton) view.findViewById(R.id.area3);
		radioButtons[4] = (RadioButton) view.findViewById(R.id.area4);
		for(RadioButton radio : radioButtons){
			radio.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		String name = ((RadioButton)v).getText().toString();
		GyLog.d("AreaPopupWindow onClick:" + name);
		
		// Finds the first checked button, or reports -1 if none is checked. Clicking a radio
		// button checks it, so a click on the third button normally reports 2 and its text.
		int i = 0;
		for(i=0; i<radioButtons.length; i++){
			if(radioButtons[i].isChecked()){
				break;
			}
		}
		// no checked button found
		if(i >= radioButtons.length){
			i = -1;
		}
		
		// Clicking the area that is already current leaves the popup open and calls nothing.
		if(i != index){
			if(onAreaClickListener != null){
				onAreaClickListener.onAreaClick(i, name);
			}
			dismiss();
		}
		
	}
	
	public void setCurrentIndex(int index){
		// Out-of-range values such as -1 or 5 fall back to 0, keeping the array access below in
		// bounds.
		if(index < 0 || index >= radioButtons.length){
			index = 0;
		}
		this.index = index;
		radioButtons[index].setChecked(true);
	}
	
	public void setOnAreaClickListener(OnAreaClickListener onAreaClickListener) {
		this.onAreaClickListener = onAreaClickListener;
	}

	/**
	 * 地区点击监听
	 * */
	public interface OnAreaClickListener {
		void onAreaClick(int index, String area);
	}
}
