/*
 * Event object with no fields; its type alone carries meaning.
 */
package com.branelia.model;

/**
 * 游戏退出事件
 */
public class GameExitEvent {
    public GameExitEvent() {
    }
}
