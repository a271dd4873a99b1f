/*
 * Holds one process-wide CustomerStarCallBack in a static field. A screen registers it with
 * setCallBack, replacing any earlier one, and any caller of the static doLoadData forwards its
 * flag to it. getInstance builds an object with no state of its own.
 */
package com.alvedex.sales.utiles.inter;

/**
 * 修改客户星级回调
 */
public class CustomerStarCallBackUtils {
    private static CustomerStarCallBackUtils instance = null;

    private CustomerStarCallBackUtils() {

    }

    public static CustomerStarCallBackUtils getInstance() {
        if (instance == null) {
            instance = new CustomerStarCallBackUtils();
        }
        return instance;
    }

    public static CustomerStarCallBack mCallBack = null;

    /**
     * 开始回调，不然不会执行
     */
    public static void setCallBack(CustomerStarCallBack callBack) {
        mCallBack = callBack;
    }

    public static CustomerStarCallBack getCallBack() {
        return mCallBack;
    }

    public static void doLoadData(boolean isLoad) {
        // A callback must be registered first, since the call goes straight to mCallBack.
        mCallBack.doLoadData(isLoad);
    }


}
