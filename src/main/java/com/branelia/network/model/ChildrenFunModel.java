package com.branelia.network.model;

/**
 * 孩子趣玩列表
 */
public class ChildrenFunModel extends GyBaseModel{
	/**
	 * 课程ID
	 */
	public String sceneId1;
	
	/**
	 * 课程时间
	 */
	public String sceneDuration1;
	
	/**
	 * 课程名称
	 */
	public String sceneTitle1;
	
	/**
	 * 课程封面图
	 */
	public String sceneCoverPath1;
	
	/**
	 * 课程ID
	 */
	public String sceneId2;
	
	/**
	 * 课程时间
	 */
	public String sceneDuration2;
	
	/**
	 * 课程名称
	 */
	public String sceneTitle2;
	
	/**
	 * 课程封面图
	 */
	public String sceneCoverPath2;
	
	/**
	 * 狗蛋同去名称
	 */
	public String tongquTitle;
	
	/**
	 * 狗蛋同去内容
	 */
	public String tongquContent;
	
	/**
	 * 本月搜索
	 */
	public String moerTitle;
	
	/**
	 * 本月搜索封面图
	 */
	public String moerCoverPath;
	
	/**
	 * 本月搜索ID
	 */
	public String moerId;
}
