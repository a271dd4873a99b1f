/*
 * Feeds a ListView with customer notes, showing each note's description and its creation time
 * formatted by DateUtils. It reads the list passed to the constructor in place, so that list must
 * be non-null. Rows are inflated directly in getView.
 */
package com.alvedex.sales.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.entity.CustomerNoteListData;
import com.alvedex.sales.utiles.DateUtils;

import java.util.List;

public class CustomerNoteAdapter extends BaseAdapter {

    private BaseActivity mContext;
    private List<CustomerNoteListData> mNoteListData;
    private LayoutInflater mInflater;
    /**
     * This field keeps only the holder of the most recently built row; each getView call replaces
     * it.
     */
    private ViewHolder holder = null;

    public CustomerNoteAdapter(BaseActivity mContext, List<CustomerNoteListData> noteListData) {
        this.mContext = mContext;
        this.mNoteListData = noteListData;
        mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        // Throws if the constructor was given a null list.
        return mNoteListData.size();
    }

    @Override
    public CustomerNoteListData getItem(int position) {
        return mNoteListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return R.id.tv_note;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row from item_customer_note without a parent and fills it from
        // the note at position. The convertView passed in is replaced, not reused.
        holder = new ViewHolder();
        convertView = mInflater.inflate(R.layout.item_customer_note, null);
        holder.mTvNote = convertView.findViewById(R.id.tv_note);
        holder.mTvNoteTime = convertView.findViewById(R.id.tv_note_time);
        holder.mTvNote.setText(mNoteListData.get(position).getDescription());
        holder.mTvNoteTime.setText(DateUtils.formatDate(mNoteListData.get(position).getCreateTime()));
        return convertView;
    }

    public final class ViewHolder {
        TextView mTvNote;
        TextView mTvNoteTime;
    }

}
