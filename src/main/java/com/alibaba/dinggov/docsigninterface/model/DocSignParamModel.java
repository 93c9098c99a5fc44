package com.alibaba.dinggov.docsigninterface.model;

import java.io.Serializable;

/**
 * What a page asks the read-and-sign flow for: mode 0 a document (url, file name and type, signer),
 * mode 1 a handwriting form over the page at left/top/width/height; copyRight is the handwriting
 * SDK's licence key.
 */
public class DocSignParamModel implements Serializable {
    private int mode;
    private String url;
    private String fileName;
    private String fileType;
    private String userName;
    private String copyRight;
    private boolean supportPen;
    private int left;
    private int top;
    private int width;
    private int height;

    public DocSignParamModel(Integer mode, String url, String fileName, String fileType, String userName, String copyRight,
                             Boolean supportPen, Integer left, Integer top, Integer width, Integer height) {
        this.mode = mode == null ? 0 : mode;
        this.url = url;
        this.fileName = fileName;
        this.fileType = fileType;
        this.userName = userName;
        this.copyRight = copyRight;
        this.supportPen = supportPen != null && supportPen;
        this.left = left == null ? 0 : left;
        this.top = top == null ? 0 : top;
        this.width = width == null ? 0 : width;
        this.height = height == null ? 0 : height;
    }

    public int getMode() {
        return mode;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getUserName() {
        return userName;
    }

    public String getCopyRight() {
        return copyRight;
    }

    public boolean isSupportPen() {
        return supportPen;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
