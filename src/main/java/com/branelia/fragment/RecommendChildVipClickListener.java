/*
 * Opens ChildrenSpaceActivity for a child shown with the VIP avatar layout, passing the adapter's
 * context, false and the child's id; unlike the plain-avatar listener, it logs nothing.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.network2.bean.UserBean;

/**
 * RecommendChildAdapter VIP头像点击监听器
 */
class RecommendChildVipClickListener implements View.OnClickListener {
    
    final RecommendChildAdapter adapter;
    final UserBean child;
    
    RecommendChildVipClickListener(RecommendChildAdapter adapter, UserBean child) {
        this.adapter = adapter;
        this.child = child;
    }
    
    @Override
    public void onClick(View view) {
        ChildrenSpaceActivity.launch(adapter.context, false, child.getId());
    }
}
