/*
 * Single-method listener that receives a boolean load flag.
 */
package com.alvedex.sales.utiles.inter;

/**
 * 修改客户星级的回调接口
 */
public interface StarCustomerCallBack {
    void doLoadData(boolean isLoad);
}
