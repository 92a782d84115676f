/*
 * Empty model class with no fields or methods, so it holds no data.
 */
package com.solronor.ctmm.entity.model;

public class ClothesBean {
}
