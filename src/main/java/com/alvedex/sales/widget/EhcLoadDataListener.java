package com.alvedex.sales.widget;

/**
 * 下拉加载更多数据的方法
 */
public interface EhcLoadDataListener {
    /**
     * Called by EhcSwipeRefreshLayout, at most once until setLoading(false).
     */
    void loadData(ScrollDirection scrollDirection);

    enum ScrollDirection {
        UP,     // 向上滚动, 加载下页
        DOWN    // 向下滚动, 刷新数据
    }
}
