/*
 * Produces media files for a lesson recording. joinCaptionVoices2 lays the user's per-caption PCM
 * recordings end to end on a timeline running from the lesson's start time to its end time, and
 * fills the gaps with silent buffers. It writes them to a temp file that is renamed to the
 * buildPcmName path only after a clean run. combineMp4Mp3 wraps an MP3 in an MP4 container and
 * adds its first track to a video, writing a new MP4. buildMp4Name and buildPcmName derive the
 * paths these steps use.
 */
package com.branelia.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.SystemClock;
import android.util.Log;

import com.coremedia.iso.boxes.Container;
import com.branelia.AppEnvironment;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.MP3TrackImpl;
import com.cyrerex.lib.utils.GyLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Mp4Utils {
	/**
	 * 合并字幕的跟读语音
	 */
	public static int joinCaptionVoices2(long userId, HDLessonInfoModel model
			, ProgressListener listener) {
		// Returns -1 for a bad time range, -2 when there are no captions, 0 after an exception or
		// a failed output close, and 1 after the rename.
		long si = SystemClock.uptimeMillis();
		GyLog.d("MakeMp4Utils", "joinCaptionVoices() start...");
		FileOutputStream fos = null;
		FileInputStream fis = null;
		File fos_f = null;
		boolean failed = false;

		int totalSize = 0;
		int writedSize = 0;
		// Silence is written in chunks of this size; the zero-filled rawData array is silence in
		// 16-bit PCM.
		int buffsize = AudioRecord.getMinBufferSize(16000,
				AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);

		byte[] rawData = new byte[buffsize];
		// 32 bytes per time unit: 16 kHz mono 16-bit audio is 32000 bytes per second, so one unit
		// is a millisecond. A range of 1000 to 3000 expects 64000 bytes. The total only feeds the
		// progress listener.
		totalSize = (model.endTimeV2 - model.startTimeV2) * 32;

		String pcmName = buildPcmName(userId, model.lessonId);
		// The old result is removed first, so after a failed run no file sits under the final
		// name.
		FileUtils.deleteFile(pcmName);// 删除老的音频
		String tempPcmName = pcmName.replace(".pcm", "_temp.pcm");
		FileUtils.deleteFile(tempPcmName);

		try {
			fos_f = new File(tempPcmName);
			fos = new FileOutputStream(fos_f);

			if (model.startTimeV2 < 0 || model.endTimeV2 < 0
					|| (model.endTimeV2 <= model.startTimeV2)) {
				return -1;
			}

			if (model.hdCaptionModels == null || model.hdCaptionModels.size() == 0) {
				return -2;
			}

			int bytesRead = 0;
			int curPos = 0;
			byte bs[] = new byte[1024];
			for (HDCaptionModel itemInfo : model.hdCaptionModels) {
				if(!itemInfo.isSpeakLine()){//过滤掉旁白字幕
					continue;
				}
				// Timeline position reached so far, derived from bytes written. With startTimeV2
				// 1000 and 3200 bytes written, curPos is 1100, so a caption starting at 1500 has a
				// 400-unit gap.
				curPos = writedSize /32 + model.startTimeV2;
				GyLog.d("MakeMp4Utils", "joinCaptionVoices() No." + model.hdCaptionModels.indexOf(itemInfo) + ", curPos:" + curPos  + ",startTime:" + itemInfo.startTime);
				// Only gaps ahead of the current position are padded; a caption starting at or
				// before it is appended at once, which pushes later captions back.
				if(itemInfo.startTime > curPos){//有静音
					// Integer division rounds the gap down to whole buffers. With a 1280-byte
					// buffer, a 400-unit gap is 12800 bytes, exactly 10 buffers. A 420-unit gap is
					// 13440 bytes, also 10 buffers, which leaves 20 units unfilled.
					int needCount = (itemInfo.startTime - curPos) * 32 / buffsize;
					GyLog.d("MakeMp4Utils", "joinCaptionVoices() No." + model.hdCaptionModels.indexOf(itemInfo) + ", need write buffer count:" + needCount);
					for (int i = 0; i < needCount; i++){
						fos.write(rawData);
						writedSize += buffsize;
						if(listener != null){
							listener.onProgress(totalSize, writedSize);
						}
					}
				}
				String pcmPath = AppEnvironment.getVoicePcmPathIndexed(userId, model.lessonId, itemInfo.index);
				// A missing recording writes nothing and curPos does not advance, so the next
				// speaking caption's silence covers its time.
				if(FileUtils.fileExists(pcmPath)){
					GyLog.d("MakeMp4Utils", "joinCaptionVoices() No." + model.hdCaptionModels.indexOf(itemInfo) + ", 写入跟读语音数据...");
					fis = new FileInputStream(new File(pcmPath));
					while ((bytesRead = fis.read(bs)) > 0) {
						fos.write(bs, 0, bytesRead);
						writedSize += bytesRead;
						if(listener != null){
							listener.onProgress(totalSize, writedSize);
						}
					}
					// Closed and cleared per file, so the finally block only closes a stream left
					// open by an exception mid-read.
					fis.close();
					fis = null;
				}else{
					GyLog.d("MakeMp4Utils", "joinCaptionVoices() No." + model.hdCaptionModels.indexOf(itemInfo) + ", 没有跟读语音数据!");
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			failed = true;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
					// A failed close of the output also marks the run failed and discards the temp
					// file; a failed input close does not.
					failed = true;
				}
			}
			GyLog.d("MakeMp4Utils", "joinCaptionVoices() end! use time:" + (SystemClock.uptimeMillis() - si));
		}
		
		if (failed) {
			FileUtils.deleteFile(tempPcmName);
			return 0;
		}
		// Reached only when all data was written without error.
		FileUtils.renameFile(tempPcmName, pcmName);
		return 1;
	}
	
	/**
	 * Returns 1 on success and 0 on any exception. The MP3 is first wrapped as an MP4 at the path
	 * with ".mp3" replaced by ".mp4" so that MovieCreator can read it. The finally block deletes
	 * that intermediate on both outcomes.
	 */
	public static int combineMp4Mp3(String videoFile, String audioFile, String videoNewName) {
		long si = SystemClock.uptimeMillis();
		Log.d("MakeMp4Utils", "combinationMp4Mp3() start...");
		String audio_mp4_path = audioFile.replace(".mp3", ".mp4");
		try {
			FileUtils.deleteFile(audio_mp4_path);
			// Earlier outputs are deleted first so both files are written fresh.
			FileUtils.deleteFile(videoNewName);
			
			//将音频文件变成MP4文件，方便后面合而为一
			Movie audioClip = new Movie();
			audioClip.addTrack(new MP3TrackImpl( new FileDataSourceImpl(audioFile)));
			Container out = new DefaultMp4Builder().build(audioClip);
			FileOutputStream fos = new FileOutputStream(new File(audio_mp4_path));//目标音频mp4文件
			out.writeContainer(fos.getChannel());
			fos.close();
			//合音频和视频
			Movie video = MovieCreator.build(videoFile);
	    	Movie audio = MovieCreator.build(audio_mp4_path);
	        // Only the first track of the wrapped audio is taken; the wrapper was built above from
	        // the single MP3 track.
	        Track audioTrack = audio.getTracks().get(0);
	        video.addTrack(audioTrack);
	        Container mp4file = new DefaultMp4Builder().build(video);
	        //输出合成的新的MP4文件
			fos = new FileOutputStream(new File(videoNewName));
			mp4file.writeContainer(fos.getChannel());
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			Log.d("MakeMp4Utils", "mp4Demo() IOException:" + e.toString());
			return 0;
		}catch (Exception e) {
			e.printStackTrace();
			Log.d("MakeMp4Utils", "mp4Demo() Exception:" + e.toString());
			return 0;
		}finally{
			Log.d("MakeMp4Utils", "mp4Demo() end! use time:" + (SystemClock.uptimeMillis() - si));
			FileUtils.deleteFile(audio_mp4_path);
		}
		
		return 1;
	}
	
	/**
	 * The path is the video dir followed by lessonName-userId-lessonId-score. A score of 0.856
	 * gives (int) 85.6 = 85, so the name ends in "-85.mp4"; the cast truncates and never rounds.
	 */
	public static String buildMp4Name(long userId, HDLessonInfoModel model, String lessonName){
		StringBuffer sb = new StringBuffer();
		sb.append(AppEnvironment.getMyVideoDir());
		sb.append(lessonName).append("-");
		sb.append(String.valueOf(userId)).append("-");
		sb.append(String.valueOf(model.lessonId)).append("-");
		sb.append((int)(model.score * 100)).append(".mp4");
		return sb.toString();
	}
	
	/**
	 * For user 42 and lesson "L7" the path is the voice dir followed by "42-L7.pcm".
	 * joinCaptionVoices2 derives its temp name from this by swapping ".pcm" for "_temp.pcm".
	 */
	public static String buildPcmName(long userId, String lessonId){
		StringBuffer sb = new StringBuffer();
		sb.append(AppEnvironment.getVoiceDir());
		sb.append(String.valueOf(userId)).append("-");
		sb.append(String.valueOf(lessonId)).append(".pcm");
		return sb.toString();
	}
}
