/*
 * Fixes BaseEntity's type argument to the boxed Long, which can also hold null.
 */
package com.alvedex.sales.net.entity;

public class LongEntity extends BaseEntity<Long> {
}
