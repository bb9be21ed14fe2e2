/*
 * Queries an NTP server over UDP port 123 with one 48-byte client packet and derives network time
 * as milliseconds since 1970. On success, requestTime stores the computed time, the round-trip
 * delay and the elapsed-realtime tick at which the reply arrived. getNtpTime only returns the
 * stored value, so it is 0 until a request succeeds and gives the time at the moment of the reply,
 * not at the moment it is read.
 */
package com.obderen.framework.ntp;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class SntpClient {

    private long roundTripDelay;//往返时延
    private long ntpTime;//当前网络时间
    private long responseElapsedTime;//收到响应时的开机时间

    /**
     * 发送UDP请求。计算ntpTime和往返时延
     */
    public boolean requestTime(String ntpHost, int timeout) {
        DatagramSocket socket = null;
        try {
            //创建用户数据报套接字，绑定到本地所有IP
            socket = new DatagramSocket();
            //设置超时时间
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(ntpHost);
            //王国请求交换的信息最小是报头48个字节
            byte[] buffer = new byte[48];
            //创建一个UDP数据报，长度为48，端口为123
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);
            //唯一需要设置的是头部业的第一个字节，00 011 011，LI=不警告；VN=版本3；模式=客户端
            buffer[0] = 0x1b;
            //记录本地时间，用于转换成网络时间
            long requestTime = System.currentTimeMillis();
            //记录开机时间，用于计算往返延迟
            long requestTicks = SystemClock.elapsedRealtime();
            //传输时间戳40-47字节
            writeTimestamp(buffer, 40, requestTime);
            socket.send(request);
            //读取回复
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            //记录响应回来的本地时间
            long responseTicks = SystemClock.elapsedRealtime();
            // The response wall time is derived from the monotonic clock instead of being read
            // again, so a wall-clock change during the exchange does not skew it.
            long responseTime = requestTime + (responseTicks - requestTicks);
            //获取响应的信息
            long originateTime = readTimestamp(buffer, 24);//原始时间戳24-31字节
            long receiveTime = readTimestamp(buffer, 32);//接收时间戳32-39字节
            long transmitTime = readTimestamp(buffer, 40);//传输时间戳40-47字节
            //计算往返时延
            long roundTripTime = responseTicks - requestTicks - (transmitTime - receiveTime);
            // The round trip above subtracts the server's holding time: 210 ticks minus
            // (1610-1600) gives 200. For the offset, with originate 1000, receive 1600, transmit
            // 1610 and response 1210, the result is ((600)+(400))/2 = 500.
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;
            //记录网络时间
            ntpTime = responseTime + clockOffset;
            responseElapsedTime = responseTicks;
            roundTripDelay = roundTripTime;
        } catch (Exception e) {
            // Any failure, such as a receive timeout or a host that cannot be resolved, returns
            // false and leaves the previously stored fields unchanged.
            return false;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        return true;
    }

    /**
     * 获取网络时间
     */
    public long getNtpTime() {
        return ntpTime;
    }

    private long readUnsignedInt(byte[] buffer, int offset) {
        int byte0 = buffer[offset] & 0xFF;
        int byte1 = buffer[offset + 1] & 0xFF;
        int byte2 = buffer[offset + 2] & 0xFF;
        int byte3 = buffer[offset + 3] & 0xFF;
        // Bytes are read big-endian and masked with 0xFF so each counts as unsigned; widening to
        // long keeps values of 2^31 and above positive.
        return ((long) byte0 << 24)
                + ((long) byte1 << 16)
                + ((long) byte2 << 8)
                + byte3;

    }

    //2208988800为1900年到1970年之间的秒数
    private long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUnsignedInt(buffer, offset);
        long fraction = readUnsignedInt(buffer, offset + 4);
        // Shifts NTP seconds since 1900 to Unix milliseconds and scales the 32-bit fraction to
        // milliseconds, so a fraction of 0x80000000 gives 500.
        return ((seconds - 2208988800L) * 1000) + ((fraction * 1000) / 0x100000000L);
    }

    private void writeTimestamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        seconds += 2208988800L;
        // The millisecond part becomes a 32-bit binary fraction, so 500 ms gives 0x80000000.
        long fraction = milliseconds * 0x100000000L / 1000L;
        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);
        // The lowest fraction byte is filled with a random value, not with the time's own low
        // bits.
        buffer[offset++] = (byte) (Math.random() * 255.0);
    }
}
