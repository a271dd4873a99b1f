/*
 * Holds one process-wide DeletePaymentItemCallBack in a static field. A screen registers it with
 * setCallBack, replacing any earlier one, and the static purchaseCarMethod forwards its flag to
 * that callback's purchaseCarDoLoadData. getInstance builds an object with no state of its own.
 */
package com.alvedex.sales.utiles.inter;

public class DeletePaymentItemCallBackUtils {


    private static DeletePaymentItemCallBackUtils instance = null;

    private DeletePaymentItemCallBackUtils() {

    }

    public static DeletePaymentItemCallBackUtils getInstance() {
        if (instance == null) {
            instance = new DeletePaymentItemCallBackUtils();
        }
        return instance;
    }

    public static DeletePaymentItemCallBack mCallBack = null;

    /**
     * 开始回调，不然不会执行
     */
    public static void setCallBack(DeletePaymentItemCallBack callBack) {
        mCallBack = callBack;
    }

    public static DeletePaymentItemCallBack getCallBack() {
        return mCallBack;
    }

    public static void purchaseCarMethod(boolean isLoad) {
        // A callback must be registered first, since the call goes straight to mCallBack.
        mCallBack.purchaseCarDoLoadData(isLoad);
    }

}
