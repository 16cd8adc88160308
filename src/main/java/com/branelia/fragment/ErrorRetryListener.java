/*
 * Error callback that ends RecognizeBaseFragment through finishWithResult with code 1 and no data
 * each time it is invoked.
 */
package com.branelia.fragment;

import com.peldato.standalone.mobiletoolkit.ErrorCallbackListener;

/**
 * RecognizeBaseFragment 错误回调监听器
 */
class ErrorRetryListener implements ErrorCallbackListener {
    
    final RecognizeBaseFragment fragment;
    
    ErrorRetryListener(RecognizeBaseFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void callBack() {
        fragment.finishWithResult(1, null);
    }
}
