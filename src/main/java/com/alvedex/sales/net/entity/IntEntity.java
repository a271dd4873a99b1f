/*
 * Fixes BaseEntity's type argument to the boxed Integer, which can also hold null.
 */
package com.alvedex.sales.net.entity;

public class IntEntity  extends BaseEntity<Integer> {
}
