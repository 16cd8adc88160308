/*
 * Carries a speech-recognition result code and Intent, and when run forwards them to the host
 * activity's onRecognizeActivityResult. The result is dropped if the fragment has no activity or
 * if its activity is not a RecognizeSpeechActivity.
 */
package com.branelia.fragment;

import android.content.Intent;

import com.branelia.activity.RecognizeSpeechActivity;

/**
 * RecognizeBaseFragment 语音识别结果处理Runnable
 */
class SpeechResultRunnable implements Runnable {
    
    final RecognizeBaseFragment fragment;
    final int resultCode;
    final Intent data;
    
    SpeechResultRunnable(RecognizeBaseFragment fragment, int resultCode, Intent data) {
        this.fragment = fragment;
        this.resultCode = resultCode;
        this.data = data;
    }
    
    @Override
    public void run() {
        if (fragment.getActivity() != null && fragment.getActivity() instanceof RecognizeSpeechActivity) {
            ((RecognizeSpeechActivity) fragment.getActivity()).onRecognizeActivityResult(resultCode, data);
        }
    }
}
