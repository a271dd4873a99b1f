/*
 * Fixes BaseEntity's type argument to the boxed Boolean, which can also hold null.
 */
package com.alvedex.sales.net.entity;

public class BooleanEntity extends BaseEntity<Boolean> {
}
