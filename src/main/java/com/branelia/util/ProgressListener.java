/*
 * Receives the bytes written so far against the expected total while audio is joined.
 */
package com.branelia.util;

public interface ProgressListener {
	void onProgress(int total, int written);
}
