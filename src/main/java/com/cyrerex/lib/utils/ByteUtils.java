/*
 * Reads and writes char, short, int, long, float and double values in little-endian byte order at
 * an offset in a byte array, so each put/get pair round-trips. No method checks bounds: the caller
 * must leave 2, 4 or 8 bytes from offset, or an ArrayIndexOutOfBoundsException is thrown.
 */
package com.cyrerex.lib.utils;

public class ByteUtils {

    /**
     * 从字节数组中根据下标取char值,注意长度问题
     *
     * @param arr
     * @param offset
     * @return
     */
    public static char getChar(byte[] arr, int offset) {
        // The byte at offset+1 is the high byte, and negative bytes get 256 added so they read as
        // unsigned. Example: {0x41, 0x00} gives 0*256+0x41 = 'A'.
        char b0 = arr[offset + 1] >= 0 ? ((char) arr[offset + 1])
                : (char) (arr[offset + 1] + 256);
        int i = b0 * 256;
        char b1 = arr[offset + 0] >= 0 ? ((char) (i + arr[offset + 0]))
                : (char) (i + (arr[offset + 0] + 256));
        return b1;
    }

    /**
     * 从字节数组中根据下标取double值,注意长度问题
     *
     * @param arr
     * @param offset
     * @return
     */
    public static double getDouble(byte[] arr, int offset) {
        // Each byte is widened to long, shifted into place and masked so that sign extension of
        // negative bytes cannot set higher bits. The 64 bits are then read as an IEEE 754 double.
        return Double.longBitsToDouble((((long) arr[offset + 0] & 0xffL)
                | (((long) arr[offset + 1] << 8) & 0xffffL)
                | (((long) arr[offset + 2] << 16) & 0xffffffL)
                | (((long) arr[offset + 3] << 24) & 0xffffffffL)
                | (((long) arr[offset + 4] << 32) & 0xffffffffffL)
                | (((long) arr[offset + 5] << 40) & 0xffffffffffffL)
                | (((long) arr[offset + 6] << 48) & 0xffffffffffffffL) | (((long) arr[offset + 7] << 56) & 0xffffffffffffffffL)));
    }

    /**
     * 从字节数组中根据下标取float值,注意长度问题
     *
     * @param arr
     * @param offset
     * @return
     */
    public static float getFloat(byte[] arr, int offset) {

        int accum = 0;
        // Masking with 0xffL keeps each byte unsigned before the shift, so byte -1 adds 0xff
        // rather than all ones.
        accum = (int) (accum | (arr[offset + 0] & 0xffL) << 0);
        accum = (int) (accum | (arr[offset + 1] & 0xffL) << 8);
        accum = (int) (accum | (arr[offset + 2] & 0xffL) << 16);
        accum = (int) (accum | (arr[offset + 3] & 0xffL) << 24);
        return Float.intBitsToFloat(accum);
    }

    /**
     * 取int值，以字节数组形式
     *
     * @param arr
     * @param offset
     * @return
     */
    public static int getInt(byte[] arr, int offset) {
        // offset+3 holds the most significant byte: {0x01,0x00,0x00,0x00} reads as 1.
        return (0xff & arr[offset + 3]) << 24 | (0xff & arr[offset + 2]) << 16
                | (0xff & arr[offset + 1]) << 8 | (0xff & arr[offset + 0]) << 0;
    }

    /**
     * 从字节数组中根据下标取long值,注意长度问题
     *
     * @param arr
     * @param offset
     * @return
     */
    public static long getLong(byte[] arr, int offset) {
        // Same little-endian layout as getInt, over 8 bytes; the 0xffL mask on each widened byte
        // stops negative bytes from filling the upper bits.
        return (0xffL & (long) arr[offset + 7]) << 56
                | (0xffL & (long) arr[offset + 6]) << 48
                | (0xffL & (long) arr[offset + 5]) << 40
                | (0xffL & (long) arr[offset + 4]) << 32
                | (0xffL & (long) arr[offset + 3]) << 24
                | (0xffL & (long) arr[offset + 2]) << 16
                | (0xffL & (long) arr[offset + 1]) << 8
                | (0xffL & (long) arr[offset + 0]) << 0;
    }

    /**
     * 从字节数组中根据下标取short值,注意长度问题
     *
     * @param b
     * @param offset
     * @return
     */
    public static short getShort(byte[] b, int offset) {
        // Only the low byte is masked. The high byte may sign-extend, but the cast to short
        // discards those bits, so {0xff,0xff} gives -1.
        return (short) ((b[offset + 1] << 8) | b[offset + 0] & 0xff);
    }

    /**
     * char值放到字节数组中
     *
     * @param b
     * @param v
     * @param offset
     */
    public static void putChar(byte[] b, char v, int offset) {
        int temp = v;
        // Two passes store the low byte at offset and the high byte at offset+1, matching getChar.
        for (int i = 0; i < 2; i++) {
            b[offset + i] = new Integer(temp & 0xff).byteValue(); // 把高位往低位移,
            // 然后把高位的内容清0,表示取出该内容
            temp = temp >> 8; // 右移8位
        }
    }

    /**
     * double值放到字节数组中
     *
     * @param b
     * @param v
     * @param offset
     */
    public static void putDouble(byte[] b, double v, int offset) {
        // Stores the raw IEEE 754 bits low byte first. byteValue keeps only the lowest 8 bits, so
        // the sign-extending shift does not affect the bytes written.
        long temp = Double.doubleToLongBits(v);
        for (int i = 0; i < 8; i++) {
            b[offset + i] = new Long(temp).byteValue();
            temp = temp >> 8; // 向右移8位
        }
    }

    /**
     * float值放到字节数组中
     *
     * @param b
     * @param v
     * @param offset
     */
    public static void putFloat(byte[] b, float v, int offset) {
        // Float bits are written the same way over 4 bytes, matching getFloat.
        int temp = Float.floatToIntBits(v);
        for (int i = 0; i < 4; i++) {
            b[offset + i] = new Integer(temp).byteValue(); // 把高位往低位移,然后把高位的内容清0,表示取出该内容
            temp = temp >> 8; // 右移8位
        }
    }

    /**
     * int值放到字节数组中
     *
     * @param b
     * @param v
     * @param offset
     */
    public static void putInt(byte[] b, int v, int offset) {
        // The byte cast keeps the low 8 bits of each shift, so v=0x12345678 stores 0x78, 0x56,
        // 0x34, 0x12 from offset up.
        b[offset + 3] = (byte) (v >> 24);
        b[offset + 2] = (byte) (v >> 16);
        b[offset + 1] = (byte) (v >> 8);
        b[offset + 0] = (byte) (v >> 0);

    }

    /**
     * long值放到字节数组中
     *
     * @param b
     * @param v
     * @param offset
     */
    public static void putLong(byte[] b, long v, int offset) {
        // Eight bytes with the least significant at offset, matching getLong.
        b[offset + 7] = (byte) (v >> 56);
        b[offset + 6] = (byte) (v >> 48);
        b[offset + 5] = (byte) (v >> 40);
        b[offset + 4] = (byte) (v >> 32);
        b[offset + 3] = (byte) (v >> 24);
        b[offset + 2] = (byte) (v >> 16);
        b[offset + 1] = (byte) (v >> 8);
        b[offset + 0] = (byte) (v >> 0);

    }

    /**
     * short值放到字节数组中
     *
     * @param b
     * @param s
     * @param offset
     */
    public static void putShort(byte[] b, short s, int offset) {
        // High byte at offset+1, as getShort expects.
        b[offset + 1] = (byte) (s >> 8);
        b[offset + 0] = (byte) (s >> 0);
    }

}
