/*
 * Holds one process-wide FinalPaymentCallBack in a static field. setCallBack replaces any earlier
 * one, and the static purchaseCarMethod forwards its flag to purchaseCarDoLoadData.
 */
package com.alvedex.sales.utiles.inter;

/**
 * FinalPayment回调
 */
public class FinalPaymentCallBackUtils {

	private static FinalPaymentCallBackUtils instance = null;
	private FinalPaymentCallBackUtils()
	{

	}

	public static FinalPaymentCallBackUtils getInstance()
	{
		if(instance == null)
		{
			instance = new FinalPaymentCallBackUtils();
		}
		return instance;
	}

	public static FinalPaymentCallBack mCallBack = null;
	/**
	 * 开始回调，不然不会执行
	 */
	public static void setCallBack(FinalPaymentCallBack callBack) {
		mCallBack = callBack;
	}

	public static FinalPaymentCallBack getCallBack() {
		return mCallBack;
	}


    public static void purchaseCarMethod(boolean isLoad) {
        // A callback must be registered first, since the call goes straight to mCallBack.
        mCallBack.purchaseCarDoLoadData(isLoad);
    }

}
