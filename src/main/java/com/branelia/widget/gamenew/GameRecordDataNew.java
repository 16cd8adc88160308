/*
 * Saved progress of one scene game, keyed by sceneGameId in the object database: one record per
 * piece plus a finished flag.
 */
package com.branelia.widget.gamenew;

import com.branelia.db.GyObjectDbManger;
import com.branelia.network.model.GyBaseModel;

import java.util.ArrayList;

public class GameRecordDataNew extends GyBaseModel implements GyObjectDbManger.GyDatabaseItemId {
    public String sceneGameId;
    public ArrayList<MedalRecordItemNew> medalDataList;
    public boolean finished = false;

    public GameRecordDataNew() {
        medalDataList = new ArrayList<MedalRecordItemNew>();
    }

    @Override
    public String getItemId() {
        return sceneGameId;
    }
}
