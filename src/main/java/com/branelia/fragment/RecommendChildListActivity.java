/*
 * Shows the user's recommended children in a grid. start puts the given UserBean list in the
 * "child_list" extra and opens this screen with a horizontal transition; onCreate reads the list
 * back into children and initViews binds the title bar and the grid adapter.
 */
package com.branelia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network2.bean.UserBean;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class RecommendChildListActivity extends BaseFragmentActivity {

	@ResId(R.id.recommend_child_list_grid)
	private GridView recommendGrid;

	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.titlebar_title)
	private TextView titleText;

	private RecommendChildAdapter adapter;
	ArrayList<UserBean> children;

	private void initViews() {
		titleText.setText("我的推荐小伙伴");
		backButton.setOnClickListener(new RecommendCloseClickListener(this));
		adapter = new RecommendChildAdapter(this, this);
		recommendGrid.setAdapter(adapter);
	}

	public static void start(Context context,ArrayList<UserBean> items){
		Intent i = new Intent(context, RecommendChildListActivity.class);
		// The list travels as a Serializable extra, so every UserBean in it must be serializable.
		i.putExtra("child_list", items);
		ViewUtils.startActivityWithAnimation(context, i, LayoutOrientation.HORIZONTAL);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.fragmnet_recommend_list);

		// Fills the annotated view fields, which initViews needs before it sets the title and
		// adapter.
		Injector.inject(this);

		Intent i = getIntent();
		// children stays null when the Intent carries no extras.
		if (i.getExtras() != null) {
			children = (ArrayList<UserBean>) i.getSerializableExtra("child_list");
		}

		initViews();

	}
}
