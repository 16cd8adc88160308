/*
 * Picture or file entry used as a quiz choice, with remarks, an id from the key "fileid", and a
 * file path.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class GameCommonPicModel extends GyBaseModel {

    public String remarks;

    @SerializedName("fileid")
    public String fileId;

    /**
     * 文件路径
     */
    public String filepath;

}
