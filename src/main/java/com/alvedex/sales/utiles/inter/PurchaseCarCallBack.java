/*
 * Single-method listener that receives a boolean load flag.
 */
package com.alvedex.sales.utiles.inter;

/**
 * 采购付款回调接口
 */
public interface PurchaseCarCallBack {
    void purchaseCarDoLoadData(boolean isLoad);
}
