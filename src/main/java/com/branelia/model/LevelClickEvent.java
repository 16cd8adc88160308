/*
 * Carries one mutable public string value, given at construction.
 */
package com.branelia.model;

/**
 * 游戏关卡点击
 */
public class LevelClickEvent {
    public String value;

    public LevelClickEvent(String value) {
        this.value = value;
    }
}
