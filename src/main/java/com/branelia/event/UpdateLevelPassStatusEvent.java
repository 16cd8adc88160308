/*
 * Event carrying one boolean, isLLevelPass, which is set once at construction.
 */
package com.branelia.event;

/**
 * 更新LevelChoose的级别通过状态
 */

public class UpdateLevelPassStatusEvent {

    public boolean isLLevelPass ;

    public UpdateLevelPassStatusEvent(boolean isLLevelPass) {
        this.isLLevelPass = isLLevelPass;
    }
}
