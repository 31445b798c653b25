/*
 * Stand-in for VasDolly's channel reader (not served): reads the channel that VasDolly writes into
 * the APK Signing Block of the installed APK (id 0x881155ff, UTF-8 text); null when there is none.
 */
package com.tencent.vasdolly.helper;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class ChannelReaderUtil {
    private static final int CHANNEL_BLOCK_ID = 0x881155ff;
    private static final long SIGNING_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long SIGNING_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null || !new File(apk).isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            return readChannel(file);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static String readChannel(RandomAccessFile file) throws IOException {
        // End of central directory: its last 22 bytes when the zip has no comment.
        long eocd = file.length() - 22;
        // Only a zip without a comment is recognised, so a channel that VasDolly writes into the
        // zip comment (its V1 scheme) gives null in this stub, while the VasDolly reader reads
        // that too.
        if (eocd < 0 || readInt(file, eocd) != 0x06054b50) {
            return null;
        }
        long centralDirectory = readInt(file, eocd + 16) & 0xffffffffL;
        if (centralDirectory < 32 || readLong(file, centralDirectory - 16) != SIGNING_BLOCK_MAGIC_LO
                || readLong(file, centralDirectory - 8) != SIGNING_BLOCK_MAGIC_HI) {
            return null;
        }
        long blockSize = readLong(file, centralDirectory - 24);
        long pair = centralDirectory - blockSize;
        long end = centralDirectory - 24;
        while (pair + 12 <= end) {
            long length = readLong(file, pair);
            int id = readInt(file, pair + 8);
            if (id == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[(int) (length - 4)];
                file.seek(pair + 12);
                file.readFully(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            pair += 8 + length;
        }
        return null;
    }

    private static int readInt(RandomAccessFile file, long at) throws IOException {
        byte[] bytes = new byte[4];
        file.seek(at);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    private static long readLong(RandomAccessFile file, long at) throws IOException {
        byte[] bytes = new byte[8];
        file.seek(at);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }
}
