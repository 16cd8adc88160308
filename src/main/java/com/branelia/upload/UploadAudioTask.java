/*
 * Queued upload of a recorded caption with its scores. The constructor copies the recording to a
 * uniquely named file, and dealTask rebuilds that path and hands the task to
 * AudioUploadApi.uploadAudio.
 */
package com.branelia.upload;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.network.api.AudioUploadApi;
import com.branelia.util.FileUtils;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.Md5Utils;

public class UploadAudioTask extends UploadTask {

	public long timeStamp;//时间戳
	public long sceneId;
	public String lessonId;
	public String caption;
	public int captionIndex;
	public String score;
	public String wordScore;
	public String filename;//文件路径
	
	public UploadAudioTask(){}
	public UploadAudioTask(long timeStamp, long sceneId, String lessonId, String caption, int captionIndex, String score,String wordScore){
		this.timeStamp = timeStamp;
		this.sceneId = sceneId;
		this.lessonId = lessonId;
		this.caption = caption;
		this.captionIndex = captionIndex;
		this.score = score;
		this.wordScore = wordScore;
		String path = AppEnvironment.getVoicePcmPathIndexed(this.sceneId, this.lessonId, this.captionIndex);
		// With a path of a.pcm and a clock reading of 12345, the copy is named a_12345.pcm.
		String newPath = path.replace(".pcm", "_" + System.currentTimeMillis() + ".pcm");
		FileUtils.copyFile(path, newPath);//将文件名改为唯一，以免上传录音时被覆盖
		this.filename = newPath;
		if(AppConfig.isDebug){
			GyLog.d("===========================UploadAudioTask create..." + caption + ", " + score);
		}
	}
	
	/**
	 * The id depends only on timeStamp, sceneId, lessonId and captionIndex, so two tasks for the
	 * same recording and time get the same id.
	 */
	@Override
	public String createMd5() {
		return Md5Utils.getMd5(timeStamp + "_" + sceneId + "_" + lessonId + "_" + captionIndex);
	}
	@Override
	public boolean dealTask() {
		if(AppConfig.isDebug){
			GyLog.d("===========================UploadAudioTask dealTask:" + caption);
		}
		// The path must split into exactly two parts, holding only the underscore the constructor
		// added; any other shape removes the task without uploading. split[1], such as 12345.pcm,
		// is appended to the current voice path.
		String[] split = filename.split("_");
		if(split != null && split.length == 2){
			filename = AppEnvironment.getVoicePcmPathIndexed(this.sceneId, this.lessonId, this.captionIndex).replace(".pcm", "_" + split[1]);
			GyLog.d("===========================UploadAudioTask dealTask:" + filename);
			if(AudioUploadApi.uploadAudio(this) == 2){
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

}
