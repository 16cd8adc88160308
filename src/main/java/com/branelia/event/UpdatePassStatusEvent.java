/*
 * Event carrying one boolean pass flag, isPass, which is fixed at construction.
 */
package com.branelia.event;

/**
 * 更新LevelChoose的通关状态
 */
public class UpdatePassStatusEvent {

    public boolean isPass ;

    public UpdatePassStatusEvent(boolean isPass) {
        this.isPass = isPass;
    }
}
