// Stand-in for the media platform adapter's image upload options (outside code; short member
// names as its callers use them): e() the compression option (a JPEG quality 1..100, 0 keeps the
// image), d() the timeout in ms (0: the request's default).
package com.mpaas.multimedia.adapter.api.image;

public class MPImageUploadOptions {
    private final int quality;
    private final int timeout;

    public MPImageUploadOptions(int quality, int timeout) {
        this.quality = quality;
        this.timeout = timeout;
    }

    public int e() {
        return quality;
    }

    public int d() {
        return timeout;
    }
}
