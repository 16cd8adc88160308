/*
 * Builds and sends an HTTP request with a URL-encoded form body. getConnection opens the
 * connection lazily through the shared ConnectionFactory. Headers and timeouts must be set before
 * the first field is appended, since appendField opens the output stream and request properties
 * cannot change after that. Fields go through an EncodingOutputStream whose charset is read back
 * from the Content-Type set on the first field. getResponseCode2 closes that stream before reading
 * the status.
 */
package com.dorsania.saas.base;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpRequest
{
	private HttpURLConnection connection = null;
	/**
	 * When true, closeOutput swallows errors from closing the body stream.
	 */
	private boolean ignoreCloseErrors = true;
	private boolean uncompress = false;
	/**
	 * Buffer size in bytes for the EncodingOutputStream.
	 */
	private int bufferSize = 8192;
	private long contentLength = -1;
	private long totalBytes = 0;
	private final URL url;
	private final String  method;
	/**
	 * Shared by every request; the default opens connections straight from the URL.
	 */
	private static ConnectionFactory connectionFactory = ConnectionFactory.DEFAULT;

	private static final String[] emptyArray = new String[0];

	private String proxyHost;
	private int proxyPort;
	private EncodingOutputStream writer;
	/**
	 * False until the first field is written. It decides whether the Content-Type is set and
	 * whether a '&' separator comes first.
	 */
	private boolean formStarted;
	private boolean multipart;
	private ProgressListener progressListener = ProgressListener.DEFAULT;

	/**
	 * A malformed URL is rethrown unchecked as HttpRequestException; the connection itself is not
	 * opened here.
	 */
	public HttpRequest(final CharSequence url, final String method) {
		try {
			this.url = new URL(url.toString());
		} catch (final MalformedURLException e) {
			throw new HttpRequestException(e);
		}

		this.method = method;
	}
	/**
	 *  构建post请求
	 */
	public static HttpRequest post(final CharSequence url)
	{
		return  new HttpRequest(url,"POST");
	}
    /**
     * Falls back to UTF-8 for a null or empty charset name.
     */
    static String defaultCharset(final String charset){
    	return (charset == null || charset.length() <= 0) ? "UTF-8" : charset;
    }
	private Proxy createProxy() {
		return new Proxy(Proxy.Type.HTTP,
				new InetSocketAddress(proxyHost, proxyPort));
	}
	/**
	 * Uses an HTTP proxy only when proxyHost is set, and wraps any IOException in
	 * HttpRequestException.
	 */
	private HttpURLConnection openConnection() {
		try {
			final HttpURLConnection connection;
			if (proxyHost != null)
				connection = connectionFactory.openConnection(url,
						createProxy());
			else
				connection = connectionFactory.openConnection(url);
			connection.setRequestMethod(method);

			return connection;
		} catch (final IOException e) {
			throw new HttpRequestException(e);
		}
	}

	/**
	 * Opens the connection if needed, so it must come before any field is written.
	 */
	public HttpRequest setConnectTimeout2(final int timeout) {
		getConnection().setConnectTimeout(timeout);
		return this;
	}
	public HttpRequest setProgressListener(final ProgressListener listener) {
		if (listener == null)
			progressListener = ProgressListener.DEFAULT;
		else
			progressListener = listener;
		return this;
	}

	/**
	 * The first call sets the form Content-Type with the charset so openWriter can read it back.
	 * Names and values are URL-encoded: appending a=1 and then b with a null value writes
	 * "a=1&b=". A null name throws NullPointerException.
	 */
	public HttpRequest appendField(final Object name, final Object value,
                                   final String charset) {
		final boolean first = !formStarted;
		if (first) {
			setContentType("application/x-www-form-urlencoded", charset);
			formStarted = true;
		}
		final String encoding = defaultCharset(charset);
		try {
			openWriter();
			if (!first)
				writer.write('&');
			writer.writeEncoded(URLEncoder.encode(name.toString(), encoding));
			writer.write('=');
			if (value != null)
				writer.writeEncoded(URLEncoder.encode(value.toString(), encoding));

		} catch (final IOException e) {
			throw new HttpRequestException(e);
		}
		return this;
	}
	protected HttpRequest setHost(final String host) {
		getConnection().setRequestProperty("Host", host);
		return this;
	}

	public HttpRequest setHeader(final String name,final String value) {
		getConnection().setRequestProperty(name, value);
		return this;
	}
	public HttpRequest appendEntry(final Map.Entry<?, ?> entry,final String charset) {
		return appendField(entry.getKey(), entry.getValue(), charset);
	}
	public HttpRequest appendMap(final Map<?, ?> data){
		return appendMap(data,"UTF-8");
	}
	public HttpRequest appendMap(final Map<?, ?> data,final String charset)
	{
		if (!data.isEmpty()) {

			for (final Map.Entry<?, ?> entry : data.entrySet())
				appendEntry(entry,charset);
		}
		return this;
	}
	/**
	 * Opens the connection on first use and reuses it afterwards.
	 */
	public HttpURLConnection getConnection() {
		if (connection == null)
			connection = openConnection();
		return connection;
	}
	/**
	 * Closing the output first flushes the buffered form body before the status is read.
	 */
	public int getResponseCode2() {
		try {
			this.closeOutput();
			return getConnection().getResponseCode();
		} catch (final IOException e) {
			throw new HttpRequestException(e);
		}
	}

	/**
	 * Returns the value of a parameter after the first ';' in a header, or null. For "text/plain;
	 * charset=\"utf-8\"" and the name charset, the segment splits at '=' into charset and
	 * "\"utf-8\"", and the quotes are stripped to give utf-8. A header without ';' or ending in
	 * ';' gives null, and empty values are skipped.
	 */
	protected String extractParam(final String value, final String name) {
		if (value == null || value.length() == 0)
			return null;

		final int length = value.length();
		int start = value.indexOf(';') + 1;
		if (start == 0 || start == length)
			return null;

		int end = value.indexOf(';', start);
		if (end == -1)
			end = length;

		while (start < end) {
			int nameEnd = value.indexOf('=', start);
			if (nameEnd != -1 && nameEnd < end
					&& name.equals(value.substring(start, nameEnd).trim())) {
				String paramValue = value.substring(nameEnd + 1, end).trim();
				int valueLength = paramValue.length();
				if (valueLength != 0) {
					if (valueLength > 2 && '"' == paramValue.charAt(0)
							&& '"' == paramValue.charAt(valueLength - 1))
						paramValue = paramValue.substring(1, valueLength - 1);
					return paramValue;
				}
			}

			start = end + 1;
			end = value.indexOf(';', start);
			if (end == -1)
				end = length;
		}

		return null;
	}
	/**
	 * Resets the progress listener to the default and closes the writer, which flushes its buffer.
	 * Setting writer to null makes a second call do nothing.
	 */
	protected HttpRequest closeOutput() throws IOException {
		setProgressListener((ProgressListener) null);
		if (writer != null) {
			if (multipart)
				writer.writeEncoded("\r\n--00content0boundary00--\r\n");
			if (ignoreCloseErrors)
				try {
					writer.close();
				} catch (final IOException ignored) {
					// ignored
				}
			else
				writer.close();
			writer = null;
		}
		return this;
	}

	public HttpRequest setContentType(final String contentType,
			final String charset) {
		if (charset != null && charset.length() > 0) {
			final String separator = "; charset=";
			return setHeader("Content-Type", contentType + separator + charset);
		} else
			return setHeader("Content-Type", contentType);
	}

	/**
	 * Created once per request; the charset comes from the Content-Type header, or is UTF-8 when
	 * none is given.
	 */
	protected HttpRequest openWriter() throws IOException {
		if (writer == null) {
			this.getConnection().setDoOutput(true);
			final String charset = extractParam(
					this.getConnection().getRequestProperty("Content-Type"), "charset");
			writer = new EncodingOutputStream(this.getConnection().getOutputStream(), charset, bufferSize);
		}
		return this;
	}
    public URL getUrl() {
        return getConnection().getURL();
    }
    public String getMethod() {
        return getConnection().getRequestMethod();
    }
    @Override
    public String toString() {
        return getMethod() + ' ' + getUrl();
    }



}
