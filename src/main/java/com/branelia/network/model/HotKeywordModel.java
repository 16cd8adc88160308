/*
 * Pairs a hot keyword's name with an integer count.
 */
package com.branelia.network.model;

public class HotKeywordModel extends GyBaseModel {
    public String name;
    public int count;
}
