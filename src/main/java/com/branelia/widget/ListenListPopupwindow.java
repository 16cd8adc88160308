/*
 * A full-screen popup that lists ListenModel items by filename and returns the tapped one through
 * SelectListenCallBack. The nested adapter holds no list of its own; it reads mRadioList through
 * the popup on each call. Tapping a row calls doAction with that row's model and then dismisses.
 * Tapping the root view dismisses without a choice.
 */
package com.branelia.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.network.model.ListenModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class ListenListPopupwindow extends PopupWindow{

	public interface SelectListenCallBack{
		public void doAction(ListenModel listen);
	}
	SelectListenCallBack mCallBack;
	@ResId(R.id.listen_lv)
	private ListView mLv;
	@ResId(R.id.rootvew)
	private ViewGroup mRootView;
	ArrayList<ListenModel> mRadioList;
	Context mContext;
	private ListenAdapter mAdapter;
	public ListenListPopupwindow(Context context,ArrayList<ListenModel> list, SelectListenCallBack callback) {
		mContext = context;
		mRadioList = list;
		mCallBack = callback;
		init();
	}
	
	private void init(){
		View view = LayoutInflaterUtils.inflate(mContext,R.layout.widget_listenlist);
		setContentView(view);
		setWidth(WindowManager.LayoutParams.FILL_PARENT);
		setHeight(WindowManager.LayoutParams.FILL_PARENT);
		Injector.inject(this, view);
		mRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		mAdapter = new ListenAdapter(this);
		mLv.setAdapter(mAdapter);
		setAnimationStyle(R.style.AnimationRightFade);
	}
	static class ListenAdapter extends BaseAdapter{
		final ListenListPopupwindow popupWindow;
		static class ViewHolder{
			final ListenAdapter adapter;
			@ResId(R.id.listen_name)
			TextView mName;
			 ViewHolder(ListenAdapter adapter) {
				this.adapter = adapter;
			}

			final void initView(View view){
				Injector.inject(this,view);
			}
		}
		ListenAdapter(ListenListPopupwindow popupwindow) {
			this.popupWindow = popupwindow;
		}
		private void setData(ViewHolder holder , ListenModel model){
			if(model != null){
				holder.mName.setText(model.filename);
			}
		}
		@Override
		public int getCount() {
			// A null list shows as empty; getItem and getView skip that check because the list
			// view only asks for positions below this count.
			return popupWindow.mRadioList==null?0:popupWindow.mRadioList.size();
		}

		@Override
		public Object getItem(int i) {
			return popupWindow.mRadioList.get(i);
		}

		@Override
		public long getItemId(int i) {
			// The position serves as the id, so an id names a different item once the list is
			// reordered.
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder holder;
			// Recycled rows carry their ViewHolder in the tag, so injection runs once per inflated
			// row rather than on every bind.
			if(view == null){
				view = LayoutInflaterUtils.inflate(popupWindow.mContext,R.layout.item_poplisten);
				holder = new ViewHolder(this);
				holder.initView(view);
				view.setTag(holder);
			}else{
				holder = (ViewHolder)view.getTag();
			}
			final ListenModel model = popupWindow.mRadioList.get(i);
			setData(holder,model);
			// The listener is replaced on every bind so that a recycled row reports the model for
			// its current position.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// With no callback the tap does nothing and the popup stays open.
					if(popupWindow.mCallBack != null){
						popupWindow.mCallBack.doAction(model);
						popupWindow.dismiss();
					}
				}
			});
			return view;
		}
	}
}
