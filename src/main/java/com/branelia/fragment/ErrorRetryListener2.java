/*
 * Behaves like ErrorRetryListener: when invoked, it finishes RecognizeBaseFragment through
 * finishWithResult with code 1 and null data.
 */
package com.branelia.fragment;

import com.peldato.standalone.mobiletoolkit.ErrorCallbackListener;

class ErrorRetryListener2 implements ErrorCallbackListener {
    
    final RecognizeBaseFragment fragment;
    
    ErrorRetryListener2(RecognizeBaseFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void callBack() {
        fragment.finishWithResult(1, null);
    }
}
