/*
 * Two constants classifying an amount as income or expense.
 */
package com.alvedex.sales.net.type;

public enum ProfitType
{
    INCOME,
    EXPENSE;
}
