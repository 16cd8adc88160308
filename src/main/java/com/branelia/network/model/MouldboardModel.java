/*
 * A template with an id, a background image and background text, each read by its own name.
 */
package com.branelia.network.model;

public class MouldboardModel extends GyBaseModel{
    public int modelid;

    public String bgimage;

    public String bgword;
}
