/*
 * Database record of one scene game's progress, keyed by sceneGameId through getItemId, holding
 * per-medal records and a finished flag.
 */
package com.branelia.widget.game;

import com.branelia.db.GyObjectDbManger.GyDatabaseItemId;
import com.branelia.network.model.GyBaseModel;

import java.util.ArrayList;

public class GameRecordData extends GyBaseModel implements GyDatabaseItemId {
	public String sceneGameId;
	public ArrayList<MedalRecordItem> medalDataList = new ArrayList<MedalRecordItem>();
	public boolean finished = false;
	
	@Override
	public String getItemId() {
		return sceneGameId;
	}
}
