/*
 * Advert list accepted under contList, data or jsonarray, with an item id that calling code sets
 * per instance.
 */
package com.branelia.network.response;

import com.branelia.db.GyObjectDbManger.GyDatabaseItemId;
import com.branelia.network.model.AdvertModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdvertListResponse extends GyBaseResponse implements GyDatabaseItemId
{
    @Override
    public String getItemId()
    {
        return itemId;
    }

    public void setItemId(String itemId)
    {
        this.itemId = itemId;
    }

    /**
     * Starts as an empty string, so getItemId returns non-null until setItemId is given null.
     */
    private String itemId = "";

    @SerializedName(alternate = {"data", "jsonarray"}, value = "contList")
    public ArrayList<AdvertModel> list;
}
