/*
 * One lucky-bag card read from JSON: id, title, two tip texts, a rate and a link.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class LuckBagCardModel extends GyBaseModel {
	@SerializedName("id")
	public int id;
	@SerializedName("title")
	public String title;
	@SerializedName("tipsOne")
	public String tipsOne;
	@SerializedName("tipsTwo")
	public String tipsTwo;
    @SerializedName("rate")
    public float rate;
    @SerializedName("linkUrl")
    public String linkUrl;

    /*
     * 用于在外层判断显示哪一个
     */
    public int[] resIds = null;
    public int[] resOpenIds = null;
}
