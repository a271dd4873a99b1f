/*
 * Fixes BaseEntity's type argument to a List of CarOrderData items.
 */
package com.alvedex.sales.net.entity;

import java.util.List;

public class MineCreateOrderDataEntity extends BaseEntity<List<CarOrderData>> {
}
