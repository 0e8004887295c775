// Stand-in for SmartRefreshLayout 1.x RefreshLayout: what a refresh or load-more listener may call back on the layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadmore();

    void setLoadmoreFinished(boolean finished);
}
