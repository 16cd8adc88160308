/*
 * Holds one group of recommended scenes read from JSON, and gives its sortId as the string key
 * that GyDatabaseItemId asks for.
 */
package com.branelia.network.model;

import com.branelia.db.GyObjectDbManger.GyDatabaseItemId;
import com.google.gson.annotations.SerializedName;

public class RecommendSceneGroupModel extends GyBaseModel implements GyDatabaseItemId {
    @SerializedName("sortid")
    public long sortId;  //  分组ID(推荐场景专用)
    @SerializedName("coverpath")
    public String coverPath;    // 分组封面
    @SerializedName("typeid")
    public int typeid;  //  类型
    @SerializedName("title")
    public String title;   // 标题

    @Override
    public String getItemId() {
        // Concatenation turns the long into text, so sortId 42 gives the key "42" and an unset
        // sortId gives "0".
        return sortId+"";
    }
}
