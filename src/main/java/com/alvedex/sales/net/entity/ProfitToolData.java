/*
 * Holds eleven separate long money amounts, each read and written only through its own getter and
 * setter. Nothing here sums, compares or validates them, so any total or profit figure has to be
 * worked out by the caller from these raw values.
 */
package com.alvedex.sales.net.entity;

public class ProfitToolData {

    /**
     * All eleven fields are primitive longs with no initialiser, so an amount never set reads as
     * 0, and 0 can't be told apart from an explicit zero.
     */
    private long salesTotalMoney;
    private long buyCarsMoney;
    private long transportMoney;
    private long insuranceMoney;
    private long licenseMoney;
    private long purchaseTaxMoney;
    private long vehicleLicenseMoney;
    /**
     * The three expect amounts are stored apart from insuranceMoney and the other actual amounts,
     * and setting any one field never changes another.
     */
    private long otherExpectMoney;
    private long taxationExpectMoney;
    private long insuranceExpectMoney;
    private long qualityMoney;

    public long getSalesTotalMoney() {
        return salesTotalMoney;
    }

    /**
     * Each setter stores any long as given, negatives included, with no range or overflow check.
     */
    public void setSalesTotalMoney(long salesTotalMoney) {
        this.salesTotalMoney = salesTotalMoney;
    }

    public long getBuyCarsMoney() {
        return buyCarsMoney;
    }

    public void setBuyCarsMoney(long buyCarsMoney) {
        this.buyCarsMoney = buyCarsMoney;
    }

    public long getTransportMoney() {
        return transportMoney;
    }

    public void setTransportMoney(long transportMoney) {
        this.transportMoney = transportMoney;
    }

    public long getInsuranceMoney() {
        return insuranceMoney;
    }

    public void setInsuranceMoney(long insuranceMoney) {
        this.insuranceMoney = insuranceMoney;
    }

    public long getLicenseMoney() {
        return licenseMoney;
    }

    public void setLicenseMoney(long licenseMoney) {
        this.licenseMoney = licenseMoney;
    }

    public long getPurchaseTaxMoney() {
        return purchaseTaxMoney;
    }

    public void setPurchaseTaxMoney(long purchaseTaxMoney) {
        this.purchaseTaxMoney = purchaseTaxMoney;
    }

    public long getVehicleLicenseMoney() {
        return vehicleLicenseMoney;
    }

    public void setVehicleLicenseMoney(long vehicleLicenseMoney) {
        this.vehicleLicenseMoney = vehicleLicenseMoney;
    }

    public long getOtherExpectMoney() {
        return otherExpectMoney;
    }

    public void setOtherExpectMoney(long otherExpectMoney) {
        this.otherExpectMoney = otherExpectMoney;
    }

    public long getTaxationExpectMoney() {
        return taxationExpectMoney;
    }

    public void setTaxationExpectMoney(long taxationExpectMoney) {
        this.taxationExpectMoney = taxationExpectMoney;
    }

    public long getInsuranceExpectMoney() {
        return insuranceExpectMoney;
    }

    public void setInsuranceExpectMoney(long insuranceExpectMoney) {
        this.insuranceExpectMoney = insuranceExpectMoney;
    }

    public long getQualityMoney() {
        return qualityMoney;
    }

    public void setQualityMoney(long qualityMoney) {
        this.qualityMoney = qualityMoney;
    }
}
