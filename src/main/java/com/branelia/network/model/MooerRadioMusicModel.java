/*
 * A music item in a playlist. Its getters feed the base class, so isSame compares items by id.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class MooerRadioMusicModel extends MooerBaseSongModel {
	/**
	 * Fields without annotation use their own names as JSON keys.
	 */
	public String id;

	public String title;

    public String coverPath;

	public String category;

	/**
	 * Read from "filesize" into an int.
	 */
	@SerializedName("filesize")
    public int fileSize;


    @Override
    public String getId() {
        return id;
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
