package com.dorsania.saas.base;

import com.google.gson.Gson;

/**
 * An event as JSON text, with the field names of EventPayload.
 */
class PayloadSerializer {
	private static final Gson GSON = new Gson();

	static String serialize(EventPayload payload) {
		return GSON.toJson(payload);
	}
}
