/*
 * Plain pair of a product id and its name, both set by the constructor.
 */
package com.landalia.mobile.fdm.db.v2.entity;

public class ProductInfo {
    public Long id;

    public String name;

    public ProductInfo(Long id, String name) {
        this.id = id;
        this.name = name;
    }
}
