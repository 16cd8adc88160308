/*
 * Callback interface through which a per-frame volume value can be delivered to a listener.
 */
package com.peldato.standalone.ctrl;

public interface WaveRenderListener {
	void onFrame(float volume);
}
