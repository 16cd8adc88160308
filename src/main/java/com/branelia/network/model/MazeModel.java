/*
 * One maze level read from JSON: ids, timing, map images, tool settings, and three entries, three
 * exits and a result for each entry and exit pair. The pair results arrive as nine flat keys such
 * as "1a" or "3c". processData must be called after parsing to copy them into the entrys, exits
 * and results lists, which stay empty until then.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MazeModel extends GyBaseModel {
	@SerializedName("mazeid")
	public String mazeId; // 迷宫id

    /**
     * Has no annotation, so Gson reads it from a key of its own name.
     */
    public String title; // 迷宫名称

	@SerializedName("playtime")
	public int playTime; // 关卡时间

	/**
	 * Keys "1" to "3" are the entries and "a" to "c" the exits; the fields are private and read
	 * only by processData.
	 */
	@SerializedName("1")
	private String entry1;

	@SerializedName("2")
	private String entry2;

	@SerializedName("3")
	private String entry3;

	@SerializedName("a")
	private String exit1;

	@SerializedName("b")
	private String exit2;

	@SerializedName("c")
	private String exit3;

	/**
	 * Result for entry 1 with exit a; each of the nine result keys joins an entry digit and an
	 * exit letter.
	 */
	@SerializedName("1a")
	private String result1a;

	@SerializedName("1b")
	private String result1b;

	@SerializedName("1c")
	private String result1c;

	@SerializedName("2a")
	private String result2a;

	@SerializedName("2b")
	private String result2b;

	@SerializedName("2c")
	private String result2c;

	@SerializedName("3a")
	private String result3a;

	@SerializedName("3b")
	private String result3b;

	@SerializedName("3c")
	private String result3c;
	
	@SerializedName("bg0")
	public String mapBg;
	
	@SerializedName("bg1")
	public String mapWayGuide;  // 引导路径
	
	@SerializedName("gamefile")
    public String dataFilePath;
	

	/**
	 * The tool fields come in three groups, time, delay and line; each group has a duration, a
	 * status and a price.
	 */
	@SerializedName("tooltime")
    public int toolFrozeTimeDuration;
	
	@SerializedName("tooltimestatus")
    public int toolFrozeTimeStatus;
	
	@SerializedName("tooltimeprice")
    public int toolFrozeTimePrice;
	
	@SerializedName("tooldelay")
    public int toolAddTimeDuration;
    
    @SerializedName("tooldelaytatus")
    public int toolAddTimeStatus;
    
    @SerializedName("tooldelayprice")
    public int toolAddTimePrice;
    
    @SerializedName("toolline")
    public int toolGuideWayDuration;
    
    @SerializedName("toollinestatus")
    public int toolGuideWayStatus;
    
    @SerializedName("toollineprice")
    public int toolGuideWayPrice;



	/**
	 * These lists start empty and are filled by processData from the private fields.
	 */
	public ArrayList<String> entrys = new ArrayList<String>();
	public ArrayList<String> exits = new ArrayList<String>();
    /**
     * Grid indexed as results.get(entry).get(exit), both from 0 to 2; for example
     * results.get(1).get(2) holds the "2c" value.
     */
    public ArrayList<ArrayList<String>> results = new ArrayList<ArrayList<String>>();
    
    public String remarks;
    public int type;


    /**
     * Clears all three lists first, so a second call rebuilds them rather than appending. A
     * missing JSON key leaves a null slot, so each list still gets exactly three items.
     */
    public void processData() {
        entrys.clear();
        exits.clear();
        results.clear();
        entrys.add(entry1);
        entrys.add(entry2);
        entrys.add(entry3);
        exits.add(exit1);
        exits.add(exit2);
        exits.add(exit3);
        // Row for entry 1 in exit order a, b, c; the next two rows do the same for entries 2 and
        // 3.
        ArrayList<String> list_a = new ArrayList<String>();
        list_a.add(result1a);
        list_a.add(result1b);
        list_a.add(result1c);
        results.add(list_a);

        ArrayList<String> list_b = new ArrayList<String>();
        list_b.add(result2a);
        list_b.add(result2b);
        list_b.add(result2c);
        results.add(list_b);

        ArrayList<String> list_c = new ArrayList<String>();
        list_c.add(result3a);
        list_c.add(result3b);
        list_c.add(result3c);
        results.add(list_c);
    }
}
