// Stand-in for the Walle channel reader library (com.meituan.android.walle), which no registry
// here serves. Reads the channel JSON that the packer stores in the APK Signing Block under id
// 0x71777777; an APK without one (or no APK file, as under Robolectric) gives null.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";

    private WalleChannelReader() {
    }

    public static ChannelInfo getChannelInfo(Context context) {
        String apkPath = context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
        if (apkPath == null || !new File(apkPath).isFile()) {
            return null;
        }
        try {
            String json = readBlock(new File(apkPath), CHANNEL_BLOCK_ID);
            if (json == null) {
                return null;
            }
            JSONObject object = new JSONObject(json);
            Map<String, String> extra = new HashMap<String, String>();
            String channel = null;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (CHANNEL_KEY.equals(key)) {
                    channel = object.getString(key);
                } else {
                    extra.put(key, object.getString(key));
                }
            }
            return new ChannelInfo(channel, extra);
        } catch (Exception e) {
            return null;
        }
    }

    /** The value stored under id in the APK Signing Block, or null. */
    static String readBlock(File apk, int id) throws IOException {
        RandomAccessFile file = new RandomAccessFile(apk, "r");
        try {
            long length = file.length();
            // End of central directory: signature 0x06054b50, at most 65535 comment bytes after it.
            int tail = (int) Math.min(length, 22 + 65535);
            byte[] buf = new byte[tail];
            file.seek(length - tail);
            file.readFully(buf);
            ByteBuffer bb = ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN);
            int eocd = -1;
            // The first signature found scanning back from the end is taken without checking its
            // comment-length field, unlike Walle, which only accepts a record whose comment length
            // reaches exactly to the end of the file.
            for (int i = tail - 22; i >= 0; i--) {
                if (bb.getInt(i) == 0x06054b50) {
                    eocd = i;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            long cdOffset = bb.getInt(eocd + 16) & 0xffffffffL;
            if (cdOffset < 32) {
                return null;
            }
            // Block footer: size (8 bytes) then the magic "APK Sig Block 42".
            byte[] footer = new byte[24];
            file.seek(cdOffset - 24);
            file.readFully(footer);
            ByteBuffer fb = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
            if (fb.getLong(8) != 0x20676953204b5041L || fb.getLong(16) != 0x3234206b636f6c42L) {
                return null;
            }
            // Only the size in the footer is used here; the size stored again at the block's start
            // is never read, unlike Walle, which rejects a block whose two sizes differ.
            long blockSize = fb.getLong(0);
            long start = cdOffset - blockSize - 8;
            if (blockSize < 24 || start < 0) {
                return null;
            }
            byte[] pairs = new byte[(int) (blockSize - 24)];
            file.seek(start + 8);
            file.readFully(pairs);
            ByteBuffer pb = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
            while (pb.remaining() >= 12) {
                long pairLength = pb.getLong();
                if (pairLength < 4 || pairLength > pb.remaining()) {
                    return null;
                }
                int pairId = pb.getInt();
                byte[] value = new byte[(int) pairLength - 4];
                pb.get(value);
                if (pairId == id) {
                    return new String(value, "UTF-8");
                }
            }
            return null;
        } finally {
            file.close();
        }
    }
}
