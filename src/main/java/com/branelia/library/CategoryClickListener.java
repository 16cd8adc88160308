/*
 * Click handler for one cell of a category grid. It looks up the category at its fixed position in
 * the adapter's list and adds the second-step fragment for that category into the host layout.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.fragment.AddWishBookStep2Fragment;
import com.branelia.network.model.SceneCategoryModel;
import com.belbebex.guaeng.R;

class CategoryClickListener implements View.OnClickListener {

	private final CategoryGridAdapter host;
	private final int position;
	
	CategoryClickListener(CategoryGridAdapter host, int position) {
		this.host = host;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The position is fixed when the listener is built, so it must still match the adapter's
		// categories list at click time.
		SceneCategoryModel category = host.categories.get(position);
		// 跳转到第二步
		host.activity.addFragment(AddWishBookStep2Fragment.newInstance(category),
				R.id.addhomework_fragment_layout);
	}

}
