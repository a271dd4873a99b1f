/*
 * Holds one process-wide CustomerNameCallBack in a static field. A screen registers it with
 * setCallBack, replacing any earlier one, and any caller of the static doLoadData forwards its
 * flag to it. getInstance builds an object with no state of its own.
 */
package com.alvedex.sales.utiles.inter;

/**
 * 修改客户名称回调
 */
public class CustomerNameCallBackUtils {
    private static CustomerNameCallBackUtils instance = null;

    private CustomerNameCallBackUtils() {

    }

    public static CustomerNameCallBackUtils getInstance() {
        if (instance == null) {
            instance = new CustomerNameCallBackUtils();
        }
        return instance;
    }

    public static CustomerNameCallBack mCallBack = null;

    /**
     * 开始回调，不然不会执行
     */
    public static void setCallBack(CustomerNameCallBack callBack) {
        mCallBack = callBack;
    }

    public static CustomerNameCallBack getCallBack() {
        return mCallBack;
    }

    public static void doLoadData(boolean isLoad) {
        // A callback must be registered first, since the call goes straight to mCallBack.
        mCallBack.doLoadData(isLoad);
    }

}
