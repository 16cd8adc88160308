/*
 * One keyboard page: a grid with LINE_FACE_NUM columns that shows the page's bitmaps through
 * FacePagerAdapter and turns cell clicks into OnFaceSelectedListener calls. The owning
 * FaceKeyboardView supplies the context and looks up codes and icons by global index.
 */
package com.branelia.widget.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.belbebex.guaeng.R;

import java.util.ArrayList;

class FacePager extends FrameLayout implements AdapterView.OnItemClickListener {
	final FaceKeyboardView keyboard;
	
	private ArrayList<Bitmap> mFaceDataList = null;
	private GridView mGridView;
	private FacePagerAdapter mFaceAdapter;
	
	private int mIndex = 0;
	private FaceKeyboardView.OnFaceSelectedListener mListener;

	public FacePager(final FaceKeyboardView keyboard, Context context, ArrayList<Bitmap> faceData) {
		super(context);
		
		this.keyboard = keyboard;
		mFaceDataList = faceData;

		init(context);
	}
	
	private void init(Context context) {
		View view = inflate(context, R.layout.widget_facekeyboardview_page_item,this);
		mGridView = (GridView)view.findViewById(R.id.face_keyboard_view_page_item_gridview);
		mGridView.setNumColumns(FaceKeyboardView.LINE_FACE_NUM);
		
		mFaceAdapter = new FacePagerAdapter(keyboard,keyboard.mContext, mFaceDataList);
		
		mGridView.setOnItemClickListener(this);
		mGridView.setAdapter(mFaceAdapter);
	}
	
	@Override
	public void onItemClick(final AdapterView<?> adapterView, final View view, int pos,
			final long id) {
		
		// Clicks are ignored until a listener is set.
		if (mListener == null) return;
		
		// Cell 23 holds the delete key on every page built by initFacePagers; null cells are
		// padding on the last page.
		if(pos==FaceKeyboardView.PAGE_FACE_NUM){
			mListener.FaceSelected( FaceKeyboardView.FACE_DELETE, null,null);	//DEL按钮
		}else if(mFaceDataList.get(pos)==null){
			mListener.FaceSelected(FaceKeyboardView.FACE_NONE, null,null);	//None按钮
		}else{
			// Converts the position on this page to a global index into FaceData's lists: page 2,
			// cell 4 gives 2 * 23 + 4 = 50.
			final int faceIndex = mIndex * FaceKeyboardView.PAGE_FACE_NUM  + pos;
			String faceMsg =keyboard.getFaceMsg(faceIndex);
			mListener.FaceSelected(faceIndex,faceMsg, keyboard.getFaceImg(faceIndex));
		}
	}
	
	/**
	 * Must be the page's order in the pager, or clicks resolve to the wrong face.
	 */
	public void setIndex(int index) {
		mIndex = index;
	}
	
	public void setOnFaceSelectedListener(FaceKeyboardView.OnFaceSelectedListener listener) {
		mListener = listener;
	}
}
