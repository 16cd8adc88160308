/*
 * Uploads a recorded practice clip in three variants, each taking a task that names a .pcm file.
 * Each method converts the PCM file to an AMR file beside it and reads that AMR file. It then
 * sends the clip synchronously and deletes both files only after the server reports success. Each
 * returns 1 on success, 2 on a failed or rejected request, and 3 when conversion or reading
 * throws; in that last case it deletes both files first. The requests block the calling thread
 * until they finish.
 */
package com.branelia.network.api;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.branelia.util.AudioUtils;
import com.branelia.util.FileUtils;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.response.BaseRsp;
import com.branelia.upload.UploadAudioTask;
import com.branelia.upload.UploadTVAudioTask;
import com.branelia.upload.UploadWordAudioTask;
import com.cyrerex.lib.utils.Base64;
import com.cyrerex.lib.utils.GyLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class AudioUploadApi extends BaseApi{

    public static int uploadAudio(UploadAudioTask task) {
        String fileName = task.filename;
        String amrFileName = null;

        try {
            // The AMR path is built by replacing ".pcm" in the name, so /a/rec_1.pcm becomes
            // /a/rec_1.amr. It is read back from this path, so it must match where convertPcmToAmr
            // writes its output.
            amrFileName = fileName.replace(".pcm", ".amr");
            AudioUtils.convertPcmToAmr(fileName);
            File file = new File(amrFileName);
            GyLog.d("HttpUtils uploadAsrAudioSync() fileLength:" + file.length() + ", " + file.getName());
            int fileLen = (int) file.length();
            byte[] recordData = new byte[fileLen];

            // Opening the stream throws FileNotFoundException when no AMR file was produced, which
            // turns a failed conversion into the result 3 before any request is made.
            FileInputStream fis = new FileInputStream(file);
            fis.read(recordData);
        } catch (Exception e) {
            e.printStackTrace();
            // Any conversion or read failure discards both the source PCM file and any partial AMR
            // file, so nothing of this clip is left on disk.
            FileUtils.deleteFile(amrFileName);
            FileUtils.deleteFile(fileName);
            return 3; //转换或读取失败
        }

        File file = new File(amrFileName);
        // The AMR file itself is streamed as the multipart part "voice", named by its file name;
        // scene, lesson, caption and scores go as separate arguments of saveStuVoice.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("voice", file.getName(), requestBody);
        retrofit2.Call<BaseRsp> call = RetrofitClient.getStoryApis().saveStuVoice(task.sceneId, task.lessonId,
                task.caption, task.captionIndex, task.score, task.wordScore, part);

        try {
            // execute() blocks until the response arrives. A null body, or one whose isSuccess()
            // is false, falls through to return 2 and leaves both files in place.
            BaseRsp body = call.execute().body();
            if(body != null && body.isSuccess()) {
                // 上传成功后删除两个音频文件。
                FileUtils.deleteFile(amrFileName);
                FileUtils.deleteFile(fileName);
                return 1; //成功
            }
        } catch (IOException e) {
            // A network IOException is also reported as 2, and the files are kept.
            e.printStackTrace();
        }

        return 2; //失败
    }

    /**
     * Unlike the other two methods, this sends the AMR bytes Base64-encoded inside the request
     * fields rather than as a multipart file. Each task field except wordScore is turned into text
     * by String.valueOf.
     */
    public static int uploadTVAudio(UploadTVAudioTask task) {
        String fileName = task.filename;
        String amrFileName = null;

        String base64 = null;
        try {
            amrFileName = fileName.replace(".pcm", ".amr");
            AudioUtils.convertPcmToAmr(fileName);
            File file = new File(amrFileName);
            GyLog.d("HttpUtils uploadAsrAudioSync() fileLength:" + file.length() + ", " + file.getName());
            int fileLen = (int) file.length();
            byte[] recordData = new byte[fileLen];

            FileInputStream fis = new FileInputStream(file);
            fis.read(recordData);
            // The whole clip is held in memory and encoded to a single string, so memory use grows
            // with the clip's length.
            base64 = Base64.encodeBytes(recordData);
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.deleteFile(amrFileName);
            FileUtils.deleteFile(fileName);
            return 3; //转换或读取失败
        }

        // getSync runs the call on the calling thread. A null or unsuccessful response returns 2
        // and keeps both files.
        BaseRsp response = RetrofitClient.getSync(RetrofitClient.getOtherApis().sendTVSoundRecord_v6(String.valueOf(task.userid), String.valueOf(task.childrenid), String.valueOf(task.sceneId),
                String.valueOf(task.lessonId), String.valueOf(task.caption), String.valueOf(task.score), String.valueOf(task.level), base64, task.wordScore));
        if(response != null && response.isSuccess()) {
            // 上传成功后删除两个音频文件。
            FileUtils.deleteFile(amrFileName);
            FileUtils.deleteFile(fileName);
            return 1; //成功
        }

        return 2; //失败
    }

    /**
     * Follows the same flow as uploadAudio but posts to saveStuWordVoice with the word. The score
     * is turned into a string by concatenation, so 85 is sent as "85".
     */
    public static int uploadWordAudio(UploadWordAudioTask task) {
        String fileName = task.filename;
        String amrFileName = null;

        try {
            amrFileName = fileName.replace(".pcm", ".amr");
            AudioUtils.convertPcmToAmr(fileName);
            File file = new File(amrFileName);
            GyLog.d("HttpUtils uploadAsrAudioSync() fileLength:" + file.length() + ", " + file.getName());
            int fileLen = (int) file.length();
            byte[] recordData = new byte[fileLen];

            FileInputStream fis = new FileInputStream(file);
            fis.read(recordData);
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.deleteFile(amrFileName);
            FileUtils.deleteFile(fileName);
            return 3; //转换或读取失败
        }

        File file = new File(amrFileName);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("voice", file.getName(), requestBody);
        retrofit2.Call<BaseRsp> call = RetrofitClient.getStoryApis().saveStuWordVoice(task.sceneId, task.word, task.score + "", part);

        try {
            BaseRsp body = call.execute().body();
            if(body != null && body.isSuccess()) {
                // 上传成功后删除两个音频文件。
                FileUtils.deleteFile(amrFileName);
                FileUtils.deleteFile(fileName);
                return 1; //成功
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return 2; //失败
    }

}
