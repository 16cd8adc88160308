package com.belbebex.sdk.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers for the sdk utilities.
 */
final class IoUtils {

    private IoUtils() {
    }

    /**
     * Closes the stream if there is one. A failure to close is ignored, so a finally block that
     * closes several streams reaches them all.
     */
    static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
