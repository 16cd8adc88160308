/*
 * Plain JUnit tests that need no Android runtime. One fills a WavHeader for 8 kHz mono 16-bit PCM
 * with 1000 data bytes, serialises it and checks each field at its offset through a little-endian
 * ByteBuffer. The other checks that CharUtils.isDoubleByteChar is false for ASCII and true for CJK
 * and full-width characters.
 */
package com.branelia.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * The WAV header AudioUtils writes before the PCM data, and the byte count the face keyboard uses.
 */
public class ManagersUtilTest {

    @Test
    public void wavHeaderIsTheStandard44ByteLittleEndianHeader() {
        WavHeader header = new WavHeader();
        // The RIFF chunk size counts everything after its first 8 bytes: the 36 remaining header
        // bytes plus 1000 data bytes gives 1036.
        header.chunkSize = 36 + 1000;
        header.subchunk1Size = 16;
        header.audioFormat = 1;
        header.numChannels = 1;
        header.sampleRate = 8000;
        header.bitsPerSample = 16;
        header.blockAlign = 2;
        // byteRate is 8000 samples × 1 channel × 2 bytes = 16000, and blockAlign is 1 channel × 2
        // bytes = 2.
        header.byteRate = 16000;
        header.subchunk2Size = 1000;

        byte[] h = header.toBytes();

        assertEquals(44, h.length);
        assertArrayEquals("RIFF".getBytes(), Arrays.copyOfRange(h, 0, 4));
        assertArrayEquals("WAVEfmt ".getBytes(), Arrays.copyOfRange(h, 8, 16));
        assertArrayEquals("data".getBytes(), Arrays.copyOfRange(h, 36, 40));
        // The offsets follow the standard WAV header: chunk size at 4, format at 20, channels at
        // 22, sample rate at 24, byte rate at 28, block align at 32, bits at 34 and data size at
        // 40.
        ByteBuffer b = ByteBuffer.wrap(h).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(1036, b.getInt(4));
        assertEquals(1, b.getShort(20));
        assertEquals(1, b.getShort(22));
        assertEquals(8000, b.getInt(24));
        assertEquals(16000, b.getInt(28));
        assertEquals(2, b.getShort(32));
        assertEquals(16, b.getShort(34));
        assertEquals(1000, b.getInt(40));
    }

    @Test
    public void onlyNonAsciiCharactersCountDouble() {
        assertFalse(CharUtils.isDoubleByteChar('a'));
        assertFalse(CharUtils.isDoubleByteChar('~'));
        assertTrue(CharUtils.isDoubleByteChar('中'));
        // This is the full-width comma, which is not ASCII and so counts as double.
        assertTrue(CharUtils.isDoubleByteChar('，'));
    }
}
