package com.branelia.channelmobileteacher;

/**
 * Empty marker class.
 */
public final class ChannelMarker {
}
