/*
 * Lazily created singleton that forwards logic-game saves to GyObjectDbManger: add stores a
 * LogicSave, update rewrites it, and query reads one back by its logicId.
 */
package com.branelia.manager;

import com.branelia.db.GyObjectDbManger;
import com.branelia.widget.gamelogic.LogicSave;

/**
 * 逻辑游戏进度, kept in the object database under its logicId.
 */
public class LogicManager {

	private static LogicManager instance;

	private LogicManager() {
	}

	public static LogicManager getInstance() {
		if (instance == null) {
			instance = new LogicManager();
		}
		return instance;
	}

	public void addLogicMessage(LogicSave model) {
		GyObjectDbManger.add(model);
	}

	public LogicSave queryLogicMessage(String logicId) {
		return GyObjectDbManger.query(LogicSave.class, logicId);
	}

	public void upDataMessage(LogicSave model) {
		GyObjectDbManger.update(model);
	}
}
