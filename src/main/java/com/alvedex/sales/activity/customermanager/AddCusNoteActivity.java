/*
 * Lets the user type a note for one customer, whose id comes from the launching intent, and submit
 * it. A text watcher keeps the trimmed note in mAddNote and turns the submit button on or off. The
 * click sends the note with the customer id and shop code, and AddCusNoteHandler reacts to the
 * reply: on success it asks three callback singletons to reload and closes the screen, and on
 * failure it shows the server's error.
 */
package com.alvedex.sales.activity.customermanager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alvedex.sales.R;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.utiles.PrefManager;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.utiles.inter.CustomerNoteCallBackUtils;
import com.alvedex.sales.utiles.inter.CustomerStarCallBackUtils;
import com.alvedex.sales.utiles.inter.StarCustomerCallBackUtils;

import java.util.HashMap;
import java.util.Map;

public class AddCusNoteActivity extends BaseActivity {
    @BindView(R.id.edit_text)
    EditText mEditText;
    @BindView(R.id.tv_sure_add)
    TextView mTvSureAdd;
    private String mCusId;
    /**
     * Trimmed current note text; it stays null until the first edit, and the click handler relies
     * on that.
     */
    private String mAddNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        responseHandler = new AddCusNoteHandler();
        mCusId = getIntent().getStringExtra("TAG_CUS_ID");
        addListener();
    }


    private void addListener() {
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
               // Trimming makes a note of only spaces count as empty, which disables the button.
               mAddNote = s.toString().trim();
                if (!TextUtils.isEmpty(mAddNote)) {
                    mTvSureAdd.setBackgroundResource(R.drawable.selector_btn_press);
                    mTvSureAdd.setClickable(true);
                } else {
                    mTvSureAdd.setBackgroundResource(R.drawable.selector_dialog_btn_pressornot);
                    mTvSureAdd.setClickable(false);
                }
            }
        });
        mTvSureAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is repeated because clickability is only set after an edit, so a tap
                // before any typing finds mAddNote null and sends nothing.
                if (!TextUtils.isEmpty(mAddNote)) {
                    Map<String, Object> addNoteMap = new HashMap<>();
                    addNoteMap.put("cusId", mCusId);
                    addNoteMap.put("note", mAddNote);
                    // The shop code stored in preferences is sent under the key "s" with every
                    // note.
                    addNoteMap.put("s", PrefManager.getInstance(
                            AddCusNoteActivity.this).getShopCode());
                    RequestFactory.postAddCustomerNote(AddCusNoteActivity.this, responseHandler, addNoteMap);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_cus_note_activity;
    }

    @Override
    public String getTitleText() {
        return "添加备注";
    }

    @SuppressLint("HandlerLeak")
    private class AddCusNoteHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.POST_ADD_CUSTOMER_NOTE_OK:
                    int result = msg.arg1;
                    // Success is arg1 equal to 0; any other value leaves the screen open with no
                    // message and the submitting dialog not closed here.
                    if (result == 0) {
                        closeSubmittingDialog();
                        // Each of the three singletons is asked to reload with true before
                        // finish() closes this screen.
                        CustomerStarCallBackUtils.getInstance().doLoadData(true);
                        CustomerNoteCallBackUtils.getInstance().doLoadData(true);
                        StarCustomerCallBackUtils.getInstance().doLoadData(true);
                        finish();
                    }
                    break;

                case Constants.POST_ADD_CUSTOMER_NOTE_FAIL:
                    // An error toast appears only when the payload is a BaseError.
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(AddCusNoteActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
            }
        }
    }
}
