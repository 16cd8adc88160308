/*
 * Grid adapter for one page that shows each bitmap of the page's list in a square ImageView; null
 * entries give empty cells. getItem returns the position, not the bitmap.
 */
package com.branelia.widget.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belbebex.guaeng.R;

import java.util.ArrayList;

class FacePagerAdapter extends BaseAdapter {
	final FaceKeyboardView keyboard;
	private ArrayList<Bitmap> mFaceDataList;

	public FacePagerAdapter(FaceKeyboardView keyboard,Context context,ArrayList<Bitmap> faceData) {
		
		super();
	  this.keyboard = keyboard;
		mFaceDataList = faceData;
	}

	@Override
	public int getCount() {
		int count = mFaceDataList == null ? 0 : mFaceDataList.size();
		return count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Bitmap faceImg = mFaceDataList.get(position);
		
		ImageView image = null;
		if (convertView == null) {
			image = new ImageView(keyboard.mContext);
			
			//表情面板默认为正放形
			int faceItemSize = (int)(keyboard.mContext.getResources().getDisplayMetrics().density * 320 / FaceKeyboardView.LINE_FACE_NUM);	//表情项大小
			int facePadding = (faceItemSize - (int)keyboard.getResources().getDimension(R.dimen.px_50))/2;
			
			image.setLayoutParams(new AbsListView.LayoutParams(faceItemSize, faceItemSize));
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setPadding(facePadding, facePadding, facePadding, facePadding);
		} else {
			// Recycled views keep the size and padding set when they were created; only the image
			// changes.
			image = (ImageView) convertView;
		}

		image.setImageBitmap(null);
		image.setImageBitmap(faceImg);
		return image;
	}
  
}
