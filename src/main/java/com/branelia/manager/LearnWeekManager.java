/*
 * Lazily created singleton that passes weekly-report messages straight to GyObjectDbManger to be
 * added, updated or read back.
 */
package com.branelia.manager;

import com.branelia.db.GyObjectDbManger;
import com.branelia.network.model.NativeLearnWeekModel;

/**
 * 学习周报消息, kept in the object database as one record per child.
 */
public class LearnWeekManager {

	private static LearnWeekManager instance;

	private LearnWeekManager() {
	}

	public static LearnWeekManager getInstance() {
		if (instance == null) {
			instance = new LearnWeekManager();
		}
		return instance;
	}

	public void addLearnWeekMessage(NativeLearnWeekModel model) {
		GyObjectDbManger.add(model);
	}

	public NativeLearnWeekModel queryLearnWeekMessage() {
		// Reads by the fixed id "native_learnweek", so this call finds a message only if add or
		// update stored it under that id.
		return GyObjectDbManger.query(NativeLearnWeekModel.class, "native_learnweek");
	}

	public void upDataMessage(NativeLearnWeekModel model) {
		GyObjectDbManger.update(model);
	}
}
