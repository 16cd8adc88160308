/*
 * Plays raw 16 kHz mono 16-bit PCM files through an AudioTrack and converts such files to AMR.
 * Conversion has two stages. convertPcmToWav2 halves the sample rate to 8 kHz and writes the
 * samples after a 44-byte WAV header. convertWavToAmr then streams that WAV file through
 * AmrInputStream, writing a six-byte marker before the encoded bytes. convertPcmToAmr chains the
 * two stages and deletes the intermediate WAV, while playback blocks the calling thread until the
 * file ends or a StopChecker asks it to stop.
 */
package com.branelia.util;

import android.app.Activity;
import android.media.AmrInputStream;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.SystemClock;

import com.branelia.BraneliaApp;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class AudioUtils {
    public static void playPcmAudio(Activity context, String pcmFile,
            PlaybackListener listener, StopChecker stopChecker) {
        AudioTrack track = null;
        InputStream in = null;
        final int SAMPLE_RATE_HZ = 16000;
        final int recBufSize = AudioRecord.getMinBufferSize(SAMPLE_RATE_HZ, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // The minimum stream buffer size for 16 kHz mono 16-bit output sets both the track's
        // buffer and the size of each chunk read from the file.
        final int playBufSize= AudioTrack.getMinBufferSize(SAMPLE_RATE_HZ, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        GyLog.d("playPCMAudio()  recBufSize:" + recBufSize + ", playBufSize:" + playBufSize);
        
        try {
            track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE_HZ,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,  playBufSize,
                    AudioTrack.MODE_STREAM);
            track.setStereoVolume(1.0f, 1.0f);  //  Sets the left/right stereo output volume (range is 0 to 1.0). 
            track.play();
            
            in = new BufferedInputStream(new FileInputStream(new File(pcmFile)));
            
            byte[] buffer = new byte[playBufSize];
            int length = 0;
            // A null stopChecker means the file plays to its end; otherwise the check runs before
            // every read, so a stop request ends playback after at most the chunk already being
            // written.
            while (stopChecker == null || !stopChecker.shouldStop()) {
                length = in.read(buffer);
                if (length > 0) {
                    // In stream mode write blocks until the chunk is queued, which paces this loop
                    // to playback speed.
                    track.write(buffer, 0, length);
                } else {
                    break;
                }
            }
            track.stop();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The listener is notified in finally, so onFinished fires after a normal end, an
            // early stop or an I/O error alike.
            track.release();
            if (listener != null) {
                listener.onFinished();
            }
        }
    }
    
    
   
    /**
     * Writes the low 8 bits and then the next 8 bits of the value; for example, -2 (0xFFFFFFFE)
     * produces the bytes 0xFE, 0xFF.
     */
    private static void writeLittleEndianShort(OutputStream out, int pieceByte) throws IOException {
        out.write((pieceByte >>> 0) & 0xFF);
        out.write((pieceByte >>> 8) & 0xFF);
    }
    
    /**
     * For "a.pcm" this writes "a.wav" and then "a.amr". Every exception is printed and swallowed,
     * so callers get no failure signal, and the WAV file stays on disk if either stage throws.
     */
    public static void convertPcmToAmr(String path) {
        String wavPath = path.replace(".pcm", ".wav");
        try {
            convertPcmToWav2(path, wavPath);
            convertWavToAmr(wavPath);
            FileUtils.deleteFile(wavPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
   
    /**
     * Reads the whole PCM file into memory, keeps half as many samples and writes them as mono
     * 16-bit 8 kHz WAV data; any existing file at wavPath is deleted first.
     */
    public static void convertPcmToWav2(String pcmPath, String wavPath) throws IOException{
        long recodeTime = SystemClock.uptimeMillis();
        GyLog.d("convertPcmToWav()...");
        //  输出文件
        File wavFile = null;
        //  输入/输出流
        FileInputStream fis = null;
        FileOutputStream fos = null;
        
        //  要写成的wav文件
        wavFile = new File(wavPath);
        if (wavFile.exists()) {
            wavFile.delete();
        }
        
        fis = new FileInputStream(pcmPath);
        fos = new FileOutputStream(wavPath);
        
        /*
         * AudioFormat.ENCODING_PCM_8BIT 的pcm音频数据,每次采样数据位数为1 byte，
         * AudioFormat.ENCODING_PCM_16BIT的采样数据为2byte。这里选用16Bit
         */
        WavHeader header = new WavHeader();
        // The header's data length assumes the 16 kHz input is halved: a 32000-byte file (16000
        // samples) gives 32000/4*2 = 16000 bytes, that is, 8000 samples of 2 bytes each.
        int pcmaudiolen = fis.available() / 4 * 2; //num of PCM bytes written after downsampling
        // The RIFF chunk size counts everything after its own 8 bytes: 36 header bytes plus the
        // data, which is 16036 in the example above.
        header.chunkSize = (36 + pcmaudiolen); // 36 + pcmaudiolen
        header.subchunk1Size = (16);
        header.bitsPerSample = (16);
        header.audioFormat = (1);
        header.numChannels = (1);
        header.sampleRate = (8000); // sampling rate
        // With the factors 1 and 16, blockAlign is 2 bytes and byteRate is 2*8000 = 16000 bytes
        // per second.
        header.blockAlign = (short)(header.audioFormat* header.bitsPerSample/8);
        header.byteRate = (header.blockAlign*header.sampleRate); // bytes/second
        header.subchunk2Size = (pcmaudiolen); // length of pcm audio data
        
        byte[] h = header.toBytes();
        assert h.length == 44; // WAV standard, PCM audio data starts with a 44-byte header
        fos.write(h, 0, h.length);
        
        // open the PCM file and read its data
        File file = new File(pcmPath); 
        int size = (int) file.length();
        byte[] byt = new byte[size];
        FileInputStream par = new FileInputStream(pcmPath);
        par.read(byt);
        
        
        // There are size/2 samples; an odd trailing byte is dropped.
        short[]origShorts = bytesToShorts(byt, size/2);
        // The output holds half as many samples, and at 2 bytes each this equals size/4*2, the
        // data length already declared in the header.
        short[]newShorts = new short[origShorts.length/2];
        // halve the sample rate (16 kHz to 8 kHz) by averaging every other sample
        for (int i = 0; i < newShorts.length -1; i++) {
            newShorts[i] = (short) ((origShorts[i*2]+origShorts[i*2+2])/2);
        }
        
        
        
        // This scan finds the largest downsampled sample and whether any sample exceeds 0x1fff.
        // These values, together with raiseNum, feed only the log line and analytics event below;
        // the samples are written exactly as the averaging loop left them.
        final int minValue = 0x1fff;
        boolean needRaise = true;
        short curMaxValue = 0;
        for (int i = 0; i < newShorts.length; i++) {
            if (newShorts[i] > curMaxValue) {
                curMaxValue = newShorts[i];
            }
            if (newShorts[i] > minValue) {
                needRaise = false;
            }
        }
        float raiseNum = 3/2f;
        GyLog.e("----------------------convPcmToWav()", 
                String.format("needRaise:%b, raiseNum:%f, curMaxValue:%d, minValue:%d", needRaise, raiseNum, curMaxValue, minValue));
        // The maximum is reported coarsely: 12345/1000 gives "12XXX".
        String s = String.format("need:%b, scale:%f, curMax:%s, min:%d", needRaise, raiseNum, (curMaxValue/1000) +"XXX", minValue);
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("PcmToWav", s);
        GyAnalyseProxy.onEvent(BraneliaApp.getInstance(), "AppLogcat", m);
        
        // Each sample goes out as two little-endian bytes directly after the 44-byte header.
        for (int i = 0; i < newShorts.length; i++) {
            writeLittleEndianShort(fos, newShorts[i]);
        }
        
        par.close();
        fos.close();
        recodeTime = SystemClock.uptimeMillis() - recodeTime;
        GyLog.d("Convert WAV OK! use time:" +recodeTime);
    }
    
    /**
     * Combines little-endian byte pairs: the bytes 0x34, 0x12 give 0x1234, and the short cast
     * restores the sign, so 0xFE, 0xFF gives -2. The bytes array must hold at least 2*shortNum
     * entries.
     */
    private static short[] bytesToShorts(byte[] bytes, int shortNum) {
        short[] res = new short[shortNum];
        for (int i = 0; i < res.length; i++) {
            res[i] = (short) ((bytes[i*2] & 0xFF) | ((bytes[i*2+1] & 0xFF) << 8));
        }
        return res;
    }
    
    /**
     * Writes a .amr file with the same base name as wavPath, replacing any existing file, and
     * fills it with whatever AmrInputStream produces from the WAV stream.
     */
    private static void convertWavToAmr(String wavPath) throws IOException{
        FileInputStream fis = new FileInputStream(wavPath);
        AmrInputStream ais = new AmrInputStream(fis);
        File amrFile = new File(wavPath.replace(".wav", ".amr"));
        if (amrFile.exists()) {
            amrFile.delete();
        }
        OutputStream fos = new FileOutputStream(amrFile);
        byte[] buffer = new byte[1024];
        fos.write(35);//AMR文件必须先写入此标示，写在所有数据的最前面
        fos.write(33);
        fos.write(65);
        fos.write(77);
        fos.write(82);
        fos.write(10);
        int length = 0;
        // Copies until read returns 0 or -1; a read may return fewer than 1024 bytes, so only
        // length bytes are written each time.
        while ((length = ais.read(buffer)) > 0) {
            fos.write(buffer, 0, length);
        }
        fos.close();
        ais.close();
    }
    
}
