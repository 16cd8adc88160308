/*
 * Opens connections directly from the URL and casts the result to HttpURLConnection, so a non-HTTP
 * URL fails with ClassCastException.
 */
package com.dorsania.saas.base;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

class DefaultConnectionFactory implements ConnectionFactory {
	@Override
	public HttpURLConnection openConnection(final URL url) throws IOException {
		return (HttpURLConnection) url.openConnection();
	}

	@Override
	public HttpURLConnection openConnection(final URL url, final Proxy proxy) throws IOException {
		return (HttpURLConnection) url.openConnection(proxy);
	}
}
