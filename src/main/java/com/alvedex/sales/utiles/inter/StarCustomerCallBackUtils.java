/*
 * Holds one process-wide StarCustomerCallBack in a static field. A screen registers it with
 * setCallBack, replacing any earlier one, and any caller of the static doLoadData forwards its
 * flag to it. getInstance builds an object with no state of its own.
 */
package com.alvedex.sales.utiles.inter;

/**
 * 修改客户星级的回调
 */
public class StarCustomerCallBackUtils {
    private static StarCustomerCallBackUtils instance = null;

    private StarCustomerCallBackUtils() {

    }

    public static StarCustomerCallBackUtils getInstance() {
        if (instance == null) {
            instance = new StarCustomerCallBackUtils();
        }
        return instance;
    }

    public static StarCustomerCallBack mCallBack = null;

    /**
     * 开始回调，不然不会执行
     */
    public static void setCallBack(StarCustomerCallBack callBack) {
        mCallBack = callBack;
    }

    public static StarCustomerCallBack getCallBack() {
        return mCallBack;
    }

    public static void doLoadData(boolean isLoad) {
        // A callback must be registered first, since the call goes straight to mCallBack.
        mCallBack.doLoadData(isLoad);
    }


}
