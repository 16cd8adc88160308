/*
 * Saved progress of one scene game: getItemId gives sceneGameId to the object database as the item
 * key, stored with a finished flag and per-medal snapshots.
 */
package com.branelia.widget.gametree;

import com.branelia.db.GyObjectDbManger;
import com.branelia.network.model.GyBaseModel;

import java.util.ArrayList;

public class GameRecordDataTree extends GyBaseModel implements GyObjectDbManger.GyDatabaseItemId {
    public String sceneGameId;
    public boolean finished = false;	// 游戏已经完成
    public ArrayList<MedalRecordItemTree> medalDataList = new ArrayList<>();		// 数据列表

    @Override
    public String getItemId() {
        return sceneGameId;
    }
}
