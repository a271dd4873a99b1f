/*
 * Single-method listener that receives a boolean load flag.
 */
package com.alvedex.sales.utiles.inter;

/**
 * 修改客户备注回调接口
 */
public interface CustomerNoteCallBack {
    void doLoadData(boolean isLoad);
}
