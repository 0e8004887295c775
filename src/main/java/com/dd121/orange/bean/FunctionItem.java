package com.dd121.orange.bean;

/**
 * One function tile of the menu (assets/dummy.json). Two items are the same function when their
 * names match: the same function stands in more than one group with different ids.
 */
public class FunctionItem {
    private int itemId;
    private String name;
    private String icon;
    private String group;
    private boolean isAdd;

    public int getItemId() { return itemId; }
    public void setItemId(int itemId) { this.itemId = itemId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getGroup() { return group; }
    public void setGroup(String group) { this.group = group; }
    public boolean isAdd() { return isAdd; }
    public void setAdd(boolean add) { isAdd = add; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FunctionItem)) return false;
        FunctionItem other = (FunctionItem) o;
        return name != null ? name.equals(other.name) : other.name == null;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }
}
