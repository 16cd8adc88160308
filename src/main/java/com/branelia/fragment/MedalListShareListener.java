/*
 * Share listener tied to the medal list fragment. The start callback is empty, and the completion
 * callback changes no fragment state.
 */
package com.branelia.fragment;

import com.cyrerex.lib.ui.BaseSocialActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

class MedalListShareListener implements BaseSocialActivity.ShareListener {
    final MedalListFragment fragment;

    MedalListShareListener(MedalListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShareStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onShareComplete(SHARE_MEDIA share_media, String medalId, String modelId) {
        // WeChat, WeChat moments and QQ shares skip this branch entirely.
        if (share_media != SHARE_MEDIA.WEIXIN && share_media != SHARE_MEDIA.WEIXIN_CIRCLE && share_media != SHARE_MEDIA.QQ) {
            share_media.name();
        }
    }
}
