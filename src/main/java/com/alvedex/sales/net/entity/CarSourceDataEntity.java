/*
 * Fixes BaseEntity's type argument to a List of CarSourceData items.
 */
package com.alvedex.sales.net.entity;

import java.util.List;

public class CarSourceDataEntity extends BaseEntity<List<CarSourceData>> {
}
