/*
 * Collects the JSON key names for purchase request detail fields as string constants, grouped in
 * an annotation type used only as a namespace.
 */
package com.zalvorix.activities.purchaseRequest.JsonKey;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RequestDetails {

    String REQUISION_DETAIL_ID  = "requisitionDetailId";
    String REQUEST_ID  = "requestId";
    String REQUEST_TYPE = "requestType";
    String DEPARTMENT_ID = "departmentId";
    String REQUEST_CUSTOM = "requestCustom";
    String QUANTITY = "quantity";
    String PRICE = "price";
    String TOTAL = "total";
    /**
     * The constant's name and its key differ: STOCK maps to "availableStock".
     */
    String STOCK = "availableStock";
    String UNIT = "unit";
    String REMARKS = "remarks";
    String INDEX = "index";

}
