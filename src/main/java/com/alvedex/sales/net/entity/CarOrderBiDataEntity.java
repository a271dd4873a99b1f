/*
 * Fixes BaseEntity's type argument to a List of CarOrderBiData rows.
 */
package com.alvedex.sales.net.entity;

import java.util.List;

public class CarOrderBiDataEntity extends BaseEntity<List<CarOrderBiData>> {
}
