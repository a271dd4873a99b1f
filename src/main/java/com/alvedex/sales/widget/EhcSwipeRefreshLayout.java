/*
 * SwipeRefreshLayout that turns pull-to-refresh and scrolling to the last item into loadData calls
 * on an EhcLoadDataListener. A refresh passes DOWN and clears pagingEnd. Scrolling down the list
 * to its last item passes UP unless pagingEnd is set. Both go through loadData, which sets
 * isLoading and ignores further requests until the caller calls setLoading(false). The first
 * RecyclerView child is found once on layout and cached.
 */
package com.alvedex.sales.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.alvedex.sales.utiles.LogUtil;

public class EhcSwipeRefreshLayout extends SwipeRefreshLayout
{
    public EhcSwipeRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public EhcSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public void setLoadDataListener(EhcLoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This runs on every layout pass and replaces the previous refresh listener with an
        // equivalent one.
        super.setOnRefreshListener(
            new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh reloads from the start, so paging is allowed again.
                    pagingEnd = false;
                    loadData(EhcLoadDataListener.ScrollDirection.DOWN);
                }
            }
        );

        // The search runs only until a RecyclerView is cached, so the scroll listener is added
        // once.
        if (recyclerView == null) {
            for (int i=0; i<super.getChildCount(); i++) {
                View childView = super.getChildAt(i);
                if (childView instanceof RecyclerView) {
                    recyclerView = (RecyclerView)childView;
                    recyclerView.addOnScrollListener(
                        new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                // Only downward content scrolls (dy of at least 1) while paging
                                // has not ended can trigger a next-page load.
                                if (dy >= 1 && !pagingEnd) {
                                    // The list must use a LinearLayoutManager, or this cast throws
                                    // ClassCastException.
                                    LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                                    int totalItemCount = layoutManager.getItemCount();
                                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                                    //最后一个item可见时加载下一页
                                    if (lastVisibleItem == totalItemCount - 1) {
                                        loadData(EhcLoadDataListener.ScrollDirection.UP);
                                    }
                                }
                            }
                        }
                    );
                    // Leaves onLayout after the first RecyclerView, so the log below is reached
                    // only when no child is a RecyclerView.
                    return;
                }
            }
            LogUtil.e("没有 RecyclerView ？？？？？？");
        }

    }

    /**
     * Callers must reset this to false when a load finishes; while it stays true, loadData ignores
     * every request.
     */
    public void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    public void setPagingEnd(boolean pagingEnd) {
        this.pagingEnd = pagingEnd;
    }

    /**
     * Does nothing when no listener is set, and drops a request while a load is in progress.
     * Otherwise it marks loading and then calls the listener.
     */
    private void loadData(EhcLoadDataListener.ScrollDirection dir) {
        if (loadDataListener != null) {
            //防止重复加载
            if (!isLoading) {
                setLoading(true);
                loadDataListener.loadData(dir);
            }
        }
    }

    private RecyclerView recyclerView;
    private boolean pagingEnd = false; // 分页结束. 结束后不再执行下次加载
    private boolean isLoading = false;
    private EhcLoadDataListener loadDataListener;
}
