/*
 * Click handler that hands each tap to the fragment's verification code request.
 */
package com.branelia.fragment;

import android.view.View;

class GetVerifyCodeClickListener implements View.OnClickListener {
    final ResetFragment fragment;

    GetVerifyCodeClickListener(ResetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestVerCode();
    }
}
