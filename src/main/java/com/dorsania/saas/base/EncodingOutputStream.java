/*
 * Buffered output stream that can also write strings as bytes in one charset, chosen at
 * construction, with UTF-8 used when none is named.
 */
package com.dorsania.saas.base;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public class EncodingOutputStream extends BufferedOutputStream {
	private final CharsetEncoder encoder;
	public EncodingOutputStream(final OutputStream out, final String charset, final int bufferSize) {
		super(out, bufferSize);
		encoder = Charset.forName(HttpRequest.defaultCharset(charset)).newEncoder();
	}
	public EncodingOutputStream writeEncoded(final String value) throws IOException {
		// Only the bytes up to the buffer's limit are written, because the backing array can be
		// longer than the encoded text.
		final ByteBuffer buf = encoder.encode(CharBuffer.wrap(value));
		super.write(buf.array(), 0, buf.limit());
		return this;
	}
}
