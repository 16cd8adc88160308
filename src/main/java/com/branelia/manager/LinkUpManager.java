/*
 * Lazily created singleton that forwards link-up game progress to GyObjectDbManger: add stores a
 * model, update rewrites it, and query reads one back by its linkupid.
 */
package com.branelia.manager;

import com.branelia.db.GyObjectDbManger;
import com.branelia.network.model.LinkUpModel;

/**
 * 连连看进度, kept in the object database under the game's linkupid.
 */
public class LinkUpManager {

	private static LinkUpManager instance;

	private LinkUpManager() {
	}

	public static LinkUpManager getInstance() {
		if (instance == null) {
			instance = new LinkUpManager();
		}
		return instance;
	}

	public void addLinkUpMessage(LinkUpModel model) {
		GyObjectDbManger.add(model);
	}

	public LinkUpModel queryLinkUpMessage(String linkupid) {
		return GyObjectDbManger.query(LinkUpModel.class, linkupid);
	}

	public void upDataMessage(LinkUpModel model) {
		GyObjectDbManger.update(model);
	}
}
