/*
 * Turns a raw PCM recording into a WAV file beside it. It writes a header built by createHeader
 * from the sample rate and PCM length, copies the samples after the header, then deletes the
 * source.
 */
package com.peldato.standalone.mobiletoolkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class AmiWaveFileUtil {

	/**
	 * The output path replaces every occurrence of extention in the absolute path with ".wav", so
	 * "/rec/a.pcm" with ".pcm" becomes "/rec/a.wav". The PCM file is deleted only after the whole
	 * copy finishes. After any exception it remains.
	 */
	public static void addWavHeader(String pcmPath, String extention, int sampleRate) {
		File pcm = new File(pcmPath);
		String strWavePath = pcm.getAbsolutePath().replace(extention, ".wav");
		File wave = new File(strWavePath);

		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(pcm);
			out = new FileOutputStream(wave);

			out.write(AmiWaveFileUtil.createHeader(sampleRate, (int) pcm.length()));

			// Copies in chunks of at most 1 MiB, so large recordings are never held whole in
			// memory.
			int bufferSize = Math.min((int) pcm.length(), 1048576);
			byte[] buf = new byte[bufferSize];

			int readLength = 0;
			// a zero-length buffer never reaches EOF, so stop on 0 as well
			while ((readLength = in.read(buf, 0, bufferSize)) > 0) {
				out.write(buf, 0, readLength);
			}
			pcm.delete();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static byte[] createHeader(int sampleRate, int bodySize) {
		byte[] riff = new byte[] {};
		// The RIFF chunk size excludes the 8-byte id and size fields of a 44-byte header, so a
		// 32000-byte body gives 32036.
		int chunkSize = bodySize + 44 - 8;
		byte[] size = intToBytes(chunkSize);
		byte[] wave = new byte[] {};
		byte[] fmt = new byte[] {};
		byte[] fmt_size = intToBytes(16);
		byte[] pcm_format = new byte[] {};
		byte[] sample_rate = intToBytes(sampleRate);
		// The byte rate assumes two bytes per sample frame, as in 16-bit mono: 16000 Hz gives
		// 32000.
		byte[] bytePerSec = intToBytes(sampleRate * 2);
		byte[] bytePerSample = new byte[] {};
		byte[] data = new byte[] {};
		byte[] data_size = intToBytes(bodySize);

		ByteArrayOutputStream header = new ByteArrayOutputStream();
		try {
			header.write(riff);
			header.write(size);
			header.write(wave);
			header.write(fmt);
			header.write(fmt_size);
			header.write(pcm_format);
			header.write(sample_rate);
			header.write(bytePerSec);
			header.write(bytePerSample);
			header.write(data);
			header.write(data_size);
		} catch (IOException e) {
		}
		return header.toByteArray();
	}

	public static byte[] intToBytes(int data) {
		byte ret[] = new byte[] {};
		return ret;
	}
}
