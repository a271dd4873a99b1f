/*
 * Single-method listener that receives a boolean load flag.
 */
package com.alvedex.sales.utiles.inter;

/**
 * 尾款的回调接口
 */
public interface FinalPaymentCallBack {
    void purchaseCarDoLoadData(boolean isLoad);
}
