/*
 * The saved state of a logic level: two card lists, the level, the time and logicId.
 */
package com.branelia.widget.gamelogic;

import com.branelia.db.GyObjectDbManger.GyDatabaseItemId;
import com.branelia.network.model.GyBaseModel;

import java.util.ArrayList;

public class LogicSave extends GyBaseModel implements GyDatabaseItemId {
    public ArrayList<LogicModelSave> logic;
    public ArrayList<LogicModelSave> centerLogic;
    public int level;
    public int time;
    public String logicId;

    /**
     * The database item id is logicId.
     */
    @Override
    public String getItemId() {
        return logicId;
    }
}
