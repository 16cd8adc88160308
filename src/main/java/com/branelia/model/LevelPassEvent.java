/*
 * Carries one mutable public boolean flag, set by its constructor.
 */
package com.branelia.model;

/**
 * 故事关卡通关
 */
public class LevelPassEvent {
    public boolean enabled;

    public LevelPassEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
