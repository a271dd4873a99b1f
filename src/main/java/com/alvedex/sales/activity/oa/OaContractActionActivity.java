/*
 * Lets a user approve or reject one OA contract step. onCreate parses the contract from a JSON
 * intent extra, reads the role extra, and then sets the title from the contract code. Reject and
 * approve each open a confirmation dialog. Confirming checks the network and posts the stream id,
 * action id and note through RequestFactory, and replies go to OaContractActionHandler. A success
 * reply returns RESULT_OK with a reload flag and closes the screen; a failure shows the error
 * text.
 */
package com.alvedex.sales.activity.oa;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.OaContractData;
import com.alvedex.sales.net.type.EhcContractCode;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.DialogUtil;
import com.alvedex.sales.utiles.JsonUtil;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class OaContractActionActivity extends BaseActivity {

    @BindView(R.id.oa_action_note)
    TextView mTvNote;

    /**
     * Contract parsed from the "OA_CONTRACT" extra; its stream id and action id identify the step
     * sent in both requests, and its code picks the title.
     */
    private OaContractData contract;
    /**
     * Role taken from the serializable "TAG_ROLE" extra.
     */
    private EhcUserRole role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before any request can be made, so replies reach this handler.
        this.responseHandler = new OaContractActionHandler();
        String strContract = getIntent().getStringExtra("OA_CONTRACT");
        contract = JsonUtil.fromJson(strContract, OaContractData.class);
        role = (EhcUserRole) getIntent().getSerializableExtra("TAG_ROLE");
        initView();
    }

    private void initView() {
        super.getTitleActionBar().setTitle("审批" + EhcContractCode.getDisplay(contract.getCode()));
    }

    @OnClick(R.id.btn_oa_action_reject)
    public void onClickReject(View view) {
        // Rejection needs a reason: an empty note stops here with a prompt, and no dialog is
        // shown.
        String note = mTvNote.getText().toString();
        if (TextUtils.isEmpty(note)) {
            ToastUtil.show(this, "请在备注框输入拒回的原因");
            return;
        }
        DialogUtil.showConfirmDialog(this, "", "您选择了拒回,将回到发起人,确认拒回吗?", new DialogUtil.DialogClickListener<String>() {
            @Override
            public void onClickOk(String s) {
                rejectContract();
            }

            @Override
            public void onClickCancel() {
                // NOTHING
            }
        });
    }

    @OnClick(R.id.btn_oa_action_approve)
    public void onClickApprove(View view) {
        // Unlike reject, approval accepts an empty note.
        DialogUtil.showConfirmDialog(this, "", "是否确认审批通过?", new DialogUtil.DialogClickListener<String>() {
            @Override
            public void onClickOk(String s) {
                approveContract();
            }

            @Override
            public void onClickCancel() {
                //NOTHING
            }
        });
    }

    @OnClick(R.id.btn_oa_action_cancel)
    public void onClickCancel(View view) {
        // Finishes without calling setResult, so the caller receives the default canceled result
        // and no reload flag.
        super.finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_oa_contract_action;
    }

    private void rejectContract() {
        // 联网请求
        if (NetworkUtils.checkNetwork(getApplicationContext())) {
            // Without a connection nothing is sent and only a toast is shown; the note is read
            // again here, so the text sent is the box's content at confirmation time.
            Map<String, Object> params = new HashMap<>();
            params.put("streamId", contract.getOaStreamId());
            params.put("oaActionId", contract.getOaActionId());
            params.put("note", mTvNote.getText().toString());
            RequestFactory.postRejectOaStream(this, responseHandler, params);
        } else {
            ToastUtil.show(this, "请检查网络连接");
        }
    }

    private void approveContract() {
        // 联网请求
        if (NetworkUtils.checkNetwork(getApplicationContext())) {
            // Same parameters as the reject request; only the RequestFactory call differs.
            Map<String, Object> params = new HashMap<>();
            params.put("streamId", contract.getOaStreamId());
            params.put("oaActionId", contract.getOaActionId());
            params.put("note", mTvNote.getText().toString());
            RequestFactory.postApproveOaStream(this, responseHandler, params);
        } else {
            ToastUtil.show(this, "请检查网络连接");
        }
    }

    @Override
    public String getTitleText() {
        return "合同审批";
    }

    @SuppressLint("HandlerLeak")
    private class OaContractActionHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Both success codes share one path: the RESULT_KEY_RELOAD extra set to true,
                // together with RESULT_OK, lets the calling activity know it can reload, and then
                // this screen closes.
                case Constants.POST_APPROVE_OA_STREAM_OK:
                case Constants.POST_REJECT_OA_STREAM_OK:
                    ToastUtil.show(OaContractActionActivity.this.getApplicationContext(), "审批成功");
                    Intent bundle = new Intent();
                    bundle.putExtra("RESULT_KEY_RELOAD", true);
                    setResult(RESULT_OK, bundle);
                    finish();
                    break;
                case Constants.POST_APPROVE_OA_STREAM_FAIL:
                case Constants.POST_REJECT_OA_STREAM_FAIL:
                    // Only a BaseError payload closes the submitting dialog and shows its message.
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(OaContractActionActivity.this.getApplicationContext(), ((BaseError) msg.obj).getError());
                    }
                    break;
            }
        }
    }

}
