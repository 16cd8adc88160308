/*
 * Holds a school's long id and its name, read from the schoolid and schoolname keys.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class SchoolModel  extends GyBaseModel{

    @SerializedName("schoolid")
    public long id;

	@SerializedName("schoolname")
    public String name;
}
