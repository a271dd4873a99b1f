/*
 * Fixes BaseEntity's type argument to CreditCarOrderData as a concrete, non-generic subclass.
 */
package com.alvedex.sales.net.entity;

public class CreditCarOrderDataEntity extends BaseEntity<CreditCarOrderData> {
}
