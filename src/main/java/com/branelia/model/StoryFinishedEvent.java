/*
 * Carries one mutable public boolean flag, set by its constructor.
 */
package com.branelia.model;

/**
 * 故事关卡通关
 */
public class StoryFinishedEvent {
    public boolean enabled;

    public StoryFinishedEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
