/*
 * income, expense and credit can be overwritten after parsing, but nothing here sums the items, so
 * a caller that changes the items must set income and expense itself. The items list is returned
 * as stored, so edits to it change this object.
 */
package com.alvedex.sales.net.entity;

import java.util.List;

/**
 * The profit budget of an order: totals, credit flag and items.
 */
public class CarOrderEstimateData {
    private long income;
    private long expense;
    private boolean credit;
    private List<CarOrderEstimateItem> items;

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

    public boolean isCredit() {
        return credit;
    }

    public void setCredit(boolean credit) {
        this.credit = credit;
    }

    public List<CarOrderEstimateItem> getItems() {
        return items;
    }
}
