/*
 * Queued NORMAL-priority upload of a voice statistics string through
 * TopStudentApi.saveProStatistics.
 */
package com.branelia.upload;

import com.branelia.AppConfig;
import com.branelia.network.api.TopStudentApi;
import com.cyrerex.lib.utils.GyLog;

public class UploadVoiceStatTask extends UploadTask {

    public String wordVoiceStat = "";//录音评分字符串

    public UploadVoiceStatTask() {
    }

    public UploadVoiceStatTask(String wordvoicestat) {
        this.wordVoiceStat = wordvoicestat;
        if (AppConfig.isDebug) {
            GyLog.d("===========================UploadVoiceStatTask create..." + wordvoicestat);
        }
    }

    @Override
    public boolean dealTask() {
        if (AppConfig.isDebug) {
            GyLog.d("===========================UploadVoiceStatTask dealTask:" + wordVoiceStat);
        }
        // The API's boolean is the task result, so false makes UploadTaskManager keep the task for
        // another try; wordVoiceStat defaults to an empty string.
        return TopStudentApi.saveProStatistics(wordVoiceStat);
    }

}
