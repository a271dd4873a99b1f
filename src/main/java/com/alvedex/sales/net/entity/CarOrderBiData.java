/*
 * Holds one keyed row of order counts and money totals. Every field starts as an empty string or
 * zero, so a row that was never filled in reads as a zero record, not as nulls.
 */
package com.alvedex.sales.net.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole row go through Java serialization, since its fields are
 * only a String and primitive longs.
 */
public class CarOrderBiData implements Serializable{
    private String key="";
    private long newOrderCount=0;
    private long finishOrderCount=0;
    /**
     * The money values are stored as whole longs exactly as given; nothing here converts units,
     * sums them or checks for negatives.
     */
    private long income=0;
    private long expense=0;
    private long salesCommission=0;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getNewOrderCount() {
        return newOrderCount;
    }

    public void setNewOrderCount(long newOrderCount) {
        this.newOrderCount = newOrderCount;
    }

    public long getFinishOrderCount() {
        return finishOrderCount;
    }

    public void setFinishOrderCount(long finishOrderCount) {
        this.finishOrderCount = finishOrderCount;
    }

    public long getIncome() {
        return income;
    }

    public void setIncome(long income) {
        this.income = income;
    }

    public long getExpense() {
        return expense;
    }

    public void setExpense(long expense) {
        this.expense = expense;
    }

    public long getSalesCommission() {
        return salesCommission;
    }

    public void setSalesCommission(long salesCommission) {
        this.salesCommission = salesCommission;
    }
}
