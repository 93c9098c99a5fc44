// Stand-in for the long-link protocol library (outside code): a subscriber of pushed frames.
package com.laiwang.protocol.android;

import com.laiwang.protocol.lang.Callback;

public interface Receive<Q, S> {
    void apply(Q request, Callback<S> response);
}
