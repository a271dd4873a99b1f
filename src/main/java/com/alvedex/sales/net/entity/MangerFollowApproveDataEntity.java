/*
 * Fixes BaseEntity's type argument to MangerFollowApproveData as a concrete, non-generic subclass.
 */
package com.alvedex.sales.net.entity;

public class MangerFollowApproveDataEntity extends BaseEntity<MangerFollowApproveData> {
}
