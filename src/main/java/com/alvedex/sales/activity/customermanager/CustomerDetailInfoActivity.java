/*
 * Shows one customer's details and notes for the id passed in the intent extra TAG_CUS_ID, and
 * lets the user rename or star that customer. onCreate registers the activity as the note callback
 * and installs the response handler. When an id and network are present, loadData sends the info
 * and note-list requests, and their replies come back as messages to CustomerDetailInfoHandler,
 * which fills the views and records mCusName and mStar. Those two fields are the baseline for
 * later edits: saveCustomerName compares the typed name against mCusName, and the star click sends
 * the opposite of mStar, which only a success reply commits. Successful edits tell three other
 * callback singletons to reload.
 */
package com.alvedex.sales.activity.customermanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.alvedex.sales.R;
import com.alvedex.sales.adapter.CustomerNoteAdapter;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CustomerInfoData;
import com.alvedex.sales.net.entity.CustomerNoteListData;
import com.alvedex.sales.utiles.DateUtils;
import com.alvedex.sales.utiles.LogUtil;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.PrefManager;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.utiles.inter.CustomerNameCallBackUtils;
import com.alvedex.sales.utiles.inter.CustomerNoteCallBack;
import com.alvedex.sales.utiles.inter.CustomerNoteCallBackUtils;
import com.alvedex.sales.utiles.inter.CustomerStarCallBackUtils;
import com.alvedex.sales.utiles.inter.StarCustomerCallBackUtils;
import com.alvedex.sales.widget.MyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements CustomerNoteCallBack so the note callback singleton can call doLoadData on this
 * activity while it is registered.
 */
public class CustomerDetailInfoActivity extends BaseActivity implements CustomerNoteCallBack{

    @BindView(R.id.et_cus_info_name)
    EditText mEtCusInfoName;
    @BindView(R.id.ll_cus_info_edit)
    LinearLayout mLlCusInfoEdit;
    @BindView(R.id.ll_cus_info_star)
    LinearLayout mLlCusInfoStar;
    @BindView(R.id.tv_cus_info_phone)
    TextView mTvCusInfoPhone;
    @BindView(R.id.tv_cus_info_shop)
    TextView mTvCusInfoShop;
    @BindView(R.id.tv_first_note)
    TextView mTvFirstNote;
    @BindView(R.id.tv_first_note_time)
    TextView mTvFirstNoteTime;
    @BindView(R.id.lv_list_view_note)
    MyListView mLvListViewNote;
    @BindView(R.id.ll_list_view_note)
    LinearLayout mLlListViewNote;
    @BindView(R.id.tv_add_customer_note)
    TextView mTvAddCustomerNote;
    @BindView(R.id.customer_toggle_button)
    ToggleButton mCustomerToggleButton;
    @BindView(R.id.icon_blue_tag)
    TextView mIconBlueTag;
    @BindView(R.id.ll_toggle)
    LinearLayout mLlToggle;
    @BindView(R.id.ll_title_note)
    LinearLayout mLlTitleNote;
    @BindView(R.id.tv_star)
    TextView mTvStar;

    // 客户id
    private String mCusId;
    /**
     * Star state as last loaded or as confirmed by a successful star reply; each star click sends
     * its opposite.
     */
    private boolean mStar;
    /**
     * Value sent by the latest star request; it is copied into mStar only on the success reply, so
     * a failed request leaves mStar and the icon unchanged.
     */
    private boolean mPendingStar;
    /**
     * Customer name as last loaded or successfully saved; saveCustomerName sends a rename only
     * when the field differs from it, and while it is still empty no rename is sent.
     */
    private String mCusName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注册客户备注回调
        CustomerNoteCallBackUtils.getInstance().setCallBack(this);

        // The handler must exist before loadData runs, because each request is given
        // responseHandler to post its reply to.
        responseHandler = new CustomerDetailInfoHandler();

        mCusId = getIntent().getStringExtra("TAG_CUS_ID");

        // With no id or no network nothing is requested and the views keep their layout defaults,
        // but the listeners below are still attached.
        if (TextUtils.isEmpty(mCusId) || !NetworkUtils.checkNetwork(this)) {
            LogUtil.LogAllCat("网络异常或用户id为空");
        } else {
            loadData(mCusId);
        }

        addListener();

    }

    @Override
    protected void onDestroy() {
        // Replaces the callback registered in onCreate with null so the singleton no longer refers
        // to this finished activity.
        CustomerNoteCallBackUtils.getInstance().setCallBack(null);
        super.onDestroy();
    }

    /**
     * 初始化内部视图监听
     */
    private void addListener() {

        // 客户姓名编辑
        mLlCusInfoEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextIsWork();
            }
        });
        // Tapping the field itself also re-enables editing, which is needed after
        // dispatchTouchEvent has made it non-focusable.
        mEtCusInfoName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextIsWork();
            }
        });

        mLlCusInfoStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 去完成设置加星客户的网络请求
                Map<String, Object> notifyCusStar = new HashMap<>();
                notifyCusStar.put("cusId", mCusId);
                // Sends the opposite of the current flag as the string "true" or "false". mStar
                // takes the sent value only when reply 144 arrives, so two taps before a reply send
                // the same value twice.
                mPendingStar = !mStar;
                notifyCusStar.put("star", "" + mPendingStar);
                // The shop code from preferences goes in under the key s, the same key loadData
                // uses.
                notifyCusStar.put("s", PrefManager.getInstance(CustomerDetailInfoActivity.this).getShopCode());
                RequestFactory.setCustomerShopStar(CustomerDetailInfoActivity.this, responseHandler, notifyCusStar);
            }
        });

        // 备注开关
        mCustomerToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the full note list and hides the first-note summary row; unchecked
                // does the reverse, and the tag icon flips to match.
                if (isChecked) {
                    mLlListViewNote.setVisibility(View.VISIBLE);
                    mLlTitleNote.setVisibility(View.GONE);
                    mIconBlueTag.setBackgroundResource(R.mipmap.icon_blue_tag);
                } else {
                    mLlListViewNote.setVisibility(View.GONE);
                    mLlTitleNote.setVisibility(View.VISIBLE);
                    mIconBlueTag.setBackgroundResource(R.mipmap.icon_blue_tag_down);
                }
            }
        });

        // 添加客户备注
        mTvAddCustomerNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AddCusNoteActivity with the same TAG_CUS_ID extra this activity was
                // started with; without an id the tap does nothing.
                if (!TextUtils.isEmpty(mCusId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TAG_CUS_ID", mCusId);
                    goToWithData(AddCusNoteActivity.class, bundle);
                }
            }
        });
    }

    /**
     * 使编辑框可用
     */
    private void editTextIsWork() {
        mEtCusInfoName.setBackgroundResource(R.drawable.bg_roundedcorners_view);
        // Focusable must be restored before requestFocus, since dispatchTouchEvent turns it off
        // when editing ends and a non-focusable view cannot take focus; focusable-in-touch-mode is
        // needed as well for focus to come from a touch.
        mEtCusInfoName.setFocusable(true);
        mEtCusInfoName.setEnabled(true);
        // Puts the cursor after the last character, for example at index 3 for the name abc.
        mEtCusInfoName.setSelection(mEtCusInfoName.getText().length());
        mEtCusInfoName.setFocusableInTouchMode(true);
        mEtCusInfoName.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput asks for the keyboard to be open, so a second call keeps it open.
        imm.showSoftInput(mEtCusInfoName, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 监听手势对话框事件，判断是否关闭输入法
     *
     * @param ev 事件对象
     * @return boolean
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only a press is checked for leaving the name field; every other action takes the plain
        // window path below.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 隐藏输入法逻辑
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // When the field is empty the keyboard stays open and editing goes on, so an empty
                // name is never sent from here.
                if (imm != null && !TextUtils.isEmpty(mEtCusInfoName.getText())) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    mEtCusInfoName.clearFocus();
                    // Making the field non-focusable ends editing until editTextIsWork turns it
                    // back on.
                    mEtCusInfoName.setFocusable(false);
                    mEtCusInfoName.setBackgroundResource(R.color.transparent);

                    // 判断是否修改后的客户姓名进行网络请求
                    saveCustomerName();
                }
            }
            // The press itself is still dispatched normally, so the touched view receives it too.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // When no view in the window consumes the event, the activity's own onTouchEvent gets it.
        return onTouchEvent(ev);
    }

    /**
     * 判断是否修改后的客户姓名进行网络请求
     */
    private void saveCustomerName() {
        String name = mEtCusInfoName.getText().toString();
        // A rename goes out only when the typed name is non-empty and differs from mCusName, and
        // both mCusName and the id are present; for example, loaded name abc with typed abc sends
        // nothing.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(mCusName) && !mCusName.equals(name) && !TextUtils.isEmpty(mCusId)) {
            Map<String, Object> notifyCusName = new HashMap<>();
            notifyCusName.put("cusId", mCusId);
            notifyCusName.put("name", name);
            // Without network the edit stays in the field but mCusName is unchanged, so the next
            // tap outside the field tries again.
            if (NetworkUtils.checkNetwork(this)) {
                RequestFactory.postModifyCustomerName(this, responseHandler, notifyCusName);
            } else {
                ToastUtil.show(this, "请检查网络连接");
            }
        }
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v 当前获得焦点的视图
     * @param event 事件对象
     * @return 是否隐藏键盘
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can be left; a null or any other focused view returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Edges count as outside. With left 100, top 200, width 300 and height 50, right is
            // 400 and bottom is 250, so a tap at (150, 220) returns false and a tap at (100, 220)
            // returns true.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 获得客户信息和客户备注信息
     * @param cusId 客户id
     */
    private void loadData(String cusId) {

        // 网络请求获取客户信息
        Map<String, String> getCustomerInfoMap = new HashMap<>();
        // Both requests are sent at once and their replies may arrive in either order; the handler
        // treats each reply on its own.
        getCustomerInfoMap.put("cusId", cusId);
        getCustomerInfoMap.put("s", PrefManager.getInstance(this).getShopCode());
        RequestFactory.getCustomerInfo(this, responseHandler, getCustomerInfoMap);

        // 获取客户备注信息
        Map<String, String> getCustomerNoteMap = new HashMap<>();
        getCustomerNoteMap.put("cusId", cusId);
        // Notes are fetched as one page starting at index 0 with up to 1000 entries.
        getCustomerNoteMap.put("start", "0");
        getCustomerNoteMap.put("size", "1000");
        getCustomerNoteMap.put("s", PrefManager.getInstance(this).getShopCode());
        RequestFactory.getListCusNote(this, responseHandler, getCustomerNoteMap);
    }

    @Override
    public void doLoadData(boolean loadData) {
        // Reloads both the info and the notes only when asked to and an id is known; false is
        // ignored.
        if (loadData && !TextUtils.isEmpty(mCusId)) {
            loadData(mCusId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_detailinfo;
    }

    @Override
    public String getTitleText() {
        return "客户详情";
    }

    @SuppressLint("HandlerLeak")
    private class CustomerDetailInfoHandler extends BaseActivity.ResponseHandler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.GET_CUSTOMER_INFO_OK:  // 获取客户信息
                    // instanceof is false for null, so a missing payload is ignored and the dialog
                    // is not closed.
                    if (msg.obj instanceof CustomerInfoData) {
                        closeSubmittingDialog();
                        CustomerInfoData customerinfodata = (CustomerInfoData) msg.obj;
                        if (customerinfodata != null) {
                            bindDataToView(customerinfodata);
                        }
                    }
                    break;
                case Constants.GET_LIST_CUS_NOTE_OK:  // 获取客户备注列表

                    // This cast does not check the element types.
                    if (msg.obj instanceof List) {
                        List<CustomerNoteListData> noteListData = (List<CustomerNoteListData>) msg.obj;
                        // The toggle row and list appear only for two or more notes; with none or
                        // one the row is hidden and any earlier adapter stays in place.
                        if (noteListData != null && noteListData.size() > 1) {
                            mLlToggle.setVisibility(View.VISIBLE);
                            bindDataToAdapter(noteListData);
                        } else {
                            mLlToggle.setVisibility(View.GONE);
                        }
                    }
                    break;
                case Constants.POST_MODIFY_CUSTOMER_NAME_OK:
                    // Only arg1 of 0 counts as success; mCusName then takes the field's current
                    // text, so later comparisons start from it.
                    if (msg.arg1 == 0) {
                        closeSubmittingDialog();
                        mCusName = mEtCusInfoName.getText().toString();
                        // The three callback singletons are told to reload, the same calls the
                        // star reply makes.
                        CustomerNameCallBackUtils.getInstance().doLoadData(true);
                        CustomerStarCallBackUtils.getInstance().doLoadData(true);
                        StarCustomerCallBackUtils.getInstance().doLoadData(true);
                    }
                    break;
                case Constants.SET_CUSTOMER_SHOP_STAR_OK:    // 设置加星
                    // Commits the value the request sent; the fail path leaves mStar untouched, so
                    // the next tap sends the same value again.
                    mStar = mPendingStar;
                    if (mStar) {
                        mTvStar.setBackgroundResource(R.mipmap.customer_star);
                    } else {
                        mTvStar.setBackgroundResource(R.mipmap.customer_star_no);
                    }

                    closeSubmittingDialog();
                    CustomerNameCallBackUtils.getInstance().doLoadData(true);
                    CustomerStarCallBackUtils.getInstance().doLoadData(true);
                    StarCustomerCallBackUtils.getInstance().doLoadData(true);
                    break;
                // Each fail case only shows the BaseError message; a payload of any other type is
                // ignored.
                case Constants.GET_CUSTOMER_INFO_FAIL:  // 获取客户信息
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(CustomerDetailInfoActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.GET_LIST_CUS_NOTE_FAIL:  // 获取客户备注列表
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(CustomerDetailInfoActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.POST_MODIFY_CUSTOMER_NAME_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(CustomerDetailInfoActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.SET_CUSTOMER_SHOP_STAR_FAIL:    // 设置加星
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(CustomerDetailInfoActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
            }
        }

        private void bindDataToAdapter(List<CustomerNoteListData> noteListData) {
            // A new adapter replaces the previous one on every list reply that holds two or more
            // notes.
            CustomerNoteAdapter adapter = new CustomerNoteAdapter(CustomerDetailInfoActivity.this, noteListData);
            mLvListViewNote.setAdapter(adapter);
        }

        private void bindDataToView(CustomerInfoData customerinfodata) {

            // Stored before setText so that saveCustomerName compares later edits against the
            // loaded name.
            mCusName = customerinfodata.getCusName();
            mEtCusInfoName.setText(mCusName);
            mTvCusInfoPhone.setText(customerinfodata.getCusPhone());
            mTvCusInfoShop.setText("店铺: " + customerinfodata.getShopName());

            mStar = customerinfodata.isStar();
            if (mStar) {
                mTvStar.setBackgroundResource(R.mipmap.customer_star);
            } else {
                mTvStar.setBackgroundResource(R.mipmap.customer_star_no);
            }

            String description = customerinfodata.getDescription();
            // An empty or null description hides the first-note row and clears its texts, so a
            // note from an earlier load is not left showing.
            if (!TextUtils.isEmpty(description)) {
                mLlTitleNote.setVisibility(View.VISIBLE);
                mTvFirstNote.setText(customerinfodata.getDescription());
                mTvFirstNoteTime.setText(DateUtils.formatDate(customerinfodata.getCreateTime()));
            } else {
                mLlTitleNote.setVisibility(View.GONE);
                mTvFirstNote.setText("");
                mTvFirstNoteTime.setText("");
            }
        }
    }
}
