package com.alvedex.sales.utiles.inter;

/**
 * 修改客户备注回调
 */
public class CustomerNoteCallBackUtils {
    private static CustomerNoteCallBackUtils instance = null;

    private CustomerNoteCallBackUtils() {

    }

    public static CustomerNoteCallBackUtils getInstance() {
        if (instance == null) {
            instance = new CustomerNoteCallBackUtils();
        }
        return instance;
    }

    /**
     * This is one shared listener. setCallBack replaces any earlier one, and because the field is
     * public, direct assignment replaces it too.
     */
    public static CustomerNoteCallBack mCallBack = null;

    /**
     * 开始回调，不然不会执行
     */
    public static void setCallBack(CustomerNoteCallBack callBack) {
        mCallBack = callBack;
    }

    public static CustomerNoteCallBack getCallBack() {
        return mCallBack;
    }

    /**
     * Does nothing while no callback is registered, as after the detail screen is destroyed.
     * isLoad is passed on unchanged.
     */
    public static void doLoadData(boolean isLoad) {
        if (mCallBack != null) {
            mCallBack.doLoadData(isLoad);
        }
    }


}
