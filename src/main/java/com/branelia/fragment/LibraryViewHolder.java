/*
 * Caches the child views of one library row so the adapter can fill them without looking them up
 * again. The views fall into three layouts, one each for groups of one, two and three sheets. Each
 * sheet slot has a static cover image, a GifView and a text line. Injector binds the fields from
 * their @ResId annotations once injectViews runs on an inflated row.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.widget.GifView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class LibraryViewHolder {

	final MooreLibraryAdapter adapter;
	
	LibraryViewHolder(MooreLibraryAdapter adapter) {
		this.adapter = adapter;
	}
	
	/**
	 * Layout for a one-sheet group; its only slot uses the 01_1 suffix.
	 */
	@ResId(R.id.library_layout1)
	LinearLayout layout1;
	@ResId(R.id.library_cover01_1)
	ImageView cover01_1;
	@ResId(R.id.library_gif01_1)
	GifView gif01_1;
	@ResId(R.id.library_content_01_1)
	TextView content01_1;
	
	/**
	 * Layout for a two-sheet group, with slots 02_1 and 02_2.
	 */
	@ResId(R.id.library_layout2)
	LinearLayout layout2;
	@ResId(R.id.library_cover02_1)
	ImageView cover02_1;
	@ResId(R.id.library_gif02_1)
	GifView gif02_1;
	@ResId(R.id.library_content_02_1)
	TextView content02_1;
	@ResId(R.id.library_cover02_2)
	ImageView cover02_2;
	@ResId(R.id.library_gif02_2)
	GifView gif02_2;
	@ResId(R.id.library_content_02_2)
	TextView content02_2;
	
	/**
	 * Layout for a three-sheet group, with slots 03_1 to 03_3.
	 */
	@ResId(R.id.library_layout3)
	LinearLayout layout3;
	@ResId(R.id.library_cover03_1)
	ImageView cover03_1;
	@ResId(R.id.library_gif03_1)
	GifView gif03_1;
	@ResId(R.id.library_content_03_1)
	TextView content03_1;
	@ResId(R.id.library_cover03_2)
	ImageView cover03_2;
	@ResId(R.id.library_gif03_2)
	GifView gif03_2;
	@ResId(R.id.library_content_03_2)
	TextView content03_2;
	@ResId(R.id.library_cover03_3)
	ImageView cover03_3;
	@ResId(R.id.library_gif03_3)
	GifView gif03_3;
	@ResId(R.id.library_content_03_3)
	TextView content03_3;

	/**
	 * Call this once on a freshly inflated row before reading any field, because until then every
	 * view field is null.
	 */
	final void injectViews(View rootView) {
		Injector.inject(this, rootView);
	}
}
