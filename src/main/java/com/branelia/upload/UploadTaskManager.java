/*
 * Singleton that runs stored upload tasks one at a time on its own thread. Tasks live in
 * UploadTaskDbManager: addTask stores a task and wakes the thread, run takes and deletes the next
 * task, and a failed task is stored again. The thread waits on uploadLock while uploads are
 * paused, while no account is signed in, or while the store is empty, until addTask or
 * resumeUpload notifies it.
 */
package com.branelia.upload;

import com.branelia.AppConfig;
import com.branelia.AppParams;
import com.branelia.BraneliaApp;
import com.branelia.db.UploadTaskDbManager;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.utils.GyLog;

public class UploadTaskManager implements Runnable{

	public static final int MAX_RETRY_TIMES = 2; 
	
	private static UploadTaskManager instance;
	
	private UploadTaskDbManager uploadTaskDbManager;
	private UploadTask curTask;
	private Object uploadLock = new Object();
	private boolean running = true;
	private boolean isPaused = false;
	private int retryNum;
	private UploadTaskManager(){
		this.start();
	}
	private synchronized void addTask(UploadTask task, boolean needNotify){
		GyLog.d("===========================UploadTaskManager addTask......" + task.getClass().getSimpleName());
		if(AppConfig.isDebug){
			GyLog.d("===========================UploadTaskManager addTask:" + GsonHelper.toJson(task));
		}
		uploadTaskDbManager.deleteTask(task);//delete same
		uploadTaskDbManager.addTask(task);
		GyLog.d("===========================UploadTaskManager addTask end! size:" + uploadTaskDbManager.getTaskCount());
		// The worker thread re-queues failed tasks with needNotify false, because it is the thread
		// that would be woken.
		if(needNotify){
			try{
				isPaused = false;
				synchronized (uploadLock){
					uploadLock.notify();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	public static synchronized UploadTaskManager getInstance(){
		if(instance == null){
			instance = new UploadTaskManager();
		}
		return instance;
	}
	/**
	 * The task is removed from the store before it runs, so a failed task must be stored again or
	 * it is lost.
	 */
	private synchronized UploadTask getTask(){
		GyLog.d("===========================UploadTaskManager getTask......");
		UploadTask task = uploadTaskDbManager.getTask();
		if(task != null){
			uploadTaskDbManager.deleteTask(task);
			if(AppConfig.isDebug){
				GyLog.d("===========================UploadTaskManager getTask:" + task.getClass().getSimpleName() + ", left:" + uploadTaskDbManager.getTaskCount());
			}
		}
		return task;
	}
	
	private void resetRetyNum(){
		retryNum = MAX_RETRY_TIMES;
	}
	
	private void start(){
		this.uploadTaskDbManager = new UploadTaskDbManager(BraneliaApp.getInstance());
		this.resetRetyNum();
        // 开启处理线程
        new Thread(this).start();
	}
	public void addTask(UploadTask task){
		this.addTask(task, true);
	}
	public void pauseUpload(){
		GyLog.d("===========================UploadTaskManager pauseUpload:");
		this.isPaused = true;
	}
	public void removeAllTask(){
	}
	public void resumeUpload(){
		GyLog.d("===========================UploadTaskManager resumeUpload:");
		this.isPaused = false;
		this.resetRetyNum();
		try{
			synchronized (uploadLock){
				uploadLock.notify();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void run() {
		GyLog.d("===========================UploadTaskManager upload thread start......");
		while(this.running){
			// Without an account the thread pauses; after sign-in, only resumeUpload or addTask
			// takes it out of the pause.
			if(!AppParams.getInstance().hasAccount()){
				this.isPaused = true;
			}
			if(this.isPaused){
				this.curTask = null;
			}else{
				this.curTask = this.getTask();
			}
			if(this.curTask == null){
				try{
					GyLog.d("===========================UploadTaskManager upload thread wait task......");
					synchronized (uploadLock){
						// Checking again under the lock means a notify sent after this check still
						// wakes the wait, because addTask stores the task before it notifies.
						if(this.isPaused || uploadTaskDbManager.getTask() == null){
							uploadLock.wait();
						}
					}
				}catch (InterruptedException e){
					e.printStackTrace();
				}
			}else{
				if(!this.curTask.doTask()){
					//add task for retry
					this.addTask(this.curTask, false);
					// retryNum starts at 2 and is tested before it drops, so successive failures
					// see 2, 1 and then 0; the third failure since the last reset pauses uploads
					// and restores the count.
					if(this.retryNum -- <= 0){
						this.resetRetyNum();//reset retry times
						this.pauseUpload();
					}
					GyLog.d("===========================UploadTaskManager upload thread not success and wait network......");
				}
			}
		}
	}

}
