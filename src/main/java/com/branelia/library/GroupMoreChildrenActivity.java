/*
 * Shows the group's members in a four-column grid that cannot be refreshed. The list arrives whole
 * in the launching intent and is not fetched here. launch serializes the list under
 * "children_models", and onCreate reads it back before the views are set up. The adapter is built
 * with this activity.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.model.HDChildrenModel;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

/**
 * 查看更多成员(全部)
 */
public class GroupMoreChildrenActivity extends BaseFragmentActivity {

    //更多成员列表
    @ResId(R.id.morechlidren_pgv)
    private PullToRefreshGridView moreChildrenGrid;

    private GroupMoreChildrenAdapter adapter;


    @ResId(R.id.titlebar_back)
    private ImageView backButton;

    @ResId(R.id.titlebar_title)
    private TextView titleText;

    /**
     * Starts empty, so the field is non-null when the intent has no extras. Otherwise it is
     * replaced by the deserialized list.
     */
    ArrayList<HDChildrenModel> children = new ArrayList<HDChildrenModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morechildren);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // The cast is unchecked. The key must match the one written in launch.
            children = (ArrayList<HDChildrenModel>) intent.getSerializableExtra("children_models");
        }

        Injector.inject(this);
        setupViews();
    }

    private void setupViews() {

        titleText.setText(getResources().getString(R.string.group_all_member));
        backButton.setOnClickListener(new GroupMoreChildrenBackListener(this));

        adapter = new GroupMoreChildrenAdapter(this, this);
        // Mode DISABLED turns pull-to-refresh off, so this grid only ever shows the list it was
        // given.
        moreChildrenGrid.setMode(PullToRefreshBase.Mode.DISABLED);
        moreChildrenGrid.getRefreshableView().setNumColumns(4);
        moreChildrenGrid.getRefreshableView().setAdapter(adapter);
    }


    public static void launch(Context context, ArrayList<HDChildrenModel> children) {
        Intent intent = new Intent(context, GroupMoreChildrenActivity.class);
        // ArrayList is Serializable, so the whole list can travel in the intent extras.
        intent.putExtra("children_models", children);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }


}
