/*
 * Unchecked wrapper for the IOException thrown inside HttpRequest. The constructor takes only
 * IOException, so the cast in getException always holds, and getCause returns the same object.
 */
package com.dorsania.saas.base;

import java.io.IOException;

public class HttpRequestException extends RuntimeException {
    public HttpRequestException(final IOException cause) {
        super(cause);
    }
    public IOException getException() {
        return (IOException) super.getCause();
    }
    @Override
    public Throwable getCause() {
        return getException();
    }
}
