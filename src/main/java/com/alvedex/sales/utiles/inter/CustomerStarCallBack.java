/*
 * Single-method listener that receives a boolean load flag.
 */
package com.alvedex.sales.utiles.inter;

/**
 * 修改客户星级回调接口
 */
public interface CustomerStarCallBack {
    void doLoadData(boolean isLoad);
}
