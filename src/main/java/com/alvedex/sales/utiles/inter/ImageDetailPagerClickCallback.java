/*
 * Listener with one no-argument method and no return value.
 */
package com.alvedex.sales.utiles.inter;

public interface ImageDetailPagerClickCallback {
    void onClickShowOrNot();
}
