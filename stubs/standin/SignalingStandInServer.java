// Stand-in for the media signaling server, on 127.0.0.1: the AMRTCMediaTransport stand-in's line
// protocol. It registers each client with a new session id, answers every media request with a
// 200 response carrying its requestId and messageType (an invite gets an answer SDP with
// "answer":true), and can push a request (push) to the client.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class SignalingStandInServer implements AutoCloseable {
    private final ServerSocket server;
    private volatile OutputStream client;
    /** Every media request received, in order. */
    public final List<JSONObject> received = new CopyOnWriteArrayList<JSONObject>();
    /** When false, requests get no response (to see resends). */
    public volatile boolean answering = true;

    public SignalingStandInServer() throws IOException {
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::serve, "SignalingStandIn");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    private void serve() {
        try {
            while (true) {
                Socket s = server.accept();
                client = s.getOutputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = in.readLine()) != null) {
                    JSONObject frame = JSONObject.parseObject(line);
                    if ("register".equals(frame.getString("type"))) {
                        JSONObject ok = new JSONObject();
                        ok.put("type", "registered");
                        ok.put("sid", UUID.randomUUID().toString());
                        send(ok);
                    } else if ("media".equals(frame.getString("type"))) {
                        JSONObject msg = JSONObject.parseObject(frame.getString("msg"));
                        received.add(msg);
                        if (answering && !msg.getBooleanValue("response")) {
                            respond(msg);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // closed
        }
    }

    private void respond(JSONObject request) throws IOException {
        JSONObject response = new JSONObject();
        response.put("response", true);
        response.put("responseCode", 200);
        response.put("requestId", request.getString("requestId"));
        response.put("messageType", request.getString("messageType"));
        JSONObject body = new JSONObject();
        if ("invite".equals(request.getString("messageType"))) {
            JSONObject jsep = new JSONObject();
            jsep.put("type", "answer");
            jsep.put("sdp", "v=0 answer to " + request.getString("requestId"));
            body.put("jsep", jsep);
            body.put("answer", true);
        }
        response.put("body", body);
        pushRaw(response);
    }

    /** Sends a request from the server side (e.g. an info "ring"). */
    public void push(String messageType, JSONObject body) throws IOException {
        JSONObject request = new JSONObject();
        request.put("requestId", UUID.randomUUID().toString());
        request.put("messageType", messageType);
        request.put("body", body);
        pushRaw(request);
    }

    private void pushRaw(JSONObject msg) throws IOException {
        JSONObject frame = new JSONObject();
        frame.put("type", "media");
        frame.put("from", "system");
        frame.put("msg", msg.toJSONString());
        send(frame);
    }

    private synchronized void send(JSONObject frame) throws IOException {
        client.write((frame.toJSONString() + "\n").getBytes(StandardCharsets.UTF_8));
        client.flush();
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
