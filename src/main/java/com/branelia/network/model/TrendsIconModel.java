/*
 * Holds an icon's name and id, plus two int resource ids, one of them for a GIF.
 */
package com.branelia.network.model;

public class TrendsIconModel extends GyBaseModel {
    public String name;
    public String id;
    public int resId;
    public int gifResId;
}
