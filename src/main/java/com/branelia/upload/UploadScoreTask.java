package com.branelia.upload;

import retrofit2.Call;

import com.branelia.AppConfig;
import com.branelia.network.response.MedalResponse;
import com.branelia.network2.base.RetrofitClient;
import com.cyrerex.lib.utils.GyLog;

public class UploadScoreTask extends UploadTask {

	public long sceneId;
	public String lessonId;
	public float score;
	public String sentenceScore;
	
	public UploadScoreTask(){}
	public UploadScoreTask(long sceneId, String lessonId, float score,String sentenceScore){
		this.sceneId = sceneId;
		this.lessonId = lessonId;
		this.score = score;
		this.sentenceScore=sentenceScore;
		// HIGH (100) priority. The no-argument constructor leaves the priority at NORMAL.
		this.setPriority(PriorityType.HIGH);
		if(AppConfig.isDebug){
			GyLog.d("===========================UploadScoreTask create..." + score);
		}
	}
	@Override
	public boolean dealTask() {
		if(AppConfig.isDebug){
			GyLog.d("===========================UploadScoreTask dealTask:" + lessonId + ":" + score);
		}
		Call<MedalResponse> call = RetrofitClient.getStoryApis().setStuScore(sceneId, lessonId, score,sentenceScore);
		try{
			// A null result or an exception returns false, so the task is retried.
			MedalResponse medal = call.execute().body();
			if(medal != null){
				return true;
			}
		}catch (Exception e){

		}
		return false;
	}

}
