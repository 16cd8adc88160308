/*
 * Callbacks from a speech-recognition session to its view, grouped as client-side errors,
 * recognition results, and engine events such as volume, utterance start and end, and status. Only
 * handleResultAccepted and handleResultRejected return a value.
 */
package com.peldato.standalone.mobiletoolkit;

import java.util.ArrayList;

public interface AmiAgencyViewListener {
	// クライアント側
	public void audioError();
	public void clientError();
	public void resumeFinished(Exception e);

	// 認識結果
	public boolean handleResultAccepted(String text);
	public boolean handleResultRejected(String text);
	public void nbestResultAccepted(ArrayList<String> textList);
	public void resultCreated();
	public void resultUpdated(String text);
	public void resultCanceled();
	
	// AmiVoiceエンジン側
	public void volumeChanged(int vol);
	public void setupFinished();
	public void utteranceStarted();
	public void utteranceEnded();
	public void utteranceTooLong();
	public void utteranceTooLoud();
	public void utteranceOver();
	public void statusChanged(int status, String text);
	public void showError(String error);
	public void licenseError();
}
