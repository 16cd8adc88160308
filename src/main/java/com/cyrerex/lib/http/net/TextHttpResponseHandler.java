package com.cyrerex.lib.http.net;

import android.util.Log;

import java.io.UnsupportedEncodingException;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Handles responses whose body is decoded into a String.
 */
public abstract class TextHttpResponseHandler extends AsyncHttpResponseHandler {
	private static final String LOG_TAG = "TextHttpResponseHandler";

	/**
	 * Creates a new TextHttpResponseHandler, with default charset "UTF-8"
	 */
	public TextHttpResponseHandler() {
		// With no charset given, bodies are decoded as UTF-8.
		this("UTF-8");
	}

	/**
	 * Creates a new TextHttpResponseHandler with given encoding
	 *
	 * @param encoding
	 *            String encoding
	 */
	public TextHttpResponseHandler(String encoding) {
		super();
		setCharset(encoding);
	}

	/**
	 * Method called when request fails
	 *
	 * @param statusCode
	 *            HTTP status code if request was completed, if 0 wasn't created
	 *            due to connection timeout, malformed URI, etc errors
	 * @param headers
	 *            response headers if any
	 */
	public abstract void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable);

	/**
	 * Method called when bytes are parsed into String
	 *
	 * @param statusCode
	 *            HTTP status code
	 * @param headers
	 *            response headers if any
	 * @param responseString
	 *            response text in given encoding
	 */
	public abstract void onSuccess(int statusCode, Header[] headers, String responseString);

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
		// Failure bodies are decoded with the same charset. responseString is null when there was
		// no body or the charset is unsupported.
		onFailure(statusCode, headers, getResponseString(responseBytes, getCharset()), throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
		onSuccess(statusCode, headers, getResponseString(responseBytes, getCharset()));
	}

	/**
	 * Attempts to encode response bytes as String with set encoding
	 *
	 * @param charset
	 *            charset to create string with
	 * @param stringBytes
	 *            response bytes
	 * @return String of set encoding or null
	 */
	public static String getResponseString(byte[] stringBytes, String charset) {
		// Returns null for null bytes and for an unsupported charset. The error is only logged, so
		// both callbacks must accept a null string. An empty array gives "", not null.
		String toReturn = null;
		if (stringBytes != null) {
			try {
				toReturn = new String(stringBytes, charset);
			} catch (UnsupportedEncodingException e) {
				Log.e(LOG_TAG, "Encoding response into string failed", e);
			}
		}
		return toReturn;
	}
}
