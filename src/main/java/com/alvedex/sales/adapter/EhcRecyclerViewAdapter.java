/*
 * Base for the app's RecyclerView adapters. It keeps rows in an internal list and treats a null
 * entry as a loading footer. It creates footer holders itself and asks subclasses, through
 * getViewHolder, for holders of their normal layout. Subclasses supply onBindViewHolder and read
 * rows with getByPosition.
 */
package com.alvedex.sales.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.holder.ListViewFootHolder;

import java.util.ArrayList;
import java.util.List;

abstract public class EhcRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity activity;
    abstract public RecyclerView.ViewHolder getViewHolder(View view);
    /**
     * These are the view types returned by getItemViewType and checked in onCreateViewHolder.
     */
    protected static final int TYPE_NORMAL = 1;
    protected static final int TYPE_FOOT = 9;

    private int normalItemLayout;
    private LayoutInflater layoutInflater;

    private List<T> dataList;

    public EhcRecyclerViewAdapter(int normalItemLayout, BaseActivity activity) {
        this.layoutInflater = LayoutInflater.from(activity);
        this.normalItemLayout = normalItemLayout;
        this.activity = activity;
        this.dataList = new ArrayList<>();
    }

    /**
     * Passing null appends one null entry, which getItemViewType reports as TYPE_FOOT. For
     * example, three items followed by addData(null) give four rows, the last being a footer.
     */
    public void addData(List<T> d) {
        if (d == null) {
            this.dataList.add(null);
        } else {
            this.dataList.addAll(d);
        }
    }

    public void clearData() {
        this.dataList.clear();
    }

    /**
     * Returns null for a footer position, so callers must check the holder type before using the
     * result.
     */
    public T getByPosition(int pos) {
        return this.dataList.get(pos);
    }

    public BaseActivity getActivity() {
        return activity;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes when rows are inserted or removed above it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        T data = dataList.get(position);
        return data == null ? TYPE_FOOT : TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Footer rows use list_view_foot and ListViewFootHolder; every other type inflates the
        // subclass layout.
        if (viewType == TYPE_FOOT) {
            View v = layoutInflater.inflate(R.layout.list_view_foot, parent, false);
            RecyclerView.ViewHolder holder = new ListViewFootHolder(v);
            return holder;
        }
        View view = layoutInflater.inflate(normalItemLayout, parent, false);
        RecyclerView.ViewHolder holder = getViewHolder(view);
        return holder;
    }
}
