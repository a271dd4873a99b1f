/*
 * Single-method listener that receives a boolean load flag.
 */
package com.alvedex.sales.utiles.inter;

public interface DeletePaymentItemCallBack {

	void purchaseCarDoLoadData(boolean isLoad);

}
