/*
 * Shows in a grid the children passed in the intent under "children_models". The grid has a back
 * button and an item click listener built with this activity. The list is read before injection
 * and setupViews, and the adapter is given this activity.
 */
package com.branelia.library;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.model.HDChildrenModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * 班级中已学习的孩子列表
 */
public class GroupYetLearnChildActivity extends BaseFragmentActivity {


    @ResId(R.id.titlebar_back)
    private ImageView backButton;

    @ResId(R.id.titlebar_title)
    private TextView titleText;

    @ResId(R.id.yetlearn_childgride)
    private GridView childGrid;

    /**
     * Has no initializer, unlike the list fields of the other screens, so it stays null when the
     * intent has no extras.
     */
    ArrayList<HDChildrenModel> children;

    private GroupYetLearnChildAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yetlearn_child);

        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            children = (ArrayList<HDChildrenModel>) intent.getSerializableExtra("children_models");
        }

        Injector.inject(this);

        setupViews();
    }

    private void setupViews() {

        titleText.setText(getResources().getString(R.string.group_yetlearn_childrens));
        backButton.setOnClickListener(new GroupYetLearnChildCloseListener(this));

        adapter = new GroupYetLearnChildAdapter(this, this);
        // A plain GridView, so there is no refresh mode and the adapter is attached directly.
        childGrid.setAdapter(adapter);
        //点击孩子条目
        childGrid.setOnItemClickListener(new GroupYetLearnChildItemClickListener(this));

    }


}
