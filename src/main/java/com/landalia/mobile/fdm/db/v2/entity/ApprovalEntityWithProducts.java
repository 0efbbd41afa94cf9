/*
 * Plain holder pairing one approval with its product list, which starts empty rather than null.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import java.util.ArrayList;
import java.util.List;

public class ApprovalEntityWithProducts {
    public ApprovalEntity approvalEntity;
    public List<ProductInfo> productsList = new ArrayList<>();
}
