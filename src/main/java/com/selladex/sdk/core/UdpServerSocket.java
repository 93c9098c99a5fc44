/*
 * Binds a UDP socket, reads one JSON event per datagram and passes it to ProxyStatus, so listeners
 * run on the receiving thread. The socket is held in a static field so the static close can reach
 * it from another thread.
 */
package com.selladex.sdk.core;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selladex.sdk.bean.EventBean;
import com.selladex.sdk.constant.EVENT_STATUS;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

/**
 * UDP通信的服务端，使用DatagramSocket（数据包套接字）来实现
 *
 */
public class UdpServerSocket {

    /**
     * Each constructor call replaces this shared socket, so close only affects the most recently
     * bound one.
     */
    private static DatagramSocket ds;

    // 缓冲区
    private byte[] buffer = new byte[1024];
    // 数据包
    private DatagramPacket packet = null;
    //连接地址
    private InetSocketAddress socketAddress = null;

    // 上下文
    private Context mContext;

    /**
     * 初始化服务端对象
     *
     * @throws Exception
     */
    public UdpServerSocket(String serverHost,int serverPort,Context context) throws Exception {
        socketAddress = new InetSocketAddress(serverHost,serverPort);
        ds = new DatagramSocket(socketAddress);
        mContext = context;
    }

    /**
     * 接收数据包
     *
     * @throws IOException
     */

    public final String receive() throws IOException  {
        // The packet is kept in a field so response can reply to the sender of the last datagram.
        // response therefore needs at least one prior receive.
        packet = new DatagramPacket(buffer,buffer.length);
        ds.receive(packet);
        // Only the first 1024 bytes of a datagram fit in the buffer, so longer events are cut off
        // before the GBK decoding and the JSON parse.
        String jsonStr = new String(packet.getData(),0,packet.getLength(),"gbk");
        EventBean mEventBean = new Gson().fromJson(jsonStr,new TypeToken<EventBean>() { }.getType());

        //获取事件参数
        EVENT_STATUS event_status = EVENT_STATUS.valueOf(mEventBean.getEvent());
        String data = mEventBean.getData();
        // Listener callbacks run here, synchronously, before receive returns.
        ProxyStatus.updateStateString(event_status, data);

        return  jsonStr;

    }

    /**
     * 向客户端发送响应
     *
     * @param text
     * @throws IOException
     */
    public final void response(String text) throws IOException {
        // 获取客户端地址
        System.out.println("客户端地址 : " + packet.getAddress().getHostAddress() + ",端口：" + packet.getPort());
        // 回写数据
        DatagramPacket dp = new DatagramPacket(buffer, buffer.length, packet.getAddress(), packet.getPort());
        // 设置要写的缓冲区
        dp.setData(text.getBytes());
        // 发送数据
        ds.send(dp);
    }

    /**
     * 关闭套接字，释放端口；阻塞中的receive随即抛出SocketException
     */
    public static void close() {
        // The field is not cleared afterwards, so repeated close calls reach the same socket.
        if (ds != null) {
            ds.close();
        }
    }
}
