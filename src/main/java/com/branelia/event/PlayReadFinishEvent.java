package com.branelia.event;

/**
 * 点读完成
 */
public class PlayReadFinishEvent {
}
