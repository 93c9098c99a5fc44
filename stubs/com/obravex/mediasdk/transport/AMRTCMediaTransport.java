// Stand-in for the media SDK's signaling transport (a websocket to the media signaling server):
// one TCP connection to host:port carrying one JSON object per line. It registers first
// ({"type":"register"} answered by {"type":"registered","sid"} or {"type":"registerFailed"}),
// then sends {"type":"media","to","msg"} and passes each received media message to the callback.
package com.obravex.mediasdk.transport;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class AMRTCMediaTransport {
    private final String host;
    private final int port;
    private volatile AMRTCMediaTransportState state = AMRTCMediaTransportState.kAMRTCMediaTransportStateNew;
    private volatile AMRTCMediaTransportMediaCallback callback;
    private Socket socket;
    private OutputStream out;

    public AMRTCMediaTransport(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void setMediaTransportMediaCallback(AMRTCMediaTransportMediaCallback callback) {
        this.callback = callback;
    }

    public AMRTCMediaTransportState getCurrentTransportState() {
        return state;
    }

    private void setState(AMRTCMediaTransportState newState) {
        state = newState;
        AMRTCMediaTransportMediaCallback cb = callback;
        if (cb != null) cb.onConnectState(newState);
    }

    public void connect() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    socket = new Socket(host, port);
                    out = socket.getOutputStream();
                    setState(AMRTCMediaTransportState.kAMRTCMediaTransportStateOpen);
                    JSONObject register = new JSONObject();
                    register.put("type", "register");
                    write(register.toJSONString());
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    String line;
                    while ((line = in.readLine()) != null) {
                        receive(JSONObject.parseObject(line));
                    }
                } catch (IOException e) {
                    // the connection ended
                }
                if (state != AMRTCMediaTransportState.kAMRTCMediaTransportStateClose) {
                    setState(AMRTCMediaTransportState.kAMRTCMediaTransportStateClose);
                }
            }
        }, "AMRTCMediaTransport").start();
    }

    private void receive(JSONObject frame) {
        AMRTCMediaTransportMediaCallback cb = callback;
        String type = frame.getString("type");
        if ("registered".equals(type)) {
            if (cb != null) cb.onMediaSid(frame.getString("sid"));
            setState(AMRTCMediaTransportState.kAMRTCMediaTransportStateRegistered);
        } else if ("registerFailed".equals(type)) {
            setState(AMRTCMediaTransportState.kAMRTCMediaTransportStateRegisteredFailed);
            if (cb != null) cb.onRegisterFailed(frame);
        } else if ("media".equals(type) && cb != null) {
            cb.onReceiveMediaMessage(JSONObject.parseObject(frame.getString("msg")), frame.getString("from"));
        }
    }

    private synchronized void write(String line) throws IOException {
        out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    public void sendMsg(String msg, String to) {
        JSONObject frame = new JSONObject();
        frame.put("type", "media");
        frame.put("to", to);
        frame.put("msg", msg);
        try {
            write(frame.toJSONString());
        } catch (IOException e) {
            setState(AMRTCMediaTransportState.kAMRTCMediaTransportStateClose);
        }
    }

    public void disconnect() {
        state = AMRTCMediaTransportState.kAMRTCMediaTransportStateClose;
        try {
            if (socket != null) socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
