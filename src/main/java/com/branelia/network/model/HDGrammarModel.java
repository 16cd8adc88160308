/*
 * Gson-mapped grammar file record with an id, file name, path, format and size as a long; it is
 * nested inside HDAnswerModel.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDGrammarModel extends GyBaseModel {
	@SerializedName("id")
	public String id;
	
	@SerializedName("filename")
	public String fileName;
	
	@SerializedName("filepath")
	public String filePath;
	
	@SerializedName("fileformat")
	public String fileFormat;
	
	@SerializedName("filesize")
	public long fileSize;
}
