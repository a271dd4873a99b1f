/*
 * Shows one payment request, passed in through the launching Intent as a serializable extra under
 * APPLY_PAYMENT. onCreate reads the request and shows or hides the payee account and bank rows as
 * a pair. It then calls initData, which fills every text view from the same stored object. Both
 * steps write to the bound view fields, so those must be populated before onCreate's own code
 * runs.
 */
package com.alvedex.sales.activity.purchasecars;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.entity.ApplyForPaymentData;
import com.alvedex.sales.utiles.FormatUtils;
import com.alvedex.sales.utiles.NumberHelper;

/**
 * 申请付款详情页面
 */
public class ApplyPaymentDetailActivity extends BaseActivity {
    @BindView(R.id.tv_apply_payment_detail_type)
    TextView mTvApplyPaymentDetailType;
    @BindView(R.id.ll_apply_payment_detail_type)
    LinearLayout mLlApplyPaymentDetailType;
    @BindView(R.id.tv_apply_payment_detail_pay_type)
    TextView mTvApplyPaymentDetailPayType;
    @BindView(R.id.ll_apply_payment_detail_pay_type)
    LinearLayout mLlApplyPaymentDetailPayType;
    @BindView(R.id.tv_apply_payment_detail_pay_account)
    TextView mTvApplyPaymentDetailPayAccount;
    @BindView(R.id.ll_apply_payment_detail_pay_account)
    LinearLayout mLlApplyPaymentDetailPayAccount;
    @BindView(R.id.tv_apply_payment_detail_pay_name)
    TextView mTvApplyPaymentDetailPayName;
    @BindView(R.id.ll_apply_payment_detail_pay_name)
    LinearLayout mLlApplyPaymentDetailPayName;
    @BindView(R.id.tv_apply_payment_detail_pay_bank_name)
    TextView mTvApplyPaymentDetailPayBankName;
    @BindView(R.id.ll_apply_payment_detail_pay_bank_name)
    LinearLayout mLlApplyPaymentDetailPayBankName;
    @BindView(R.id.tv_apply_payment_detail_pay_fee)
    TextView mTvApplyPaymentDetailPayFee;
    @BindView(R.id.ll_apply_payment_detail_pay_fee)
    LinearLayout mLlApplyPaymentDetailPayFee;
    @BindView(R.id.tv_apply_payment_detail_note)
    TextView mTvApplyPaymentDetailNote;
    @BindView(R.id.ll_apply_payment_detail_note)
    LinearLayout mLlApplyPaymentDetailNote;
    /**
     * Request shown on this screen; read once in onCreate and reused by initData.
     */
    private ApplyForPaymentData mApplyForPaymentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //get payment data
        mApplyForPaymentData = (ApplyForPaymentData) getIntent().getSerializableExtra("APPLY_PAYMENT");
        // Both values are read up front because the two rows' visibility depends on them jointly.
        String payeeAccountNo = mApplyForPaymentData.getPayeeAccountNo();
        String payeeBankName = mApplyForPaymentData.getPayeeBankName();
        //当“收款账号”和“开户银行”同时为空时，这两项不显示
        if (TextUtils.isEmpty(payeeAccountNo)&&TextUtils.isEmpty(payeeBankName)){
            // The rows hide only when account and bank name are both empty; if just one is
            // present, both rows stay visible and one shows an empty value.
            mLlApplyPaymentDetailPayAccount.setVisibility(View.GONE);
            mLlApplyPaymentDetailPayBankName.setVisibility(View.GONE);
        }else {
            mLlApplyPaymentDetailPayAccount.setVisibility(View.VISIBLE);
            mLlApplyPaymentDetailPayBankName.setVisibility(View.VISIBLE);
        }
        // Runs after the visibility choice; initData still fills the hidden rows, which has no
        // visible effect.
        initData();
    }

    private void initData() {
        // With no request, every view keeps its layout default.
        if (mApplyForPaymentData == null) return;
        mTvApplyPaymentDetailType.setText(mApplyForPaymentData.getName());
        String payType = mApplyForPaymentData.getPayType();
        // Only the exact string TRANSFER selects the first label; any other value, including null,
        // selects the second. The constant is on the left, so a null payType does not throw.
        if ("TRANSFER".equals(payType)) {
            mTvApplyPaymentDetailPayType.setText("现结");
        } else {
            mTvApplyPaymentDetailPayType.setText("月结");
        }
        // The account number goes through FormatUtils with a pattern of six groups of four
        // characters.
        mTvApplyPaymentDetailPayAccount.setText(FormatUtils.formatNumber(mApplyForPaymentData.getPayeeAccountNo(), "#### #### #### #### #### ####"));
        mTvApplyPaymentDetailPayName.setText(mApplyForPaymentData.getPayeeName());
        mTvApplyPaymentDetailPayBankName.setText(mApplyForPaymentData.getPayeeBankName());
        long estimateAmount = mApplyForPaymentData.getEstimateAmount();
        // The amount arrives as a long in hundredths and is divided by 100.00 to get a decimal,
        // e.g. 12345 becomes 123.45 before NumberHelper formats it.
        Double dEstimateAmount = estimateAmount / 100.00;
        mTvApplyPaymentDetailPayFee.setText(NumberHelper.formatB(dEstimateAmount));
        mTvApplyPaymentDetailNote.setText(mApplyForPaymentData.getNote());
    }

    @Override
    public int getLayoutId() {
        return R.layout.apply_payment_detail_activity;
    }

    @Override
    public String getTitleText() {
        return "付款申请详情";
    }
}
