// Stand-in for the media platform adapter's image request (outside code; the adapter's short
// member names as its callers use them): d(path) or a(bytes) sets what to load; f() is how it
// loads, e() the bytes, g() the path.
package com.mpaas.multimedia.adapter.api.image;

public class MPImageReq {
    public enum LoadType {
        PATH, BYTES, RES_ID
    }

    private LoadType loadType = LoadType.PATH;
    private String path;
    private byte[] data;

    public MPImageReq d(String path) {
        this.path = path;
        this.loadType = LoadType.PATH;
        return this;
    }

    public MPImageReq a(byte[] data) {
        this.data = data;
        this.loadType = LoadType.BYTES;
        return this;
    }

    public LoadType f() {
        return loadType;
    }

    public byte[] e() {
        return data;
    }

    public String g() {
        return path;
    }
}
