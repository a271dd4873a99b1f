package com.alvedex.sales.net.entity;

import com.alvedex.sales.net.type.ProfitType;

/**
 * One line of the profit budget: name, amount in fen and income or expense.
 */
public class CarOrderEstimateItem {
    private String name;
    private long amount;
    private ProfitType type;

    public CarOrderEstimateItem(String name, long amount, ProfitType type) {
        this.name = name;
        this.amount = amount;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public long getAmount() {
        return amount;
    }

    public ProfitType getType() {
        return type;
    }
}
