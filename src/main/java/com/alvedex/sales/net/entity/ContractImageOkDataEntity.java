/*
 * Fixes BaseEntity's type argument to ImageInfo as a concrete, non-generic subclass.
 */
package com.alvedex.sales.net.entity;

public class ContractImageOkDataEntity extends BaseEntity<ImageInfo> {
}
