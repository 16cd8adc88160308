/*
 * Wraps another AmiAgencyViewListener and forwards each callback to it until a cancel has been
 * seen. resultCanceled is passed on once and then latches mCanceled, after which every callback is
 * dropped and the two handle methods return false; reset, callable only from this package, re-arms
 * forwarding.
 */
package com.peldato.standalone.mobiletoolkit;

import java.util.ArrayList;

// 安全なリスナ．
// キャンセル後は元のリスナへ通知しない
public class AmiAgencySmartListener implements AmiAgencyViewListener {
	/**
	 * Set only by resultCanceled and cleared only by reset.
	 */
	private boolean mCanceled = false;
	private AmiAgencyViewListener mOriginal;
	
	/**
	 * Package-private, so wrappers are made inside this package, which also owns reset.
	 */
	AmiAgencySmartListener(AmiAgencyViewListener o) {
		mOriginal = o;
	}

	@Override
	public void utteranceStarted() {
		if (!mCanceled)
			mOriginal.utteranceStarted();
	}

	@Override
	public void utteranceEnded() {
		if (!mCanceled)
			mOriginal.utteranceEnded();
	}

	@Override
	public void setupFinished() {
		if (!mCanceled)
			mOriginal.setupFinished();
	}

	@Override
	public void resultCreated() {
		if (!mCanceled)
			mOriginal.resultCreated();
	}

	@Override
	public void resultUpdated(String result) {
		if (!mCanceled)
			mOriginal.resultUpdated(result);
	}

	@Override
	public boolean handleResultAccepted(String text) {
		if (!mCanceled)
			return mOriginal.handleResultAccepted(text);
		// false when canceled, as if the original had not handled the text.
		return false;
	}

	@Override
	public boolean handleResultRejected(String text) {
		if (!mCanceled)
			return mOriginal.handleResultRejected(text);
		return false;
	}

	@Override
	public void resultCanceled() {
		if (!mCanceled)
			mOriginal.resultCanceled();
		// Set after forwarding so the original still hears this first cancel; any later
		// resultCanceled is swallowed.
		mCanceled = true;
	}

	@Override
	public void utteranceTooLong() {
		if (!mCanceled)
			mOriginal.utteranceTooLong();
	}

	@Override
	public void utteranceTooLoud() {
		if (!mCanceled)
			mOriginal.utteranceTooLoud();
	}

	@Override
	public void utteranceOver() {
		if (!mCanceled)
			mOriginal.utteranceOver();
	}

	@Override
	public void showError(String string) {
		if (!mCanceled)
			mOriginal.showError(string);
	}

	@Override
	public void clientError() {
		if (!mCanceled)
			mOriginal.clientError();
	}

	@Override
	public void resumeFinished(Exception exception) {
		if (!mCanceled)
			mOriginal.resumeFinished(exception);
	}

	@Override
	public void volumeChanged(int newVolume) {
		if (!mCanceled)
			mOriginal.volumeChanged(newVolume);
	}

	@Override
	public void statusChanged(int newStatus, String reason) {
		if (!mCanceled)
			mOriginal.statusChanged(newStatus, reason);
	}

	@Override
	public void audioError() {
		if (!mCanceled)
			mOriginal.audioError();
	}

	@Override
	public void licenseError() {
		if (!mCanceled)
			mOriginal.licenseError();
	}

	void reset() {
		// Lets the same wrapper deliver callbacks to the original again.
		mCanceled = false;
	}

	@Override
	public void nbestResultAccepted(ArrayList<String> textArray) {
		if (!mCanceled)
			mOriginal.nbestResultAccepted(textArray);
	}
}
