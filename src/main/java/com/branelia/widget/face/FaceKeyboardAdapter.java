/*
 * Supplies the keyboard's prebuilt page views to the ViewPager. instantiateItem adds the page's
 * view to the container and returns that same view as the page key, so isViewFromObject is an
 * identity check and destroyItem removes the view again. The list is copied at construction, and
 * null gives zero pages.
 */
package com.branelia.widget.face;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class FaceKeyboardAdapter extends PagerAdapter {
	final FaceKeyboardView keyboard;
	
	private ArrayList<View> mViews = new ArrayList<View>();
	
	public FaceKeyboardAdapter(FaceKeyboardView keyboard,ArrayList<View> views) {
	  
		super();
	  this.keyboard = keyboard;
		if (views != null) {
			mViews.addAll(views);
		}
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Failures while adding or removing a page are printed and ignored.
		try {
			((ViewPager) container).removeView(mViews.get(position));
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public int getCount() {
		return mViews.size();
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		try {
			((ViewPager) container).addView(mViews.get(position), 0);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return mViews.get(position);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
