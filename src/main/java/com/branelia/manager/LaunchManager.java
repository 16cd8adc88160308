/*
 * Lazily created singleton that saves, reads, updates and deletes the launch image list response
 * in the object database, reading it back by the fixed key "home_launch". Every call passes the
 * same two false flags to the database methods.
 */
package com.branelia.manager;

import com.branelia.db.GyObjectDbManger;
import com.branelia.network.response.HDLaunchImgListResponse;

/**
 * 启动图
 * 
 */
public class LaunchManager {

    private static LaunchManager instance;

    private LaunchManager() {
    }

    public static LaunchManager getInstance() {
        if (instance == null) {
            instance = new LaunchManager();
        }
        return instance;
    }

    /**
     * 添加启动图列表
     */
    public void addLaunch(HDLaunchImgListResponse response) {
        GyObjectDbManger.add(response, false, false);
    }

    /**
     * 删除启动图列表
     */
    public void delLaunch(HDLaunchImgListResponse response) {
        GyObjectDbManger.delete(response, false, false);
    }

    /**
     * 查询启动图列表
     */
    public HDLaunchImgListResponse queryLaunch() {
        return GyObjectDbManger.query(HDLaunchImgListResponse.class,
                "home_launch", false, false);
    }

    /**
     * 更新启动图列表
     */
    public void upDataLaunch(HDLaunchImgListResponse response) {
        GyObjectDbManger.update(response, false, false);
    }
}
