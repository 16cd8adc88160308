/*
 * Handles a tap on a book inside one story row. It saves the tapped cell's LibraryBookViewHolder
 * on the outer adapter, so a later purchase can hide that cell's lock. It then passes the scene at
 * that position in the bean's list to openScene.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network2.bean.StorySortBean;

class LibraryStoryItemClickListener implements
		AdapterView.OnItemClickListener {
	final LibraryStoryAdapter owner;
	final StorySortBean bean;

	LibraryStoryItemClickListener(LibraryStoryAdapter libraryStoryAdapter,
			StorySortBean storySortBean) {
		owner = libraryStoryAdapter;
		bean = storySortBean;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		owner.holder = (LibraryBookViewHolder) view.getTag();
		HDSceneInfoModel hdSceneInfoModel = bean
				.getScenelist().get(i);
		owner.activity.openScene(hdSceneInfoModel);
	}
}
