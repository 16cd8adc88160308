/*
 * Event carrying the chosen typeid string, which is set once at construction.
 */
package com.branelia.event;

/**
 * 更换闯关类型，科目变化
 */

public class ChooseLevelChangeEvent {
    public String typeid ;

    public ChooseLevelChangeEvent(String typeid) {
        this.typeid = typeid;
    }
}
