/*
 * Queued HIGH-priority upload that reports a word id, a money amount, a word state and a score to
 * addMoney through RetrofitClient.getSync.
 */
package com.branelia.upload;

import retrofit2.Call;

import com.branelia.AppConfig;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.response.BaseRsp;
import com.cyrerex.lib.utils.GyLog;

public class UploadAddMoneyTask extends UploadTask {

	public String wordId;
	public int money;
	public int wordsState;
	public float score;
	
	public UploadAddMoneyTask(){}
	public UploadAddMoneyTask(String wordId, int money, int wordsState, float score){
		this.wordId = wordId;
		this.money = money;
		this.wordsState = wordsState;
		this.score = score;
		this.setPriority(PriorityType.HIGH);
		if(AppConfig.isDebug){
			GyLog.d("===========================UploadAddMoneyTask create..." + wordId + ", " + money + ", " + wordsState);
		}
	}
	@Override
	public boolean dealTask() {
		if(AppConfig.isDebug){
			GyLog.d("===========================UploadScoreTask dealTask:" + wordId + ", " + money + ", " + wordsState);
		}
		// Each numeric field is sent as text; for example, money 5, wordsState 1 and score 3.5f
		// become "5", "1" and "3.5".
		Call<BaseRsp> call = RetrofitClient.getOtherApis().addMoney(wordId, String.valueOf(money), String.valueOf(wordsState),String.valueOf(score));
		BaseRsp rsp = RetrofitClient.getSync(call);
		// A null result returns false, so UploadTaskManager queues the task again; any non-null
		// response ends it.
		if(rsp != null){
			return true;
		}
		return false;
	}

}
