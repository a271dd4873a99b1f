/*
 * Shows full-screen custom dialogs over an Activity: a confirm dialog, a variant with a different
 * layout, and a party-details sheet. All three share two static fields, so only one dialog is
 * tracked at a time and opening a new one dismisses the previous one if it is showing. Each
 * follows the same steps: return if the activity is finishing or destroyed, inflate the layout,
 * dismiss the old dialog, create and show a new one, then install the view and size it to the
 * whole screen. Button clicks report to a DialogClickListener and then dismiss the dialog they
 * belong to, and back presses or outside taps cannot close any of them.
 */
package com.alvedex.sales.utiles;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alvedex.sales.R;

public class DialogUtil {

    /**
     * Content view of the most recent dialog; each show call replaces it, so it always refers to
     * the view inflated last.
     */
    private static View popupWindowView;
    /**
     * The one dialog this class tracks. Each show call dismisses it if visible and replaces it, so
     * calling another show method while a dialog is up closes the first.
     */
    private static AlertDialog alertDialogWindow;

    /**
     * Convenience overload using the fixed default OK and cancel labels.
     */
    public static void showConfirmDialog(Activity context, boolean isOkButtonDelayResponse,
                                         String title, String msg, DialogClickListener<String> confirmLinstener) {
        showConfirmDialog(context, isOkButtonDelayResponse, title, msg, "确定", "取消", confirmLinstener);
    }

    /**
     * Same default labels, with delayed response passed as false.
     */
    public static void showConfirmDialog(Activity context,
                                         String title, String msg, DialogClickListener<String> confirmLinstener) {
        showConfirmDialog(context, false, title, msg, "确定", "取消", confirmLinstener);
    }

    /**
     * @param confirmLinstener 点击确定或取消的响应监听
     */
    public static void showConfirmDialog(Activity context, boolean isOkButtonDelayResponse,
                                         String title, String msg, String okText, String cancleText,
                                         DialogClickListener<String> confirmLinstener) {
        // A finishing activity cannot host a new window, so the call returns without a dialog and
        // the listener is never called.
        if (context == null || context.isFinishing()) {
            return;
        }
        // isDestroyed exists only from API 17, hence the version check; on older devices only
        // isFinishing guards the call.
        if (Build.VERSION.SDK_INT >= 17 && context.isDestroyed()) {
            return;
        }
        // A fresh view per call; missing title, message or button views are tolerated below, since
        // each lookup is null-checked.
        popupWindowView = View.inflate(context, R.layout.dialog_confirm, null);

        // Dismisses the dialog left from an earlier call so two are never stacked.
        if (alertDialogWindow != null && alertDialogWindow.isShowing()) {
            alertDialogWindow.dismiss();
        }
        // Created from the dialog_style theme; the builder's own title, message and buttons are
        // not used, as the inflated view replaces the content.
        alertDialogWindow = new AlertDialog.Builder(context, R.style.dialog_style).create();
        alertDialogWindow.show();
        // The custom view is set after show() because AlertDialog installs its own layout when
        // first shown, which would replace a view set earlier; MATCH_PARENT then stretches the
        // window to the full screen.
        alertDialogWindow.getWindow().setContentView(popupWindowView);
        alertDialogWindow.getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        TextView dialogTitle = (TextView) popupWindowView.findViewById(R.id.tv_dialog_title);
        TextView dialogMsg = (TextView) popupWindowView.findViewById(R.id.tv_dialog_msg);

        if (dialogTitle != null) {
            // A null or blank title hides the title view, so the placeholder text set here is
            // never seen.
            if (title == null || title.trim().length() == 0) {
                dialogTitle.setText("服务提示");
                dialogTitle.setVisibility(View.GONE);
            } else {
                dialogTitle.setText(title);
                dialogTitle.setVisibility(View.VISIBLE);
            }
        }
        if (msg != null && dialogMsg != null) {
            // Line breaks become <br/> because HTML rendering collapses plain newlines; CRLF is
            // replaced first so "a\r\nb" becomes "a<br/>b" without a stray carriage return.
            dialogMsg.setText(Html.fromHtml(msg.replaceAll("\\r\\n", "<br/>").replaceAll("\\n", "<br/>")));
        }

        Button btnOk = (Button) popupWindowView.findViewById(R.id.btn_dialog_ok);
        Button btnCancle = (Button) popupWindowView.findViewById(R.id.btn_dialog_cancle);

        // An empty label hides its button; for example, passing an empty cancel text gives a
        // single-button dialog.
        if (!TextUtils.isEmpty(okText) && btnOk != null) {
            btnOk.setText(okText);
            btnOk.setVisibility(View.VISIBLE);
        } else if (btnOk != null) {
            btnOk.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancleText) && btnCancle != null) {
            btnCancle.setText(cancleText);
            btnCancle.setVisibility(View.VISIBLE);
        } else if (btnCancle != null) {
            btnCancle.setVisibility(View.GONE);
        }
        if (btnOk != null) {
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmLinstener != null) {
                        // The dialog is captured before the listener runs, since the listener may
                        // open another dialog through this class and overwrite the static field;
                        // only the dialog that was clicked gets dismissed.
                        AlertDialog clicked = alertDialogWindow;
                        // onClickOk is always given null here.
                        confirmLinstener.onClickOk(null);
                        if (clicked != null && clicked.isShowing()) {
                            clicked.dismiss();
                        }
                    } else {
                        // Without a listener, the button simply closes the current dialog.
                        if (alertDialogWindow != null && alertDialogWindow.isShowing()) {
                            alertDialogWindow.dismiss();
                        }
                    }
                }
            });
        }
        if (btnCancle != null) {
            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmLinstener != null) {
                        AlertDialog clicked = alertDialogWindow;
                        // Cancel reports through onClickCancel, then closes the clicked dialog the
                        // same way as OK.
                        confirmLinstener.onClickCancel();
                        if (clicked != null && clicked.isShowing()) {
                            clicked.dismiss();
                        }
                    } else {
                        if (alertDialogWindow != null && alertDialogWindow.isShowing()) {
                            alertDialogWindow.dismiss();
                        }
                    }
                }
            });
        }

        // Back presses and outside taps cannot close the dialog; only its own buttons do.
        alertDialogWindow.setCancelable(false);
        // The dialog was already shown above, so this only shows it again if it was dismissed in
        // between.
        if (!alertDialogWindow.isShowing()) {
            alertDialogWindow.show();
        }
    }

    /**
     * Same flow and button handling as showConfirmDialog, but inflated from the
     * alertdialog_withpicture layout, which must use the same view ids.
     */
    public static void showSADialog(Activity context, boolean isOkButtonDelayResponse,
                                    String title, String msg, String okText, String cancleText,
                                    DialogClickListener<String> confirmLinstener) {
        if (context == null || context.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 17 && context.isDestroyed()) {
            return;
        }
        // Only the layout differs from showConfirmDialog; the title, message and buttons below are
        // found by the same ids and skipped if absent.
        popupWindowView = View.inflate(context, R.layout.alertdialog_withpicture, null);

        if (alertDialogWindow != null && alertDialogWindow.isShowing()) {
            alertDialogWindow.dismiss();
        }
        alertDialogWindow = new AlertDialog.Builder(context, R.style.dialog_style).create();
        alertDialogWindow.show();
        alertDialogWindow.getWindow().setContentView(popupWindowView);
        alertDialogWindow.getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        TextView dialogTitle = (TextView) popupWindowView.findViewById(R.id.tv_dialog_title);
        TextView dialogMsg = (TextView) popupWindowView.findViewById(R.id.tv_dialog_msg);

        if (dialogTitle != null) {
            if (title == null || title.trim().length() == 0) {
                dialogTitle.setText("服务提示");
                dialogTitle.setVisibility(View.GONE);
            } else {
                dialogTitle.setText(title);
                dialogTitle.setVisibility(View.VISIBLE);
            }
        }
        if (msg != null && dialogMsg != null) {
            dialogMsg.setText(Html.fromHtml(msg.replaceAll("\\r\\n", "<br/>").replaceAll("\\n", "<br/>")));
        }

        Button btnOk = (Button) popupWindowView.findViewById(R.id.btn_dialog_ok);
        Button btnCancle = (Button) popupWindowView.findViewById(R.id.btn_dialog_cancle);

        if (!TextUtils.isEmpty(okText) && btnOk != null) {
            btnOk.setText(okText);
            btnOk.setVisibility(View.VISIBLE);
        } else if (btnOk != null) {
            btnOk.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancleText) && btnCancle != null) {
            btnCancle.setText(cancleText);
            btnCancle.setVisibility(View.VISIBLE);
        } else if (btnCancle != null) {
            btnCancle.setVisibility(View.GONE);
        }
        if (btnOk != null) {
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmLinstener != null) {
                        AlertDialog clicked = alertDialogWindow;
                        confirmLinstener.onClickOk(null);
                        if (clicked != null && clicked.isShowing()) {
                            clicked.dismiss();
                        }
                    } else {
                        if (alertDialogWindow != null && alertDialogWindow.isShowing()) {
                            alertDialogWindow.dismiss();
                        }
                    }
                }
            });
        }
        if (btnCancle != null) {
            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmLinstener != null) {
                        AlertDialog clicked = alertDialogWindow;
                        confirmLinstener.onClickCancel();
                        if (clicked != null && clicked.isShowing()) {
                            clicked.dismiss();
                        }
                    } else {
                        if (alertDialogWindow != null && alertDialogWindow.isShowing()) {
                            alertDialogWindow.dismiss();
                        }
                    }
                }
            });
        }

        alertDialogWindow.setCancelable(false);
        if (!alertDialogWindow.isShowing()) {
            alertDialogWindow.show();
        }
    }

    /**
     * Shows details for one party from name, address, phone, bank, account and a type code, with a
     * single close control instead of OK and cancel buttons.
     */
    public static void showYiFangDetailDialog(Activity context,String name, String address, String phone,
                                              String bank, String account, String type,DialogClickListener<String> dialogClickListener) {
        if (context == null || context.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 17 && context.isDestroyed()) {
            return;
        }
        popupWindowView = View.inflate(context, R.layout.yi_fang_detail_info_dialog, null);
        if (alertDialogWindow != null && alertDialogWindow.isShowing()) {
            alertDialogWindow.dismiss();
        }
        alertDialogWindow = new AlertDialog.Builder(context, R.style.dialog_style).create();
        alertDialogWindow.show();
        alertDialogWindow.getWindow().setContentView(popupWindowView);
        alertDialogWindow.getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // Unlike the other dialogs, these views are used without null checks, so the layout must
        // provide every id looked up here.
        TextView tvYiFangNameDialog = (TextView) popupWindowView.findViewById(R.id.tv_yi_fang_name_dialog);

        TextView tvYiFangAddressDialog = (TextView) popupWindowView.findViewById(R.id.tv_yi_fang_address_dialog);
        TextView tvYiFangPhoneDialog = (TextView) popupWindowView.findViewById(R.id.tv_yi_fang_phone_dialog);
        TextView tvYiFangBankDialog = (TextView) popupWindowView.findViewById(R.id.tv_yi_fang_bank_dialog);
        TextView tvYiFangAccountDialog = (TextView) popupWindowView.findViewById(R.id.tv_yi_fang_account_dialog);
        TextView tv_close_dialog = (TextView) popupWindowView.findViewById(R.id.tv_close_dialog);
        TextView tvYiFangType = (TextView) popupWindowView.findViewById(R.id.tv_yi_fang_type);
        tvYiFangNameDialog.setText(name);
        tvYiFangAddressDialog.setText(address);
        tvYiFangPhoneDialog.setText(phone);
        tvYiFangBankDialog.setText(bank);
        tvYiFangAccountDialog.setText(account);
        // A type of SALE or SERVICE picks one of two fixed labels; any other value, including
        // null, leaves the label as the layout defines it.
        if("SALE".equals(type)){
            tvYiFangType.setText("乙方(供方):");
        }else if("SERVICE".equals(type)){
            tvYiFangType.setText("乙方(受托方):");
        }

        // Closing reports as onClickOk with null; this dialog never calls onClickCancel.
        tv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClickListener != null) {
                    // Captured before the listener runs for the same reason as in
                    // showConfirmDialog: a dialog opened by the listener must stay up.
                    AlertDialog clicked = alertDialogWindow;
                    dialogClickListener.onClickOk(null);
                    if (clicked != null && clicked.isShowing()) {
                        clicked.dismiss();
                    }
                } else {
                    if (alertDialogWindow != null && alertDialogWindow.isShowing()) {
                        alertDialogWindow.dismiss();
                    }
                }
            }
        });


        // Like the other dialogs, this one can be closed only through its own close control.
        alertDialogWindow.setCancelable(false);
        if (!alertDialogWindow.isShowing()) {
            alertDialogWindow.show();
        }
    }


    /**
     * Callback for dialog controls. In this class onClickOk always receives null, and
     * onClickCancel comes only from a cancel button; both are called before the dialog is
     * dismissed.
     */
    public interface DialogClickListener<T> {
        public void onClickOk(T o);
        public void onClickCancel();
    }
}
