/*
 * One song read from JSON, with its captions. Its getters feed the base class, so isSame compares
 * songs by songId.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MooerSongModel extends MooerBaseSongModel {

    /**
     * Reads the id from "songid" or "id"; Gson writes it back under "songid".
     */
    @SerializedName(value = "songid", alternate = "id")
	public String songId;
	
	public String title;
	
	public String category;
	
	public String author;
	
	public String content;
	
	@SerializedName("coverpath")
	public String coverPath;
	
	/**
	 * Read from "filesize" into a long, unlike the int file sizes of the other music items.
	 */
	@SerializedName("filesize")
	public long filesize;
	
	/**
	 * Caption lines read from the "zimulist" key.
	 */
	@SerializedName("zimulist")
	public ArrayList<MooerCaptionModel> captionModels;

	@Override
	public String getId() {
		return songId;
	}

	@Override
	public String getName() {
		return title;
	}

	@Override
	public String getCover() {
		return coverPath;
	}

	@Override
	public String getCategory() {
		return category;
	}

}
