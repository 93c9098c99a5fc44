package com.alibaba.taurus.user.kit.widget.search;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The org-line dialog's state: the picked path (top nodes) and the lines under it (content nodes).
 */
public class OrgResult {
    private List<ContactNode> topNodes = new ArrayList<>();
    private List<ContactNode> contentNodes = new ArrayList<>();

    public List<ContactNode> getTopNodes() {
        return topNodes;
    }

    /** Keeps its own copy, so a sub-list of the old path can be extended. */
    public void setTopNodes(List<ContactNode> topNodes) {
        this.topNodes = new ArrayList<>(topNodes);
    }

    public List<ContactNode> getContentNodes() {
        return contentNodes;
    }

    public void setContentNodes(List<ContactNode> contentNodes) {
        this.contentNodes = contentNodes;
    }

    /** Whether the path holds an added node of this name. */
    public boolean isContainNode(String name) {
        for (ContactNode node : topNodes) {
            if (node.isAddition && TextUtils.equals(node.name, name)) {
                return true;
            }
        }
        return false;
    }
}
