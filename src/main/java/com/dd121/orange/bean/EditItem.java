package com.dd121.orange.bean;

import java.util.List;

/**
 * A menu group of the function editor: its group key, its title and its items.
 */
public class EditItem {
    private String group;
    private String groupTitle;
    private List<FunctionItem> functionItems;

    public EditItem(String group, String groupTitle, List<FunctionItem> functionItems) {
        this.group = group;
        this.groupTitle = groupTitle;
        this.functionItems = functionItems;
    }

    public String getGroup() { return group; }
    public String getGroupTitle() { return groupTitle; }
    public List<FunctionItem> getFunctionItems() { return functionItems; }
}
