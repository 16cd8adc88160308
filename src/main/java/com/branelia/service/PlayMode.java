/*
 * Playback modes, which setPlayMode picks by ordinal, so their order must stay fixed.
 */
package com.branelia.service;

public enum PlayMode {
    List, Random, Single, SingleOne;
}
