package com.branelia.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线日志: once a push opens it (openTime != 0), GyLog hands each log line here to be kept.
 */
public class OnlineLogManager {

	private static OnlineLogManager instance;

	private long openTime;

	private final List<String> logs = new ArrayList<String>();

	private OnlineLogManager() {
	}

	public static OnlineLogManager getInstance() {
		if (instance == null) {
			instance = new OnlineLogManager();
		}
		return instance;
	}

	public long getOpenTime() {
		return openTime;
	}

	public void setOpenTime(long openTime) {
		this.openTime = openTime;
	}

	public synchronized void addLog(String msg) {
		logs.add(msg);
	}
}
