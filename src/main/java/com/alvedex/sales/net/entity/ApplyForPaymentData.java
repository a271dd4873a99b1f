/*
 * Extends OaPaymentOrderItem with one boolean flag, which stays false until setShowBreak is
 * called.
 */
package com.alvedex.sales.net.entity;

public class ApplyForPaymentData extends OaPaymentOrderItem{
    private boolean isShowBreak;

    public boolean isShowBreak() {
        return isShowBreak;
    }

    public void setShowBreak(boolean showBreak) {
        isShowBreak = showBreak;
    }
}
