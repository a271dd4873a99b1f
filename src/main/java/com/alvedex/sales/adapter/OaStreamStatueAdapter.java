/*
 * Renders the steps of an approval stream as list rows, one row per action entry in the list given
 * at construction. getView asks getItemViewForType to sort each entry by its status into approved,
 * rejected or other, then inflates the matching layout, fills a fresh holder and tags the row with
 * it. A row's label comes from the operator title when there is one, otherwise from fixed text
 * chosen by the entry's role. Each layout shows the entry's note block only when the note is
 * non-empty.
 */
package com.alvedex.sales.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.entity.OaStreamDataByIdData;
import com.alvedex.sales.net.type.EhcOaStatus;
import com.alvedex.sales.net.type.EhcUserRole;

import java.util.List;

public class OaStreamStatueAdapter extends BaseAdapter {
    private BaseActivity mContext;
    private int mPosition;
    /**
     * Kept by reference, not copied, so the rows reflect whatever the caller's list holds when the
     * list view redraws; a null list makes getCount throw NullPointerException.
     */
    private List<OaStreamDataByIdData.ActionListBean> mDataGetOKList;

    private View mApprovedView;
    private View mRejectView;
    private View mWaitingView;
    /**
     * These are public and reassigned on each getView call, so each one holds the holder of the
     * most recently built row of its kind, not of any particular position.
     */
    public ApprovedHolder mApprovedHolder = null;
    public WaitingHolder mWaitingHolder = null;
    public RejectHolder mRejectHolder = null;

    public OaStreamStatueAdapter(BaseActivity context, List<OaStreamDataByIdData.ActionListBean> dataGetOKList) {
        this.mContext = context;
        this.mDataGetOKList = dataGetOKList;
    }

    @Override
    public int getCount() {

        return mDataGetOKList.size();
    }

    @Override
    public OaStreamDataByIdData.ActionListBean getItem(int position) {
        // Reads straight from the list, so a position outside 0 to getCount()-1 throws
        // IndexOutOfBoundsException.
        return mDataGetOKList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an entry's id changes if it moves in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The type depends on the entry's status alone: APPROVED and REJECT get their own layouts,
        // and anything else, including a null status, goes to OTHER.
        int type = getItemViewForType(position);
        switch (type) {
            case APPROVED:
                // Each call inflates a new row and a new holder and does not reuse the convertView
                // passed in, so every row of this kind is built from scratch.
                mApprovedHolder = new ApprovedHolder();
                mApprovedView = View.inflate(mContext, R.layout.approved_oa_stream_item, null);
                mApprovedHolder.mTvWhoStream = (TextView) mApprovedView.findViewById(R.id.tv_who_stream);
                mApprovedHolder.mApprovedDisplay = (TextView) mApprovedView.findViewById(R.id.approved_display);
                mApprovedHolder.mApprovedName = (TextView) mApprovedView.findViewById(R.id.approved_name);
                mApprovedHolder.mApprovedStatusBg = (LinearLayout) mApprovedView.findViewById(R.id.ll_approved_status);

                mApprovedHolder.llActionNote = (LinearLayout) mApprovedView.findViewById(R.id.ll_oa_action_note);
                mApprovedHolder.oaActionNote = (TextView) mApprovedView.findViewById(R.id.oa_action_note);

                EhcUserRole type1 = getItem(position).getType();
                convertView = mApprovedView;
                mApprovedView.setTag(mApprovedHolder);
                String operatorTitle = getItem(position).getOperatorTitle();

                // With no operator title the label is picked by role, so a MANAGER entry gets the
                // manager review text; with a title such as X the label becomes X followed by the
                // review suffix.
                if (TextUtils.isEmpty(operatorTitle) || "".equals(operatorTitle)) {
                    if (EhcUserRole.SALES == type1) {
                        mApprovedHolder.mTvWhoStream.setText("申请人");
                    } else if (EhcUserRole.MANAGER == type1) {
                        mApprovedHolder.mTvWhoStream.setText("经理审核");
                    } else if (EhcUserRole.LEGAL == type1) {
                        mApprovedHolder.mTvWhoStream.setText("法务审核");
                    } else if (EhcUserRole.FINANCE == type1) {
                        mApprovedHolder.mTvWhoStream.setText("财务审核");
                    } else {
                        mApprovedHolder.mTvWhoStream.setText("审核");
                    }
                } else {
                    mApprovedHolder.mTvWhoStream.setText(operatorTitle + "审核");
                }
                // Sales entries show submission wording, with INIT read as not yet submitted, and
                // their status background is cleared by passing resource 0; other roles get text
                // here only when the status is APPROVED.
                EhcOaStatus oaStatus = getItem(position).getStatus();
                //申请人设置
                if (EhcUserRole.SALES == type1) {
                    //申请人是否完成
                    if (oaStatus == EhcOaStatus.INIT) {
                        mApprovedHolder.mApprovedDisplay.setText("未提交");
                    } else {
                        mApprovedHolder.mApprovedDisplay.setText("已提交");
                    }
                    mApprovedHolder.mApprovedStatusBg.setBackgroundResource(0);
                } else { //非申请人设置
                    if (EhcOaStatus.APPROVED == oaStatus) {
                        mApprovedHolder.mApprovedDisplay.setText("已通过");
                    }
                }
                mApprovedHolder.mApprovedName.setText(getItem(position).getOperatorName());

                // A null or empty note hides the block with GONE rather than INVISIBLE, so the
                // block takes no space in the row.
                if (!TextUtils.isEmpty(getItem(position).getNote())) {
                    mApprovedHolder.llActionNote.setVisibility(View.VISIBLE);
                    mApprovedHolder.oaActionNote.setText(getItem(position).getNote());
                } else {
                    mApprovedHolder.llActionNote.setVisibility(View.GONE);
                }

                break;
            case OTHER:
                mWaitingHolder = new WaitingHolder();
                mWaitingView = View.inflate(mContext, R.layout.waiting_oa_stream_item, null);
                mWaitingHolder.mTvWaitingWhoStream = (TextView) mWaitingView.findViewById(R.id.tv_waiting_who_stream);
                mWaitingHolder.mTvWaitingStreamStatue = (TextView) mWaitingView.findViewById(R.id.tv_waiting_stream_statue);

                mWaitingHolder.llActionNote = (LinearLayout) mWaitingView.findViewById(R.id.ll_oa_action_note);
                mWaitingHolder.oaActionNote = (TextView) mWaitingView.findViewById(R.id.oa_action_note);

                String operatorTitleOther = getItem(position).getOperatorTitle();

                EhcUserRole type3 = getItem(position).getType();
                // Unlike approved rows, an untitled entry whose role is not manager, legal or
                // finance, SALES included, falls back to the operator name instead of a fixed
                // label.
                if (TextUtils.isEmpty(operatorTitleOther) || "".equals(operatorTitleOther)) {
                    if (EhcUserRole.MANAGER == type3) {
                        mWaitingHolder.mTvWaitingWhoStream.setText("经理审核");
                    } else if (EhcUserRole.LEGAL == type3) {
                        mWaitingHolder.mTvWaitingWhoStream.setText("法务审核");
                    } else if (EhcUserRole.FINANCE == type3) {
                        mWaitingHolder.mTvWaitingWhoStream.setText("财务审核");
                    } else {
                        mWaitingHolder.mTvWaitingWhoStream.setText(getItem(position).getOperatorName());
                    }
                } else {
                    mWaitingHolder.mTvWaitingWhoStream.setText(operatorTitleOther + "审核");
                }

                EhcOaStatus statusOther = getItem(position).getStatus();
                // Text and color are chosen status by status: WAITING and INIT get fixed wording
                // with their own parsed colors, CANCEL gets empty text, and any other status shows
                // the enum's getValue string.
                if (EhcOaStatus.WAITING == statusOther) {
                    mWaitingHolder.mTvWaitingStreamStatue.setText("审核中");
                    mWaitingHolder.mTvWaitingStreamStatue.setTextColor(Color.parseColor("#004FE1"));

                } else if (EhcOaStatus.INIT == statusOther) {
                    mWaitingHolder.mTvWaitingStreamStatue.setText("未开始");
                    mWaitingHolder.mTvWaitingStreamStatue.setTextColor(Color.parseColor("#3F474A"));

                } else if (EhcOaStatus.CANCEL == statusOther) {
                    mWaitingHolder.mTvWaitingStreamStatue.setText("");
                    mWaitingHolder.mTvWaitingStreamStatue.setTextColor(Color.parseColor("#3F474A"));

                } else {
                    // No color is set on this path, so the text keeps the layout's color; a null
                    // status, which getItemViewForType also sends to OTHER, shows as empty text.
                    mWaitingHolder.mTvWaitingStreamStatue.setText(statusOther == null ? "" : statusOther.getValue());
                }

                //备注说明
                if (!TextUtils.isEmpty(getItem(position).getNote())) {
                    mWaitingHolder.llActionNote.setVisibility(View.VISIBLE);
                    mWaitingHolder.oaActionNote.setText(getItem(position).getNote());
                } else {
                    mWaitingHolder.llActionNote.setVisibility(View.GONE);
                }

                convertView = mWaitingView;
                mWaitingView.setTag(mWaitingHolder);
                break;
            case REJECT:

                mRejectHolder = new RejectHolder();
                mRejectView = View.inflate(mContext, R.layout.reject_oa_stream_item, null);
                mRejectHolder.mTvRejectWhoStream = (TextView) mRejectView.findViewById(R.id.tv_reject_who_stream);
                mRejectHolder.mRejectDisplay = (TextView) mRejectView.findViewById(R.id.reject_display);
                mRejectHolder.mRejectName = (TextView) mRejectView.findViewById(R.id.reject_name);

                mRejectHolder.llActionNote = (LinearLayout) mRejectView.findViewById(R.id.ll_oa_action_note);
                mRejectHolder.mRejectNote = (TextView) mRejectView.findViewById(R.id.oa_action_note);

                convertView = mRejectView;
                mRejectView.setTag(mRejectHolder);
                // Rejected rows build the label from the operator title and, without one, fall
                // back to a fixed text chosen by the action's role.
                String operatorTitleReject = getItem(position).getOperatorTitle();
                EhcUserRole typeReject = getItem(position).getType();
                if (!TextUtils.isEmpty(operatorTitleReject)) {
                    mRejectHolder.mTvRejectWhoStream.setText(operatorTitleReject + "审核");
                } else if (EhcUserRole.MANAGER == typeReject) {
                    mRejectHolder.mTvRejectWhoStream.setText("经理审核");
                } else if (EhcUserRole.LEGAL == typeReject) {
                    mRejectHolder.mTvRejectWhoStream.setText("法务审核");
                } else if (EhcUserRole.FINANCE == typeReject) {
                    mRejectHolder.mTvRejectWhoStream.setText("财务审核");
                } else {
                    mRejectHolder.mTvRejectWhoStream.setText("审核");
                }
                // Rejected rows always show the same fixed outcome text, whatever the entry's
                // role.
                mRejectHolder.mRejectDisplay.setText("审核未通过");
                mRejectHolder.mRejectName.setText(getItem(position).getOperatorName());

                if (!TextUtils.isEmpty(getItem(position).getNote())) {
                    mRejectHolder.llActionNote.setVisibility(View.VISIBLE);
                    mRejectHolder.mRejectNote.setText(getItem(position).getNote());
                } else {
                    mRejectHolder.llActionNote.setVisibility(View.GONE);
                }

                break;
        }

        // Every type falls into one of the three cases, so convertView here is always the row
        // inflated during this call.
        return convertView;
    }

    /**
     * Returns the number of view types used by this adapter.
     *
     * @return the view type count
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Row kinds returned by getItemViewForType; the values only need to differ from one another,
     * because getView compares them in its switch.
     */
    private static final int APPROVED = 1; //通过了审核
    private static final int REJECT = 2; //审核未通过
    private static final int OTHER = 3; //其他状态

    /**
     * This is used to find the type of a view by its position in the list.
     *
     * @param position this uses the position of the view to find the type
     * @return Returns the appropriate view type depending on the position and its type.
     */
    public int getItemViewForType(int position) {
        //如果审核通过
        EhcOaStatus statusApproved = mDataGetOKList.get(position).getStatus();
        // The comparison uses ==, so a null status matches neither constant and the entry is
        // treated as OTHER.
        if (EhcOaStatus.APPROVED == statusApproved) {
            return APPROVED;
        } else if (EhcOaStatus.REJECT == statusApproved) { //审核未通过
            return REJECT;
        } else {
            return OTHER;
        }

    }

    /**
     * The holders only cache the views found in the inflated layout and keep no data of their own.
     */
    public final class ApprovedHolder {
        TextView mTvWhoStream;
        TextView mApprovedDisplay;
        TextView mApprovedName;
        LinearLayout mApprovedStatusBg;

        LinearLayout llActionNote;
        TextView oaActionNote;
    }

    public final class WaitingHolder {
        TextView mTvWaitingWhoStream;
        TextView mTvWaitingStreamStatue;

        LinearLayout llActionNote;
        TextView oaActionNote;
    }

    public final class RejectHolder {
        TextView mTvRejectWhoStream;
        TextView mRejectDisplay;
        TextView mRejectName;

        LinearLayout llActionNote;
        TextView mRejectNote;
    }
}
