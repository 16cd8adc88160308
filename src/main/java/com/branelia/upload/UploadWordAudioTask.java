/*
 * Queues a recorded word's audio for upload. The constructor copies the scene's PCM recording for
 * the word to a file whose name carries the current millisecond time. dealTask rebuilds that path
 * from the scene, the word and the stored suffix, then passes the task to AudioUploadApi.
 */
package com.branelia.upload;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.network.api.AudioUploadApi;
import com.branelia.util.FileUtils;
import com.cyrerex.lib.utils.GyLog;

/**
 * 上传闯关单词音频任务
 * */
public class UploadWordAudioTask extends UploadTask {

	public long sceneId;
	public String word;
	public double score;
	public String filename;

	public UploadWordAudioTask(){
	}

	public UploadWordAudioTask(long sceneId, String word, double score){
		this.sceneId = sceneId;
		this.word = word;
		this.score = score;

		//复制文件到新文件
		String filepath = AppEnvironment.getVoicePcmPath(this.sceneId, word);
		// Example: with a time of 123, apple.pcm becomes apple_123.pcm.
		String name = filepath.replace(".pcm", "_" + System.currentTimeMillis() + ".pcm");
		FileUtils.copyFile(filepath, name);
		filename = name;

		if (AppConfig.isDebug) {
			GyLog.d("===========================UploadWordAudioTask create..."+ word +", " + score);
		}
	}

	@Override
	public boolean dealTask() {
		if (AppConfig.isDebug) {
			GyLog.d("===========================UploadWordAudioTask dealTask:"+ word);
		}
		// Only a filename that splits into exactly two parts on underscores is rebuilt and
		// uploaded. Any other count returns true and sends nothing.
		String[] arr = filename.split("_");
		if (arr != null && arr.length == 2) {
			filename = AppEnvironment.getVoicePcmPath(sceneId, word).replace(".pcm", "_" + arr[1]);
			GyLog.d("===========================UploadWordAudioTask dealTask:"+ filename);
			// An upload result of 2 counts as failure, and any other value marks the task done.
			return AudioUploadApi.uploadWordAudio(UploadWordAudioTask.this) != 2;
		}
		return true;
	}
}
