/*
 * Fixes BaseEntity's type argument to a concrete ArrayList of CarOrderImageInfo, not a plain List.
 */
package com.alvedex.sales.net.entity;

import java.util.ArrayList;

public class CarOrderImageInfoListDataEntity extends BaseEntity<ArrayList<CarOrderImageInfo>> {
}
