/*
 * Holds one mutable public boolean switch, set at construction.
 */
package com.branelia.model;

/**
 * 布尔开关型
 */
public class BoolFlag {
    public boolean enabled;

    public BoolFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
