package com.alvedex.sales.net.entity;

import java.util.List;

/**
 * The settled profit of an order with its items.
 */
public class ProfitClearData {
    private long income;
    private long expense;
    private boolean credit;
    private List<ProfitItemsBean> profitItems;

    public long getIncome() {
        return income;
    }

    public long getExpense() {
        return expense;
    }

    public boolean isCredit() {
        return credit;
    }

    public List<ProfitItemsBean> getProfitItems() {
        return profitItems;
    }

    /**
     * One profit item: INCOME or EXPENSE, name and amount.
     */
    public static class ProfitItemsBean {
        private String type;
        private String name;
        private long amount;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public long getAmount() {
            return amount;
        }
    }
}
