/*
 * A plain holder for one analytics event, filled through package-private setters and turned into
 * JSON by PayloadSerializer's Gson, which takes each field name as the JSON key, so renaming a
 * field changes the stored text.
 */
package com.dorsania.saas.base;

import java.util.Map;

/**
 * One analytics event as it is stored: device and app fields, the event's type, id, time and
 * parameters.
 */
class EventPayload {
	private String jhd_datatype;
	private String jhd_os;
	private String jhd_pb;
	private String jhd_pushid;
	private String jhd_ua;
	private String jhd_imei;
	private String jhd_userkey;
	private String jhd_vr;
	private String sdk_version;
	private long jhd_ts;
	private String jhd_opTime;
	private String jhd_netType;
	private String jhd_opType;
	private String jhd_eventId;
	private String jhd_interval;
	/**
	 * A raw Map, so Gson writes its entries from their runtime types.
	 */
	private Map jhd_map;

	void setJhd_datatype(String jhd_datatype) { this.jhd_datatype = jhd_datatype; }
	void setJhd_os(String jhd_os) { this.jhd_os = jhd_os; }
	void setJhd_pb(String jhd_pb) { this.jhd_pb = jhd_pb; }
	void setJhd_pushid(String jhd_pushid) { this.jhd_pushid = jhd_pushid; }
	void setJhd_ua(String jhd_ua) { this.jhd_ua = jhd_ua; }
	void setJhd_imei(String jhd_imei) { this.jhd_imei = jhd_imei; }
	void setJhd_userkey(String jhd_userkey) { this.jhd_userkey = jhd_userkey; }
	void setJhd_vr(String jhd_vr) { this.jhd_vr = jhd_vr; }
	void setSdk_version(String sdk_version) { this.sdk_version = sdk_version; }
	void setJhd_ts(long jhd_ts) { this.jhd_ts = jhd_ts; }
	/**
	 * jhd_ts and jhd_opTime are the only fields that package code can read back; the rest are only
	 * written out through serialization.
	 */
	long getJhd_ts() { return jhd_ts; }
	void setJhd_opTime(String jhd_opTime) { this.jhd_opTime = jhd_opTime; }
	String getJhd_opTime() { return jhd_opTime; }
	void setJhd_netType(String jhd_netType) { this.jhd_netType = jhd_netType; }
	void setJhd_opType(String jhd_opType) { this.jhd_opType = jhd_opType; }
	void setJhd_eventId(String jhd_eventId) { this.jhd_eventId = jhd_eventId; }
	void setJhd_interval(String jhd_interval) { this.jhd_interval = jhd_interval; }
	void setJhd_map(Map jhd_map) { this.jhd_map = jhd_map; }
}
