/*
 * Polled by playPcmAudio before each buffer read; returning true stops playback.
 */
package com.branelia.util;

public interface StopChecker { 
    boolean shouldStop();
}
