/*
 * Close-button handler that finishes RecommendChildListActivity on each click, ending the
 * recommended-children screen.
 */
package com.branelia.fragment;

import android.view.View;

/**
 * RecommendChildListActivity 关闭按钮点击监听器
 */
class RecommendCloseClickListener implements View.OnClickListener {
    
    final RecommendChildListActivity activity;
    
    RecommendCloseClickListener(RecommendChildListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
