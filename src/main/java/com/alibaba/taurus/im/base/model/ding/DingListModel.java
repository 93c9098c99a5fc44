/*
 * Holds one page of dings with unread, comment-unread and total counts, a has-more flag and the
 * page size; fastjson maps dingList to the JSON key "data".
 */
package com.alibaba.taurus.im.base.model.ding;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DingListModel implements Cloneable{

    public int unread;


    public boolean hasMore;


    public int pageSize;

    public int commentsUnread;
    public int totalCount;

    @JSONField(name = "data")
    public List<DingModel> dingList = Collections.synchronizedList(new ArrayList<DingModel>(20));

    /**
     * The copy gets its own synchronized list holding the same DingModel objects. Adding to or
     * removing from one list leaves the other as it was, while edits to a shared DingModel show in
     * both.
     */
    @Override
    public DingListModel clone() {
        DingListModel model;
        try {
        model = (DingListModel) super.clone();
        }catch (Exception  e){
            model = new DingListModel();
            model.unread = this.unread;
            model.hasMore = this.hasMore;
            model.pageSize = this.pageSize;
            model.totalCount = this.totalCount;
        }
        model.dingList = Collections.synchronizedList(new ArrayList<DingModel>(this.dingList));
        return model;
    }
}
