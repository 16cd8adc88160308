package com.branelia.manager;

import com.branelia.db.GyObjectDbManger;
import com.branelia.network.api.AdvertApi;
import com.branelia.network.model.AdvertModel;
import com.branelia.network.response.AdvertListResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * 启动页广告: the splash advert list is fetched from the server and kept in the object database,
 * so the next launch can show its first advert at once.
 */
public class SplashAdvertManager {

	/**
	 * The advert page (adtype) of the splash screen.
	 */
	static final int AD_PAGE_SPLASH = 1;

	static final String ITEM_ID = "splash_advert";

	/**
	 * The first cached splash advert, or null when none is cached.
	 */
	public static AdvertModel getSplashAdvert() {
		AdvertListResponse response = GyObjectDbManger.query(AdvertListResponse.class, ITEM_ID, false, false);
		if (response == null || response.list == null || response.list.isEmpty()) {
			return null;
		}
		return response.list.get(0);
	}

	public static void requestAdList() {
		AdvertApi.getAdvert(AD_PAGE_SPLASH, new SplashAdvertCallback());
	}

	static class SplashAdvertCallback extends HttpCallback<AdvertListResponse> {

		@Override
		public void onSuccess(AdvertListResponse response) {
			if (response == null || !response.isSuccess()) return;
			response.setItemId(ITEM_ID);
			GyObjectDbManger.add(response, false, false);
		}

		@Override
		public void onFailed(AdvertListResponse response, Throwable error) {
		}
	}
}
