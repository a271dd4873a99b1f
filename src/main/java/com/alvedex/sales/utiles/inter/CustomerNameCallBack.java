/*
 * Single-method listener that receives a boolean load flag.
 */
package com.alvedex.sales.utiles.inter;

/**
 * 修改客户名称回调接口
 */
public interface CustomerNameCallBack {
    void doLoadData(boolean isLoad);
}
