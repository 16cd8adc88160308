/*
 * Opens the tapped recommended child's space: it logs the row index, then launches
 * ChildrenSpaceActivity with the adapter's context, false and the child's id.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.network2.bean.UserBean;
import com.cyrerex.lib.utils.GyLog;

/**
 * RecommendChildAdapter 头像点击监听器
 */
class RecommendChildAvatarClickListener implements View.OnClickListener {
    
    final RecommendChildAdapter adapter;
    final int position;
    final UserBean child;
    
    RecommendChildAvatarClickListener(RecommendChildAdapter adapter, int position, UserBean child) {
        this.adapter = adapter;
        this.position = position;
        this.child = child;
    }
    
    @Override
    public void onClick(View view) {
        // The index is written at error log level.
        GyLog.e("推荐的孩子下标--", position + "");
        ChildrenSpaceActivity.launch(adapter.context, false, child.getId());
    }
}
