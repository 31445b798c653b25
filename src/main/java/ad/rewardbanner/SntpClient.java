/*
 * Sends one SNTP client request over UDP and derives the corrected current time from the reply.
 * requestTime stamps a 48-byte packet with writeTimestamp, then decodes the server's originate,
 * receive and transmit stamps with readTimestamp and readUnsignedInt. The results go into the
 * ntpTime, responseTicks and roundTripDelay fields, and the getters report what the last
 * successful requestTime stored there.
 */
package ad.rewardbanner;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class SntpClient {

    public static final String TAG = "SntpClient";

    public static final int NTP_PORT = 123;
    public static final int NTP_MODE_CLIENT = 3;
    public static final int NTP_VERSION = 3;

    // The time between the epoch of NTP (1st January 1900) and linux (1st Jan 1970) in s
    public static final long NTP_EPOCH_OFFSET_SECONDS = 2208988800L;

    // OFFSETS FOR PACKET DATA
    public static final int REFERENCE_TIME_OFFSET = 16;
    public static final int ORIGINATE_TIME_OFFSET = 24;
    public static final int RECEIVE_TIME_OFFSET = 32;
    public static final int TRANSMIT_TIME_OFFSET = 40;

    public static final int NTP_PACKET_SIZE = 48;

    /**
     * Corrected wall-clock time in ms since 1970 at the moment the reply arrived.
     */
    public long ntpTime;
    /**
     * elapsedRealtime reading taken when the reply arrived, pairing with ntpTime.
     */
    public long responseTicks;
    /**
     * Round trip in ms minus the server's own processing time.
     */
    public long roundTripDelay;

    /**
     * Writes a 64-bit NTP stamp: big-endian seconds since 1900, then a 32-bit binary fraction;
     * e.g. 1500 ms gives 1 second and fraction 0x80000000 before the epoch shift.
     */
    public final void writeTimestamp(byte[] buffer, int offset, long timeMillis) {
        // Get the whole part of the time
        long seconds = timeMillis / 1000;

        // Get the remainder of the milliseconds and convert to the fraction of the second expressed as a 32 bit long.
        long fraction = ((timeMillis - seconds * 1000) * 0x100000000L) / 1000;
        seconds += NTP_EPOCH_OFFSET_SECONDS;
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);
        // The lowest fraction byte carries random bits rather than time; its weight is under
        // 1/2^24 s, far below millisecond precision.
        buffer[offset] = (byte) (Math.random() * 255.0);
    }

    /**
     * Any exception, such as an unknown host, a send failure or a receive timeout after
     * timeoutInMillis, yields false; the socket is closed either way.
     */
    public boolean requestTime(String host, int timeoutInMillis) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeoutInMillis);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, NTP_PORT);

            // set mode = 3 (client) and version = 3 mode is in low 3 bits of first byte version is in bits 3-5 of first byte
            buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

            // get current time and write it to the request packet
            long requestTime = System.currentTimeMillis();
            // elapsedRealtime is monotonic, so the wait is measured with it rather than the wall
            // clock, which could be changed mid-request.
            long requestTicks = SystemClock.elapsedRealtime();
            writeTimestamp(buffer, TRANSMIT_TIME_OFFSET, requestTime);
            socket.send(request);

            // read the response
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            // The reply is read into the same buffer, overwriting the request bytes.
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            long elapsed = responseTicks - requestTicks;
            long responseTime = requestTime + elapsed;
            long originateTime = readTimestamp(buffer, ORIGINATE_TIME_OFFSET);
            long receiveTime = readTimestamp(buffer, RECEIVE_TIME_OFFSET);
            // With originate 1000, receive 1510, transmit 1520 and response 1030, the offset below
            // is (510 + 490) / 2 = 500 ms, so ntpTime is 1530.
            long transmitTime = readTimestamp(buffer, TRANSMIT_TIME_OFFSET);
            // 服务器与设备的时间差
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;
            // 设备校准过的时间 = 系统时间 + 服务器与设备的时间差
            ntpTime = responseTime + clockOffset;
            this.responseTicks = responseTicks;
            // E.g. 120 ms elapsed with receive 1000 and transmit 1020 gives a 100 ms delay.
            this.roundTripDelay = elapsed - (transmitTime - receiveTime);
        } catch (Exception e) {
            return false;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        return true;
    }

    public long getNtpTime() {
        return ntpTime;
    }

    public long getResponseTicks() {
        return responseTicks;
    }

    public long getRoundTripDelay() {
        return roundTripDelay;
    }

    /**
     * Turns seconds since 1900 and a 32-bit fraction into ms since 1970, truncating the fraction;
     * e.g. fraction 0x80000000 gives 500 ms.
     */
    public final long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUnsignedInt(buffer, offset);
        long fraction = readUnsignedInt(buffer, offset + 4);
        return ((seconds - NTP_EPOCH_OFFSET_SECONDS) * 1000) + ((fraction * 1000) / 0x100000000L);
    }

    /**
     * Builds an unsigned 32-bit big-endian value in a long; the checks below undo Java's sign
     * extension, so byte 0xFF counts as 255, not -1.
     */
    public final long readUnsignedInt(byte[] buffer, int offset) {
        int b0=buffer[offset];
        int b1=buffer[offset+1];
        int b2=buffer[offset+2];
        int b3=buffer[offset+3];

        if((b0&0x80)==0x80){
            b0 = (b0 & 0x7F) + 0x80;
        }
        if((b1&0x80)==0x80){
            b1 = (b1 & 0x7F) + 0x80;
        }
        if((b2&0x80)==0x80){
            b2 = (b2 & 0x7F) + 0x80;
        }
        if((b3&0x80)==0x80){
            b3 = (b3 & 0x7F) + 0x80;
        }
        // Shifting as long keeps a top byte of 128 or more from making the sum negative.
        return ((long) b0 << 24) + ((long) b1 << 16) + ((long) b2 << 8) + (long) b3;
    }
}
