/*
 * Abstract base for queued uploads: each task has a lazily built md5 id and a priority.
 * UploadTaskManager runs each task through doTask, which logs it as JSON in debug builds and then
 * calls the subclass's dealTask.
 */
package com.branelia.upload;

import android.os.SystemClock;
import android.text.TextUtils;

import com.branelia.AppConfig;
import com.branelia.network.model.GyBaseModel;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.Md5Utils;

public abstract class UploadTask extends GyBaseModel {
	private String md5;
	private PriorityType priority = PriorityType.NORMAL;
	
	/**
	 * The default id hashes the uptime clock, so tasks created in different milliseconds get
	 * different ids; subclasses can override this to make ids repeatable.
	 */
	public String createMd5(){
		return Md5Utils.getMd5("" + SystemClock.uptimeMillis());
	}
	public String getMd5() {
		if(TextUtils.isEmpty(md5)){
			md5 = createMd5();
		}
		return md5;
	}
	public PriorityType getPriority() {
		return priority;
	}
	public void setPriority(PriorityType priority) {
		this.priority = priority;
	}
	public abstract boolean dealTask();//false: network not wellfor retry
	boolean doTask(){
		if(AppConfig.isDebug){
			GyLog.d("===========================UploadTaskManager ", this.getClass().getSimpleName(), " doTask:", GsonHelper.toJson(this));
		}
		return dealTask();
	}

	/**
	 * 任务类型的优先级
	 * 
	 */
	public enum PriorityType {
		BIG_HIGH(110), HIGH(100), NORMAL(20), LOW(5);

		private int value;

		private PriorityType(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
	}
}
