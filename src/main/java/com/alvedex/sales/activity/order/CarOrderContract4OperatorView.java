/*
 * Shows one OA contract to an operator: its display name, applicant, uploaded images and approval
 * state, plus buttons that open other screens through the given BaseActivity. The constructor
 * inflates the layout and caches the child views, and bindData then fills them and may be called
 * again for another contract. Each bind first hides both action buttons with resetView, then walks
 * the state in a fixed order: no images, not submitted, waiting, rejected, approved, and any other
 * status. getOaOperatorTitle supplies the label for whoever handles the current approval step.
 */
package com.alvedex.sales.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.legalfollow.UploadStampContractImageActivity;
import com.alvedex.sales.activity.oa.OaContractActionActivity;
import com.alvedex.sales.activity.purchasecars.AuditStatusActivity;
import com.alvedex.sales.adapter.SalesContractIncludeNameAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.entity.ImageInfo;
import com.alvedex.sales.net.entity.OaContractData;
import com.alvedex.sales.net.type.EhcContractCode;
import com.alvedex.sales.net.type.EhcOaStatus;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.JsonUtil;
import com.alvedex.sales.utiles.LogUtil;
import com.alvedex.sales.widget.EhcButton;
import com.alvedex.sales.widget.MyGridView;

import java.util.ArrayList;

public class CarOrderContract4OperatorView extends LinearLayout {

    TextView mTvContractName;
    EhcButton mBnLegalUpload;
    MyGridView mGvImages;
    TextView mTvApplicantName;
    LinearLayout mLlOaStatus;
    TextView mTvOaOperatorTitle;
    TextView mTvOaStatus;
    TextView mBnOperate;

    /**
     * Inflates into this layout itself (attach set to true), so the children looked up next exist
     * before resetView hides the buttons.
     */
    public CarOrderContract4OperatorView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_car_order_contract_4_operator, this, true);
        mTvContractName = (TextView) super.findViewById(R.id.tv_contract_name);
        mBnLegalUpload = (EhcButton) super.findViewById(R.id.bn_legal_upload);
        mGvImages = (MyGridView) super.findViewById(R.id.gv_contract_image);
        mTvApplicantName = (TextView) super.findViewById(R.id.tv_applicant_name);
        mLlOaStatus = (LinearLayout) super.findViewById(R.id.ll_oa_status);
        mTvOaOperatorTitle = (TextView) super.findViewById(R.id.tv_oa_operator_title);
        mTvOaStatus = (TextView) super.findViewById(R.id.tv_oa_status);
        mBnOperate = (TextView) super.findViewById(R.id.bn_operate);
        resetView();
    }

    /**
     * A null contract is logged and ignored, so the view keeps whatever it showed before. role
     * decides which buttons appear, and activity is captured by the click listeners and performs
     * the navigation.
     */
    public void bindData(OaContractData contract, EhcUserRole role, BaseActivity activity) {
        if (contract == null) {
            LogUtil.e("CONTRACT", "CarOrderContract4ApproverView.updateData. contract不能为null");
            return;
        }

        // Hides both buttons again so that a view rebound to another contract does not keep a
        // button shown for the earlier one.
        resetView();
        final String contractName = EhcContractCode.getDisplay(contract.getCode());
        // The status row opens the audit screen keyed by the OA stream id, even when no images
        // exist yet.
        mLlOaStatus.setOnClickListener(view -> {
            Bundle salesContactFollow = new Bundle();
            salesContactFollow.putLong("OA_STREAM_ID", contract.getOaStreamId());
            activity.goToWithData(AuditStatusActivity.class, salesContactFollow);
        });
        mTvContractName.setText(contractName);
        // Only the LEGAL role gets the upload button; its target screen's title is the contract's
        // display name followed by "上传".
        if (role == EhcUserRole.LEGAL) {
            mBnLegalUpload.setVisibility(VISIBLE);
            mBnLegalUpload.setOnClickListener(view -> {
                Bundle bundleContract = new Bundle();
                bundleContract.putString("ORDER_NUMBER", contract.getOrderNo());
                bundleContract.putString("TAG_TITLE", contractName + "上传");
                bundleContract.putLong("CONTRACT_ID", contract.getId());
                activity.goToWithData(UploadStampContractImageActivity.class, bundleContract);
            });
        }

        mTvApplicantName.setText("申请人: " + contract.getApplicantName());

        ArrayList<ImageInfo> images = contract.getImages();
        // Without images the state is always "未上传". The grid's adapter is cleared and the method
        // returns before the OA status is read.
        if (images == null || images.isEmpty()) {
            mGvImages.setAdapter(null);
            mTvOaOperatorTitle.setText("");
            mTvOaStatus.setText("未上传");
            return;
        }

        // From here on images exist, so the grid gets a name-labelled adapter before the OA status
        // decides the text.
        SalesContractIncludeNameAdapter salesContact = new SalesContractIncludeNameAdapter(activity, images);
        mGvImages.setAdapter(salesContact);

        EhcOaStatus oaStatus = contract.getOaStreamStatus();
        // INIT and CANCEL both read as not submitted and show no operator.
        if (oaStatus == EhcOaStatus.INIT || oaStatus == EhcOaStatus.CANCEL) {
            mTvOaOperatorTitle.setText("");
            mTvOaStatus.setText("未提交审核");
            return;
        }

        if (oaStatus == EhcOaStatus.WAITING) {
            mTvOaOperatorTitle.setText(getOaOperatorTitle(contract));
            mTvOaStatus.setText("审核中");
            // The operate button needs both the current approver's role and the viewer's role to
            // be LEGAL. For example, a WAITING contract awaiting FINANCE shows "财务" and "审核中" with
            // no button, even for a LEGAL viewer.
            if (contract.getOaOperatorRole() != EhcUserRole.LEGAL || role != EhcUserRole.LEGAL) {
                return;
            }

            mBnOperate.setVisibility(VISIBLE);
            mBnOperate.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                // The whole contract travels as a JSON string, with the viewer's role as a
                // Serializable extra.
                bundle.putString("OA_CONTRACT", JsonUtil.toString(contract));
                bundle.putSerializable("TAG_ROLE", role);
                activity.goToWithData(OaContractActionActivity.class, bundle);
            });
            return;
        }

        if (oaStatus == EhcOaStatus.REJECT) {
            mTvOaOperatorTitle.setText(getOaOperatorTitle(contract));
            mTvOaStatus.setText("已拒回");
            return;
        }

        if (oaStatus == EhcOaStatus.APPROVED) {
            mTvOaOperatorTitle.setText("");
            mTvOaStatus.setText("已批准");
            return;
        }

        // Any status not matched above falls back to its display text from EhcOaStatus, shown with
        // the operator title.
        mTvOaOperatorTitle.setText(getOaOperatorTitle(contract));
        mTvOaStatus.setText(EhcOaStatus.getDisplay(oaStatus));
    }

    private void resetView() {
        mBnLegalUpload.setVisibility(GONE);
        mBnOperate.setVisibility(GONE);
    }

    /**
     * LEGAL and FINANCE map to fixed labels, MANAGER shows the operator's own name, and any other
     * role shows its getValue() text.
     */
    private String getOaOperatorTitle(OaContractData contract) {
        EhcUserRole role = contract.getOaOperatorRole();
        if (role == EhcUserRole.LEGAL) {
            return "法务";
        }
        if (role == EhcUserRole.FINANCE) {
            return "财务";
        }
        if (role == EhcUserRole.MANAGER) {
            return contract.getOaOperatorName();
        }
        return contract.getOaOperatorRole().getValue();
    }
}
