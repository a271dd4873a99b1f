/*
 * Shows an order's note and, unless the order is FINISH, lets the user edit and save it. onCreate
 * reads the order JSON, order number and current note from the intent, attaches the text watcher,
 * then fills the editor and sets the save button's clickable state and look. The watcher keeps
 * mStrNote and the button in step with the typed text; the save click posts orderNo and mStrNote,
 * and a successful reply with arg1 0 closes the screen.
 */
package com.alvedex.sales.activity.salescontract;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CarOrderData;
import com.alvedex.sales.net.type.CarOrderStatus;
import com.alvedex.sales.utiles.JsonUtil;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 备注说明
 */

public class RemarkExplainActivity extends BaseActivity {
    @BindView(R.id.edit_remark_explain_note)
    EditText mEditRemarkExplainNote;
    @BindView(R.id.btn_save_note)
    TextView mTvSaveNote;
    private String mOrderNumber;
    /**
     * Note passed in with CONTRACT_NOTE; only used to fill the editor at start.
     */
    private String mOrderNOTE;
    /**
     * Trimmed text that a save would send; set by the watcher and by onCreate, and read only by
     * the save click.
     */
    private String mStrNote;
    /**
     * Parsed from TAG_CAR_ORDER; when null the note is treated as editable.
     */
    private CarOrderData carOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view setup so the save request always has a handler to reply to.
        responseHandler = new RemarkExplainHandler();
        // 此处值有可能为空
        String strCarOrder = getIntent().getStringExtra("TAG_CAR_ORDER");
        carOrder = JsonUtil.fromJson(strCarOrder,CarOrderData.class);
        //获取到订单号
        mOrderNumber = this.getIntent().getStringExtra("ORDER_NUMBER");
        //获取到备注说明
        mOrderNOTE = this.getIntent().getStringExtra("CONTRACT_NOTE");

            // The watcher is attached before any setText below, so each setText also runs
            // afterTextChanged; the button lines that follow each setText therefore decide the
            // final state.
            addListener();
            if(carOrder != null && carOrder.getStatus() == CarOrderStatus.FINISH){
                // 任何都可查看
                mEditRemarkExplainNote.setEnabled(false);
                if(!TextUtils.isEmpty(mOrderNOTE)){
                    mEditRemarkExplainNote.setText(mOrderNOTE);
                }
                // Comes after setText, which through the watcher had just made the button
                // clickable again for a non-blank note.
                mTvSaveNote.setClickable(false);
                mTvSaveNote.setBackgroundResource(R.drawable.selector_dialog_btn_pressornot);
                mTvSaveNote.setTextColor(Color.BLACK);
            }else{
                //未完成的订单可编辑备注
                if (!TextUtils.isEmpty(mOrderNOTE)) {
                    // The watcher run by the next setText overwrites this with the trimmed note,
                    // e.g. "  ok " becomes "ok".
                    mStrNote = mOrderNOTE;
                    mEditRemarkExplainNote.setText(mOrderNOTE);
                    mTvSaveNote.setClickable(true);
                    mTvSaveNote.setBackgroundResource(R.drawable.dialog_btn_clickable);
                    mTvSaveNote.setTextColor(Color.parseColor("#ffa31f"));
                    mEditRemarkExplainNote.setSelection(mOrderNOTE.length());
                } else {
                    mStrNote = "";
                    mEditRemarkExplainNote.setText("");
                    mTvSaveNote.setClickable(false);
                    mTvSaveNote.setBackgroundResource(R.drawable.selector_dialog_btn_pressornot);
                    mTvSaveNote.setTextColor(Color.BLACK);
                }
            }
    }

    //添加监听器
    private void addListener() {
        mEditRemarkExplainNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text counts as empty: "   " trims to length 0 and
                // disables the button.
                if (s.toString().trim().length() > 0) {
                    mStrNote = s.toString().trim();
                    mTvSaveNote.setClickable(true);
                    mTvSaveNote.setBackgroundResource(R.drawable.dialog_btn_clickable);
                    mTvSaveNote.setTextColor(Color.parseColor("#ffa31f"));
                } else {
                    // mStrNote keeps its last non-blank value here; it is the unclickable button
                    // that keeps a save from being sent.
                    mTvSaveNote.setClickable(false);
                    mTvSaveNote.setBackgroundResource(R.drawable.selector_dialog_btn_pressornot);
                    mTvSaveNote.setTextColor(Color.BLACK);
                }
            }
        });
    }

    @OnClick({ R.id.btn_save_note})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_save_note:
                // Nothing is sent for an empty note, and nothing is sent or shown when offline.
                if(!TextUtils.isEmpty(mStrNote)){
                    //更新备注说明
                    if(NetworkUtils.checkNetwork(this)){
                        Map<String,Object> postUpdateCarOrderNoteMap = new HashMap<>();
                        postUpdateCarOrderNoteMap.put("orderNo",mOrderNumber);
                        postUpdateCarOrderNoteMap.put("note",mStrNote);
                        RequestFactory.postUpdateCarOrderNote(this,responseHandler,postUpdateCarOrderNoteMap);
                    }
                }
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.remark_explain_activity;
    }

    @Override
    public String getTitleText() {
        return "备注说明";
    }

    @SuppressLint("HandlerLeak")
    private class RemarkExplainHandler extends ResponseHandler {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){
                case Constants.POST_UPDATE_CAR_ORDER_NOTE_FAIL:
                    //更新备注说明错误
                    if(msg.obj instanceof BaseError){
                        closeSubmittingDialog();
                        ToastUtil.show(RemarkExplainActivity.this,((BaseError)msg.obj).getError());
                    }
                    break;
                case Constants.POST_UPDATE_CAR_ORDER_NOTE_OK:
                    //更新备注说明成功
                    if(msg.arg1 == 0){
                        closeSubmittingDialog();
                        finish();
                    }
                    break;
            }
        }
    }
}
