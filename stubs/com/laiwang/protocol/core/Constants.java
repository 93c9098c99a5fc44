// Stand-in for the long-link protocol library (outside code): reply status codes.
package com.laiwang.protocol.core;

public class Constants {
    public enum Status {
        OK(200), BAD_REQUEST(400), NOT_FOUND(404);

        public final int code;

        Status(int code) {
            this.code = code;
        }
    }
}
