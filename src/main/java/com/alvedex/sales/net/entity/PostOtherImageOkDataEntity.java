/*
 * Fixes BaseEntity's type argument to PostOtherImageOkData as a concrete, non-generic subclass.
 */
package com.alvedex.sales.net.entity;

public class PostOtherImageOkDataEntity extends BaseEntity<PostOtherImageOkData> {
}
