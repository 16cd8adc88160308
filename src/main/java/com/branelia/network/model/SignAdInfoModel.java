/*
 * Holds one sign-in advert's cover path, content, title and int push type; it has no mapping
 * annotations.
 */
package com.branelia.network.model;

public class SignAdInfoModel extends GyBaseModel {
    public String coverpath;
    public String content;
    public String title;
    public int    pushtype; //0：内部链接：通道  1：外部链接：浏览器打开
}
