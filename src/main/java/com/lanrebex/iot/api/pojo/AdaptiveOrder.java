/*
 * Pairs a model index with a list of Order entries, each holding a code-library flag and a HEX
 * value; nothing here checks either.
 */
package com.lanrebex.iot.api.pojo;

import java.util.List;

public class AdaptiveOrder{
    private String modelIndex;
    private List<Order> adapList;

    public String getModelIndex() {
        return modelIndex;
    }

    public void setModelIndex(String modelIndex) {
        this.modelIndex = modelIndex;
    }

    public List<Order> getAdapList() {
        return adapList;
    }

    public void setAdapList(List<Order> adapList) {
        this.adapList = adapList;
    }
}
