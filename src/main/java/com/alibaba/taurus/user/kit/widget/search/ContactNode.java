package com.alibaba.taurus.user.kit.widget.search;

/**
 * A node of the business-line tree shown by the org-line dialog: its name, code and level (0 for
 * the top lines); an added node ("select lines") is not a line of the tree.
 */
public class ContactNode {
    public String name;
    public String code;
    public int level;
    public boolean isAddition;
    public boolean isSelected;

    public ContactNode(String name, String code, int level) {
        this(name, code, level, false);
    }

    public ContactNode(String name, String code, int level, boolean isAddition) {
        this.name = name;
        this.code = code;
        this.level = level;
        this.isAddition = isAddition;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
