/*
 * Fixes BaseEntity's type argument to ProfitClearData as a concrete, non-generic subclass.
 */
package com.alvedex.sales.net.entity;

public class ProfitClearDataEntity  extends BaseEntity<ProfitClearData> {
}
