/*
 * Holds one purchasable book's id, name, float price and content text, read from the bookid,
 * bookname, bookprice and content keys.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class VipBookModel extends GyBaseModel{

    @SerializedName(value = "bookid")
    public String bookId;
    @SerializedName(value = "bookname")
    public String bookName;
    @SerializedName(value = "bookprice")
    public float bookPrice;
    @SerializedName(value = "content")
    public String content;

}
