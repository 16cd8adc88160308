/*
 * Carries no data; only its type tells instances apart.
 */
package com.branelia.model;

/**
 * 空按钮
 */
public class EmptyA {
    public EmptyA(){}
}
