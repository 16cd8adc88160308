/*
 * Behaves like ErrorCode5Listener: when invoked, it finishes RecognizeBaseFragment through
 * finishWithResult with code 5 and null data.
 */
package com.branelia.fragment;

import com.peldato.standalone.mobiletoolkit.ErrorCallbackListener;

class ErrorCode5ListenerAlt implements ErrorCallbackListener {
    
    final RecognizeBaseFragment fragment;
    
    ErrorCode5ListenerAlt(RecognizeBaseFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void callBack() {
        fragment.finishWithResult(5, null);
    }
}
