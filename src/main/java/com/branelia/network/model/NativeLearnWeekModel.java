/*
 * A wrapper that stores the learning-week list through the object database manager under one fixed
 * id.
 */
package com.branelia.network.model;

import com.branelia.db.GyObjectDbManger;

import java.util.ArrayList;

/**
 * 保存 学习周期的model
 *
 */
public class NativeLearnWeekModel extends GyBaseModel implements GyObjectDbManger.GyDatabaseItemId {

	public ArrayList<LearnweekModel> learnweekModels;
    
    /**
     * Returns a constant, so every instance reports the same item id.
     */
    @Override
    public String getItemId() {
        return "native_learnweek";
    }

}
