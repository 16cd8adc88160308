/*
 * Lazily created singleton that forwards spelling-game progress to GyObjectDbManger: add stores a
 * SpellModel, update rewrites it, and query reads one back by its spellid.
 */
package com.branelia.manager;

import com.branelia.db.GyObjectDbManger;
import com.branelia.network.model.SpellModel;

/**
 * 拼单词进度, kept in the object database under its spellid.
 */
public class SpellWorkManager {

	private static SpellWorkManager instance;

	private SpellWorkManager() {
	}

	public static SpellWorkManager getInstance() {
		if (instance == null) {
			instance = new SpellWorkManager();
		}
		return instance;
	}

	public void addSpellWordMessage(SpellModel model) {
		GyObjectDbManger.add(model);
	}

	public SpellModel querySpellWordMessage(String spellid) {
		return GyObjectDbManger.query(SpellModel.class, spellid);
	}

	public void upDataMessage(SpellModel model) {
		GyObjectDbManger.update(model);
	}
}
