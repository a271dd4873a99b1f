/*
 * Fetches the audit stream for one stream id and lists its actions. onCreate reads the id from the
 * Intent, installs AuditStatusHandler as responseHandler, and then calls loadData. loadData sends
 * the request through RequestFactory with that handler. The handler receives the success or
 * failure message, closes the submitting dialog, and either fills the ListView through
 * OaStreamStatueAdapter or shows the error text.
 */
package com.alvedex.sales.activity.purchasecars;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import butterknife.BindView;

import com.alvedex.sales.R;
import com.alvedex.sales.adapter.OaStreamStatueAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.OaStreamDataByIdData;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 审核节点
 */
public class AuditStatusActivity extends BaseActivity {
    @BindView(R.id.list_view_stream)
    ListView mListViewStream;
    /**
     * Boxed id; 0 means no id was passed.
     */
    private Long mStreamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0L is the fallback when the extra is missing, and loadData treats it as nothing to load.
        mStreamId = getIntent().getLongExtra("OA_STREAM_ID", 0L);
        // Must be assigned before loadData, since the request is given whatever responseHandler
        // holds at call time.
        responseHandler = new AuditStatusHandler();
        loadData();
    }

    private void loadData() {
        if (!NetworkUtils.checkNetwork(this)) {
            ToastUtil.show(this, "请检查网络链接是否可用");
            return;
        }
        // With id 0 no request is sent and no message is shown, so the list stays empty.
        if (mStreamId != 0L) {
            Map<String, String> streamIdMap = new HashMap<>();
            // The id is sent in its decimal string form, e.g. 42 becomes "42".
            streamIdMap.put("streamId", "" + mStreamId);
            RequestFactory.getOaStreamById(this, responseHandler, streamIdMap);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.audit_status_activity;
    }

    @Override
    public String getTitleText() {
        return "审核状态";
    }

    @SuppressLint("HandlerLeak")
    private class AuditStatusHandler extends ResponseHandler {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.GET_OA_STREAM_BY_ID_OK:
                    // A message whose payload has an unexpected type is ignored, and the dialog is
                    // left open.
                    if (msg.obj instanceof OaStreamDataByIdData) {
                        closeSubmittingDialog();
                        OaStreamDataByIdData streamDataByIdData = (OaStreamDataByIdData) msg.obj;
                        bingDataToListView(streamDataByIdData);
                    }
                    break;
                case Constants.GET_OA_STREAM_BY_ID_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(AuditStatusActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                default:
                    break;
            }
        }

        private void bingDataToListView(OaStreamDataByIdData streamDataByIdData) {
            if (streamDataByIdData == null) return;
            // The action list goes to the adapter as-is, and the new adapter replaces any earlier
            // one.
            List<OaStreamDataByIdData.ActionListBean> actionList = streamDataByIdData.getActionList();
            OaStreamStatueAdapter oaStreamStatueAdapter = new OaStreamStatueAdapter(AuditStatusActivity.this, actionList);
            mListViewStream.setAdapter(oaStreamStatueAdapter);
        }
    }
}
