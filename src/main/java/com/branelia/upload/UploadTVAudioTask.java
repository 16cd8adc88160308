/*
 * Queued upload of a recorded caption with user, child, level and scores, sent through
 * AudioUploadApi.uploadTVAudio. It copies the recording to a timestamped file and rebuilds the
 * path in dealTask the same way UploadAudioTask does. It also offers comparisons by score and by
 * caption position.
 */
package com.branelia.upload;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.network.api.AudioUploadApi;
import com.branelia.util.FileUtils;
import com.cyrerex.lib.utils.GyLog;

public class UploadTVAudioTask extends UploadTask {

	public long userid;
	public long childrenid;
	public long sceneId;
	public String lessonId;
	public String caption;
	public int captionIndex;
	public String score;
	public int level;
	public String wordScore;
	public String filename;//文件路径
	
	public UploadTVAudioTask(){}
	/**
	 * Unlike UploadAudioTask, this class keeps the default createMd5, so each task gets its own id
	 * from the uptime clock.
	 */
	public UploadTVAudioTask(long userid,long childrenid, long sceneId, String lessonId, String caption, int captionIndex, String score,int level ,String wordScore){
		this.userid=userid;
		this.childrenid = childrenid;
		this.sceneId = sceneId;
		this.lessonId = lessonId;
		this.caption = caption;
		this.captionIndex = captionIndex;
		this.score = score;
		this.level=level;
		this.wordScore = wordScore;
		String path = AppEnvironment.getVoicePcmPathIndexed(this.sceneId, this.lessonId, this.captionIndex);
		String newPath = path.replace(".pcm", "_" + System.currentTimeMillis() + ".pcm");
		FileUtils.copyFile(path, newPath);//将文件名改为唯一，以免上传录音时被覆盖
		this.filename = newPath;
		if(AppConfig.isDebug){
			GyLog.d("===========================UploadAudioTask create..." + caption + ", " + score);
		}
	}

	@Override
	public boolean dealTask() {
		if(AppConfig.isDebug){
			GyLog.d("===========================UploadAudioTask dealTask:" + caption);
		}
		// A path with any shape other than a single underscore removes the task without uploading;
		// an upload result of 2 keeps the task for retry.
		String[] split = filename.split("_");
		if(split != null && split.length == 2){
			filename = AppEnvironment.getVoicePcmPathIndexed(this.sceneId, this.lessonId, this.captionIndex).replace(".pcm", "_" + split[1]);
			GyLog.d("===========================UploadAudioTask dealTask:" + filename);
			if(AudioUploadApi.uploadTVAudio(this) == 2){
				return false;//wait
			}else{
				return true;//done or remove task
			}
		}else{
			return true;//remove task
		}
	}
	public void cancelTask() {
		FileUtils.deleteFile(filename);
	}
	
	/**
	 * Compares the two score strings as floats; for example, "85" against "80.5" gives true, and a
	 * score that does not parse gives false.
	 */
	public boolean isHigh(UploadTVAudioTask task){
		try {
			float fthis = Float.parseFloat(score);
			float fold = Float.parseFloat(task.score);
			if(fthis > fold){
				return true;
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * The same scene, lesson and caption index means the same recording slot, whatever the scores
	 * are; this task's lessonId must be non-null.
	 */
	public boolean isSame(UploadTVAudioTask task){
		if(sceneId == task.sceneId
				&& lessonId.equals(task.lessonId)
				&& captionIndex == task.captionIndex){
			return true;
		}
		return false;
	}

}
