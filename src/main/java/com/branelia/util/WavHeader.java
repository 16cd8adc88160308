/*
 * Serialises the header fields into the 44 bytes of a canonical PCM WAV header, in the order RIFF,
 * fmt, data. The caller fills every size and rate; nothing is derived here. For example, 16-bit
 * mono at 16000 Hz gives byteRate 32000 and blockAlign 2.
 */
package com.branelia.util;

import java.io.ByteArrayOutputStream;

/**
 * The 44-byte RIFF/WAVE header of a PCM file; all numbers little-endian.
 */
public class WavHeader {
	public int chunkSize;
	public int subchunk1Size;
	public short audioFormat;
	public short numChannels;
	public int sampleRate;
	public int byteRate;
	public short blockAlign;
	public short bitsPerSample;
	public int subchunk2Size;

	public byte[] toBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream(44);
		writeTag(out, "RIFF");
		writeInt(out, chunkSize);
		writeTag(out, "WAVE");
		writeTag(out, "fmt ");
		writeInt(out, subchunk1Size);
		writeShort(out, audioFormat);
		writeShort(out, numChannels);
		writeInt(out, sampleRate);
		writeInt(out, byteRate);
		writeShort(out, blockAlign);
		writeShort(out, bitsPerSample);
		writeTag(out, "data");
		writeInt(out, subchunk2Size);
		return out.toByteArray();
	}

	private static void writeTag(ByteArrayOutputStream out, String tag) {
		for (int i = 0; i < 4; i++) {
			// Writes the low byte of each of the first four chars, so a tag shorter than four
			// chars throws.
			out.write(tag.charAt(i));
		}
	}

	private static void writeInt(ByteArrayOutputStream out, int v) {
		// ByteArrayOutputStream.write keeps only the low 8 bits, so the shifts emit the int
		// little-endian. For example, 16000 = 0x3E80 is written as 80 3E 00 00.
		out.write(v);
		out.write(v >> 8);
		out.write(v >> 16);
		out.write(v >> 24);
	}

	private static void writeShort(ByteArrayOutputStream out, short v) {
		// The short is sign-extended to an int, but only its two low bytes are written.
		out.write(v);
		out.write(v >> 8);
	}
}
