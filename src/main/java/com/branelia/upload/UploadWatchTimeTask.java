/*
 * Uploads the seconds spent on a scene as a queued task. The constructor stores the scene id and
 * seconds and sets high priority, and dealTask sends them in one blocking network call.
 */
package com.branelia.upload;

import com.branelia.AppConfig;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.response.BaseRsp;
import com.cyrerex.lib.utils.GyLog;

import java.io.IOException;

public class UploadWatchTimeTask extends UploadTask{

	public long sceneId;
	public int seconds;

	public UploadWatchTimeTask(){

	}

	public UploadWatchTimeTask(long sceneId, int seconds){
		this.sceneId = sceneId;
		this.seconds = seconds;
		setPriority(PriorityType.HIGH);
		if (AppConfig.isDebug) {
			GyLog.d("===========================UploadWatchTimeTask create..."+ sceneId +", " + seconds);
		}
	}

	@Override
	public boolean dealTask() {
		if (AppConfig.isDebug) {
			GyLog.d("===========================UploadWatchTimeTask dealTask:"+ sceneId +", " + seconds);
		}

		BaseRsp response = null;
		try {
			// execute() runs the call on the current thread. Retrofit's body() is null for a
			// non-2xx reply, so that case fails just as an IOException does.
			response = RetrofitClient.getStoryApis().saveStuLearnTime_v6(this.sceneId, this.seconds).execute().body();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return response != null;
	}
}
