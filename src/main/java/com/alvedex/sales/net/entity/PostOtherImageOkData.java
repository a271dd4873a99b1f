package com.alvedex.sales.net.entity;

/**
 * Reply data of form image and note updates; the client reads no field of it.
 */
public class PostOtherImageOkData {
}
