// Stand-in for the PDF SDK's (KingGrid iAppPDF, native core) annotation record: a handwriting
// (ink) annotation's author, date and zero-based page, as read from the document.
package com.kinggrid.iapppdf;

public class Annotation {
    private final String authorName;
    private final String createTime;
    private final String pageNo;

    public Annotation(String authorName, String createTime, int pageNo) {
        this.authorName = authorName;
        this.createTime = createTime;
        this.pageNo = String.valueOf(pageNo);
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPageNo() {
        return pageNo;
    }
}
