package com.branelia.network.model;

/**
 * 每日奖励模型
 */
public class DayRewardModel extends GyBaseModel{

    /**
     * 天数索引
     */
    public int dayIndex;

    /**
     * 任务完成情况
     */
    public boolean finished = true;

    /**
     * 累计金币
     */
    public String score = "20";
}
