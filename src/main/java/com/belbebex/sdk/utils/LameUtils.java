/*
 * Loads the native gymp3lame library when the class is first used. It provides a Java step that
 * turns mono PCM of two-byte samples into interleaved stereo by writing each sample twice, and a
 * native call that encodes a PCM file to MP3.
 */
package com.belbebex.sdk.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class LameUtils {
    static {
        System.loadLibrary("gymp3lame");
    }

    /**
     * 把单通道的pcm数据copy两份用于生成双声道的mp3
     * @param pcmFile
     * @param destFile
     * @return -1 失败 1成功
     */
    public int duplicateSamples(String pcmFile, String destFile) {
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(pcmFile));
            outputStream = new BufferedOutputStream(new FileOutputStream(destFile));
            byte[] buffer = new byte[1024 * 2];
            for ( int len = inputStream.read(buffer); len != -1; len = inputStream.read(buffer)) {
                // Each two-byte sample is written twice, once for left and once for right, so
                // bytes AB CD become AB AB CD CD and the output is twice the input size.
                for (int i = 0 ; i < len; i = i + 2) {
                    outputStream.write(buffer, i, 2);
                    outputStream.write(buffer, i, 2);
                }
            }
            outputStream.flush();
            // Any exception returns -1 instead; the finally block closes both streams on either
            // path.
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            IoUtils.close(inputStream);
           IoUtils.close(outputStream);
        }
    }


    public native void convertPcmToMp3(String pcmPath, String mp3Path, int sampleRate, int numChannels);
}
