/*
 * Holds one process-wide PurchaseCarCallBack in a static field. setCallBack replaces any earlier
 * one, and the static purchaseCarMethod forwards its flag to purchaseCarDoLoadData.
 */
package com.alvedex.sales.utiles.inter;

/**
 * 采购付款回调
 */
public class PurchaseCarCallBackUtils {

	private static PurchaseCarCallBackUtils instance = null;
	private PurchaseCarCallBackUtils()
	{

	}

	public static PurchaseCarCallBackUtils getInstance()
	{
		if(instance == null)
		{
			instance = new PurchaseCarCallBackUtils();
		}
		return instance;
	}

	public static PurchaseCarCallBack mCallBack = null;
	/**
	 * 开始回调，不然不会执行
	 */
	public static void setCallBack(PurchaseCarCallBack callBack) {
		mCallBack = callBack;
	}

	public static PurchaseCarCallBack getCallBack() {
		return mCallBack;
	}


    public static void purchaseCarMethod(boolean isLoad) {
        // A callback must be registered first, since the call goes straight to mCallBack.
        mCallBack.purchaseCarDoLoadData(isLoad);
    }

}
