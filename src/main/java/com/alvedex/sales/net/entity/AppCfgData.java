/*
 * Holds two nested configuration objects, app version data and a platform bank account. Both start
 * null until their setters run, and each getter returns the stored reference as is.
 */
package com.alvedex.sales.net.entity;

public class AppCfgData {
    /**
     * 程序更新数据
     */
    private AppVersionData appVer;
    /**
     * 平台对公帐号
     */
    private BankAccountData ehcBankAccount;

    public AppVersionData getAppVer() {
        return appVer;
    }

    public void setAppVer(AppVersionData appVer) {
        this.appVer = appVer;
    }

    public BankAccountData getEhcBankAccount() {
        return ehcBankAccount;
    }

    public void setEhcBankAccount(BankAccountData ehcBankAccount) {
        this.ehcBankAccount = ehcBankAccount;
    }
}
