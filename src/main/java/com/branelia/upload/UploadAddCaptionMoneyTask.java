/*
 * Queued HIGH-priority upload that sends a money amount to the addGuabi API synchronously on the
 * upload thread.
 */
package com.branelia.upload;

import retrofit2.Call;

import com.branelia.AppConfig;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.response.BaseRsp;
import com.cyrerex.lib.utils.GyLog;

public class UploadAddCaptionMoneyTask extends UploadTask {

	public int money;
	
	public UploadAddCaptionMoneyTask(){}
	public UploadAddCaptionMoneyTask(int money){
		this.money = money;
		this.setPriority(PriorityType.HIGH);
		if(AppConfig.isDebug){
			GyLog.d("===========================UploadAddMoneyTask create..." + money);
		}
	}
	@Override
	public boolean dealTask() {
		if(AppConfig.isDebug){
			GyLog.d("===========================UploadScoreTask dealTask:" + money);
		}
		Call<BaseRsp> call = RetrofitClient.getStoryApis().addGuabi("01", money);
		// Any non-null body counts as done, whatever it contains; an empty body or a thrown
		// exception returns false, and UploadTaskManager then queues the task again.
		try {
			BaseRsp rsp = call.execute().body();
			if(rsp != null){
				return true;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return false;
	}

}
