/*
 * Holds one meeting layout. Its type is either one of the grid, speech and share constants, or
 * "app" from the single-argument constructor. The LayoutInfo gives the mode, size, page, share
 * user and an ordered list of cells, and each cell names a user, a position, a size and whether it
 * shows a shared window. LayoutInfo.compareTo works as a change check rather than an ordering.
 */
package com.alibaba.taurus.avmeeting.impl.model;

import android.text.TextUtils;

import java.util.List;

public class MeetingLayoutInfo {
    public static final String GRID = "grid";
    public static final String SPEECH = "speech";
    public static final String SHARE = "share";
    public String type;
    public LayoutInfo layout;

    /**
     * True only when a layout is set and its cells list has at least one entry.
     */
    public boolean dataIsNotEmpty() {
        return layout != null && !layout.cells.isEmpty();
    }

    public MeetingLayoutInfo(String type, LayoutInfo layout) {
        this.type = type;
        this.layout = layout;
    }

    public MeetingLayoutInfo(LayoutInfo layout) {
        //此构造的 type 固定为 app，而不是 grid，speech，share
        this.type = "app";
        this.layout = layout;
    }

    public static class LayoutInfo implements Comparable<LayoutInfo>{
        public String mode;
        public int w;
        public int h;
        public List<LayoutCell> cells;
        public int page;
        public String shareUserId;

        public LayoutInfo(String mode, int w, int h, int pageIndex, List<LayoutCell> cells) {
            this.mode = mode;
            this.w = w;
            this.h = h;
            // page is 1-based: pageIndex 0 gives page 1.
            this.page = pageIndex + 1;
            this.cells = cells;
        }

        @Override
        public int compareTo(LayoutInfo layoutInfo) {
            int result = 0;
            if (!TextUtils.equals(layoutInfo.mode, this.mode)) {
                result = 1;
            } else if (layoutInfo.w != this.w || layoutInfo.h != this.h) {
                result = 1;
            } else if (layoutInfo.page != this.page) {
                result = 1;
            } else if (layoutInfo.cells.size() != this.cells.size()) {
                result = 1;
            } else if (!TextUtils.equals(layoutInfo.shareUserId,this.shareUserId)) {
                result = 1;
            } else {
                for (int i = 0; i < this.cells.size(); i++) {
                    if (!TextUtils.equals(layoutInfo.cells.get(i).userId, this.cells.get(i).userId)) {
                        result = 1;
                        break;
                    }
                    if(layoutInfo.cells.get(i).sharingWindow != this.cells.get(i).sharingWindow) {
                        result= 1;
                        break;
                    }
                }
            }
            return result;
        }
    }

    public static class LayoutCell {
        public String userId;
        public int position;
        public boolean sharingWindow;
        public int w;
        public int h;

        public LayoutCell(String userId, int position, boolean sharingWindow,int w,int h) {
            this.userId = userId;
            this.position = position;
            this.sharingWindow = sharingWindow;
            this.w = w;
            this.h = h;
        }
    }
}
