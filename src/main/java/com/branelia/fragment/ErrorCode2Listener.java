/*
 * Error callback that ends RecognizeBaseFragment through finishWithResult with code 2 and no data
 * when invoked.
 */
package com.branelia.fragment;

import com.peldato.standalone.mobiletoolkit.ErrorCallbackListener;

class ErrorCode2Listener implements ErrorCallbackListener {
    
    final RecognizeBaseFragment fragment;
    
    ErrorCode2Listener(RecognizeBaseFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void callBack() {
        fragment.finishWithResult(2, null);
    }
}
