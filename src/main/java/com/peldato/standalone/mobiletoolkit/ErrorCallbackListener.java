/*
 * Declares one no-argument, no-result callback for implementers to run.
 */
package com.peldato.standalone.mobiletoolkit;

public interface ErrorCallbackListener{

	public void callBack();
}
