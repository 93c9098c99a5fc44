/*
 * Runs one background thread that owns a UdpServerSocket and keeps calling receive until a stop is
 * requested or the socket fails. startThread and stopThread manage the single static instance.
 * Stopping works by setting the volatile flag and closing the shared socket, which unblocks the
 * pending receive.
 */
package com.selladex.sdk.core;

import android.content.Context;

import java.io.IOException;

public class SocketEventThread extends Thread {

    private String mServerHost = "";
    private int mServerPort = 0;
    private Context mContext;

    // 退出标志，跨线程读写
    public static volatile boolean isExitThread;

    private static SocketEventThread instance = null;

    public SocketEventThread(String mServerHost, int mServerPort,Context context) {
        this.mServerHost = mServerHost;
        this.mServerPort = mServerPort;
        this.mContext = context;
    }

    @Override
    public void run() {
        // Clearing the flag here lets a thread started after an earlier stopThread run its loop.
        isExitThread = false;
        try {
            UdpServerSocket serverSocket = new UdpServerSocket(mServerHost,mServerPort,mContext);
            while (!isExitThread){
                try {
                    serverSocket.receive();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Closing the socket makes receive throw a SocketException, which is an
                    // IOException, so the loop ends. Other errors, such as a datagram that fails
                    // to parse, are only logged and receiving continues.
                    if (e instanceof IOException) {
                        break;
                    }
                }
            }
            UdpServerSocket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void stopThread(){
        isExitThread = true;
        // 关闭套接字，结束阻塞中的receive；等线程退出，端口随之释放
        UdpServerSocket.close();
        // The thread skips joining itself, which would never return. Otherwise the caller blocks
        // until run has exited.
        if (instance != null && instance != Thread.currentThread()) {
            try {
                instance.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        instance = null;

     }

    public static void startThread(String mServerHost, int mServerPort,Context context){
        // While the current thread is alive, later calls are ignored, even ones with a different
        // host or port.
        if (instance == null || !instance.isAlive()){
            instance = new SocketEventThread(mServerHost,mServerPort,context);
            instance.start();
        }
    }

}
