/*
 * Error callback that ends RecognizeBaseFragment through finishWithResult with code 5 and no data
 * when invoked.
 */
package com.branelia.fragment;

import com.peldato.standalone.mobiletoolkit.ErrorCallbackListener;

class ErrorCode5Listener implements ErrorCallbackListener {
    
    final RecognizeBaseFragment fragment;
    
    ErrorCode5Listener(RecognizeBaseFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void callBack() {
        fragment.finishWithResult(5, null);
    }
}
