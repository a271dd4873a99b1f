/*
 * Fixes BaseEntity's type argument to OaContractData as a concrete, non-generic subclass.
 */
package com.alvedex.sales.net.entity;

public class OaContractDataEntity extends BaseEntity<OaContractData> {
}
