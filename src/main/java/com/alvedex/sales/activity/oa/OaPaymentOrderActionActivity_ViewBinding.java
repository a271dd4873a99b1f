/*
 * Connects each view field of OaPaymentOrderActionActivity to its view by id and clears them
 * again. The constructor looks up every field inside a root view, the activity's decor view by
 * default, and unbind sets the same fields back to null. It implements the ButterKnife Unbinder
 * for that activity, so each field here must match a @BindView field there by name, type and id.
 */
package com.alvedex.sales.activity.oa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.MyGridView;

public class OaPaymentOrderActionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private OaPaymentOrderActionActivity target;

  @UiThread
  public OaPaymentOrderActionActivity_ViewBinding(OaPaymentOrderActionActivity target) {
    // Searches the whole window, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OaPaymentOrderActionActivity_ViewBinding(OaPaymentOrderActionActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing from source
    // or the view has another type, so a layout change that drops an id stops the screen at
    // creation rather than leaving a null field.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.oa_po_action_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvCusName = Utils.findRequiredViewAsType(source, R.id.oa_po_action_cusName, "field 'tvCusName'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.oa_po_action_carModel, "field 'tvCarModel'", TextView.class);
    target.tvPoItemName = Utils.findRequiredViewAsType(source, R.id.oa_po_action_poName, "field 'tvPoItemName'", TextView.class);
    target.tvApplicantName = Utils.findRequiredViewAsType(source, R.id.oa_po_action_applicant, "field 'tvApplicantName'", TextView.class);
    target.tvEstimateAmount = Utils.findRequiredViewAsType(source, R.id.oa_po_action_amount, "field 'tvEstimateAmount'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.oa_po_action_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayeeName = Utils.findRequiredViewAsType(source, R.id.oa_po_action_payee_name, "field 'tvPayeeName'", TextView.class);
    target.tvPayeeBankName = Utils.findRequiredViewAsType(source, R.id.oa_po_action_payee_bank_name, "field 'tvPayeeBankName'", TextView.class);
    target.tvPayeeBankNumber = Utils.findRequiredViewAsType(source, R.id.oa_po_action_payee_bank_number, "field 'tvPayeeBankNumber'", TextView.class);
    target.llPaymentResult = Utils.findRequiredViewAsType(source, R.id.ll_po_payment_result, "field 'llPaymentResult'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.oa_po_amount, "field 'tvAmount'", TextView.class);
    target.tvPaymentFee = Utils.findRequiredViewAsType(source, R.id.oa_po_payment_fee, "field 'tvPaymentFee'", TextView.class);
    target.llPaymentImageLine = Utils.findRequiredViewAsType(source, R.id.oa_po_payment_image_line, "field 'llPaymentImageLine'", LinearLayout.class);
    target.gvPaymentImages = Utils.findRequiredViewAsType(source, R.id.gv_po_payment_images, "field 'gvPaymentImages'", MyGridView.class);
    target.etActionNote = Utils.findRequiredViewAsType(source, R.id.oa_po_action_note, "field 'etActionNote'", EditText.class);
    target.llOaStreamAction = Utils.findRequiredViewAsType(source, R.id.ll_oa_stream_action, "field 'llOaStreamAction'", LinearLayout.class);
    target.bnReject = Utils.findRequiredViewAsType(source, R.id.btn_oa_po_action_reject, "field 'bnReject'", Button.class);
    target.bnApprove = Utils.findRequiredViewAsType(source, R.id.btn_oa_po_action_approve, "field 'bnApprove'", Button.class);
    target.bnCancel = Utils.findRequiredViewAsType(source, R.id.btn_oa_po_action_cancel, "field 'bnCancel'", Button.class);
    target.mListViewStream = Utils.findRequiredViewAsType(source, R.id.list_view_stream, "field 'mListViewStream'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes unbind single-use: a second call throws
    // IllegalStateException.
    OaPaymentOrderActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to its views; after this any use of
    // those fields in the activity throws NullPointerException.
    target.tvOrderNo = null;
    target.tvCusName = null;
    target.tvCarModel = null;
    target.tvPoItemName = null;
    target.tvApplicantName = null;
    target.tvEstimateAmount = null;
    target.tvPayType = null;
    target.tvPayeeName = null;
    target.tvPayeeBankName = null;
    target.tvPayeeBankNumber = null;
    target.llPaymentResult = null;
    target.tvAmount = null;
    target.tvPaymentFee = null;
    target.llPaymentImageLine = null;
    target.gvPaymentImages = null;
    target.etActionNote = null;
    target.llOaStreamAction = null;
    target.bnReject = null;
    target.bnApprove = null;
    target.bnCancel = null;
    target.mListViewStream = null;
  }
}
