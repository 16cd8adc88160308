/*
 * Singleton facade over the object database for child chat message models. Each method forwards
 * one model or key to the database: adds go through addAsync, while delete, query and update call
 * the plain database methods directly.
 */
package com.branelia.manager;

import com.branelia.db.GyObjectDbManger;
import com.branelia.network.model.ChildMessageModel;

/**
 * 儿童聊天信息
 * 
 */
public class ChildMessageManager {

	private static ChildMessageManager instance;

	private ChildMessageManager() {
	}

	/**
	 * Created on first call without locking.
	 */
	public static ChildMessageManager getInstance() {
		if (instance == null) {
			instance = new ChildMessageManager();
		}
		return instance;
	}

	/**
	 * 添加一条聊天信息
	 */
	public void addChatMessage(ChildMessageModel messageModel) {
		GyObjectDbManger.addAsync(messageModel);
	}

	/**
	 * 删除聊天信息
	 */
	public void delChatMessage(ChildMessageModel messageModel) {
		GyObjectDbManger.delete(messageModel);
	}

	/**
	 * 查一条聊天信息
	 */
	public ChildMessageModel queryChatMessage(String key) {
		return GyObjectDbManger.query(ChildMessageModel.class, key);
	}

	/**
	 * 更新聊天信息
	 */
	public void upDataMessage(ChildMessageModel messageModel) {
		GyObjectDbManger.update(messageModel);
	}
}
