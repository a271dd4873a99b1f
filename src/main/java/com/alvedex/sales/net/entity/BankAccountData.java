package com.alvedex.sales.net.entity;

/**
 * A bank account: holder name, account number and bank name.
 */
public class BankAccountData {
    private String name;
    private String number;
    private String bankName;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getBankName() {
        return bankName;
    }
}
