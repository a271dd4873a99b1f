/*
 * Collects a customer's phone number and looks the customer up by it. A text watcher keeps
 * mCusPhone current and styles the next button as enabled only for a valid mobile number. Pressing
 * the button sends the phone and shop code through RequestFactory.getCustomerNameByPhone. The
 * reply arrives as a message on responseHandler: a failure shows the error in a confirm dialog,
 * and success with arg1 zero opens AddCustomerActivity carrying the phone.
 */
package com.alvedex.sales.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.customermanager.AddCustomerActivity;
import com.alvedex.sales.base.BaseFragment;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.utiles.DialogUtil;
import com.alvedex.sales.utiles.FormatUtils;
import com.alvedex.sales.utiles.PrefManager;

import java.util.HashMap;
import java.util.Map;

public class AddCustomerFragment extends BaseFragment {

    @BindView(R.id.edit_cus_phone)
    EditText mEditCusPhone;
    @BindView(R.id.tv_add_customer_next)
    TextView mTvAddCustomerNext;
    /**
     * Latest trimmed input, written by the text watcher and read by both the click handler and the
     * success branch of the handler.
     */
    private String mCusPhone;

    @Override
    public void onCreateChildView(Bundle savedInstanceState) {
        // Binding goes through the activity, so the @BindView ids are looked up in the activity's
        // view hierarchy.
        ButterKnife.bind(getActivity());
        // The handler is created before the listeners because the click handler passes it to the
        // request.
        responseHandler = new AddCustomerFragmentHandler();
        addListener();
    }

    private void addListener() {
        mEditCusPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming lets a number typed with surrounding spaces still pass the check.
                mCusPhone = editable.toString().trim();
                if (!TextUtils.isEmpty(mCusPhone) && FormatUtils.isMobileNO(mCusPhone)) {
                    mTvAddCustomerNext.setBackgroundResource(R.drawable.selector_btn_press);
                    mTvAddCustomerNext.setClickable(true);
                } else {
                    mTvAddCustomerNext.setBackgroundResource(R.drawable.selector_dialog_btn_pressornot);
                    mTvAddCustomerNext.setClickable(false);
                }
            }
        });

        mTvAddCustomerNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validity is checked again here because setOnClickListener makes a view
                // clickable, so the button can be pressed before any text has been typed.
                if (!TextUtils.isEmpty(mCusPhone) && FormatUtils.isMobileNO(mCusPhone)) {
                    Map<String, String> phoneMap = new HashMap<>();
                    phoneMap.put("phone", mCusPhone);
                    phoneMap.put("s", PrefManager.getInstance(getActivity()).getShopCode());
                    // The request is asynchronous; its outcome comes back as a message to
                    // AddCustomerFragmentHandler.
                    RequestFactory.getCustomerNameByPhone(mActivity, responseHandler, phoneMap);
                }
            }
        });

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_customer;
    }

    @SuppressLint("HandlerLeak")
    private class AddCustomerFragmentHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //显示失败消息
                case Constants.GET_CUSTOMER_NAME_BY_PHONE_FAIL:
                    // Only a BaseError payload produces a dialog; any other failure payload is
                    // ignored.
                    if (msg.obj instanceof BaseError) {
                        String error = ((BaseError) msg.obj).getError();
                        showMessage(error);
                    }
                    break;
                case Constants.GET_CUSTOMER_NAME_BY_PHONE_OK:
                    //消息码
                    int code = msg.arg1;
                    // Only code zero navigates; any other code leaves the screen unchanged.
                    if (code == 0) {
                        mActivity.closeSubmittingDialog();
                        Bundle bundle = new Bundle();
                        // The phone sent is the current mCusPhone, so text edited after the
                        // request was sent is what gets forwarded.
                        bundle.putString("TAG_CUS_PHONE_NUM", mCusPhone);
                        goToWithData(AddCustomerActivity.class, bundle);
                    }
                    break;
            }
        }

        /**
         * Closes the submitting dialog, then shows a single-button confirm dialog whose callbacks
         * are empty, so it only informs the user.
         */
        private void showMessage(String error) {
            mActivity.closeSubmittingDialog();
            DialogUtil.showConfirmDialog(mActivity, false, "  ", error, "确定", null, new DialogUtil.DialogClickListener<String>() {
                @Override
                public void onClickOk(String errorcode) {

                }

                @Override
                public void onClickCancel() {

                }
            });
        }
    }
}
