// Stand-in for the long-link protocol library (outside code): the link of this process. Subscribers
// register a path; a frame the server pushes goes to the subscriber of its path (the longest
// matching prefix), and a frame no one subscribed to is answered NOT_FOUND.
package com.laiwang.protocol.android;

import com.laiwang.protocol.core.Constants;
import com.laiwang.protocol.core.Request;
import com.laiwang.protocol.core.Response;
import com.laiwang.protocol.lang.Callback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LWP {
    private static final Map<String, Receive<Request, Response>> sSubscribers = new ConcurrentHashMap<>();

    public static void subscribe(String path, Receive<Request, Response> receive) {
        sSubscribers.put(path, receive);
    }

    public static long currentServerTime() {
        return System.currentTimeMillis();
    }

    /** A frame pushed down the link by the server. */
    public static void push(Request request, Callback<Response> reply) {
        String best = null;
        for (String path : sSubscribers.keySet()) {
            if (request.url().startsWith(path) && (best == null || path.length() > best.length())) {
                best = path;
            }
        }
        if (best == null) {
            reply.apply(Response.response(request, Constants.Status.NOT_FOUND).build());
            return;
        }
        sSubscribers.get(best).apply(request, reply);
    }
}
