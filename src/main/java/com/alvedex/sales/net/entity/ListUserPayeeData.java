/*
 * A read-only payee entry filled by Gson; its three fields have the same names and types as the
 * payee fields of ApplyPaymentRequestData.
 */
package com.alvedex.sales.net.entity;

/**
 * A payee with bank account.
 */
public class ListUserPayeeData {
    private String payeeName;
    private String payeeAccountNo;
    private String payeeBankName;

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeAccountNo() {
        return payeeAccountNo;
    }

    public String getPayeeBankName() {
        return payeeBankName;
    }
}
