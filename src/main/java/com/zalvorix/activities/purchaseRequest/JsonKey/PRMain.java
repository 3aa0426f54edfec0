/*
 * Collects the JSON key names for a purchase requisition's top-level fields as string constants.
 * The annotation type serves only as a namespace for them.
 */
package com.zalvorix.activities.purchaseRequest.JsonKey;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation after compilation; only the constants, inlined at compile
 * time, are used.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PRMain {
    String REQUISION_ID = "requisitionId" ;
    String REQUEST_TYPE_ID = "requestTypeId";
    String DEPARTMENT_ID = "departmentId";
    String REQUIRED_DATE = "requiredDate";
    String LOCATION_ID = "locationId";
    String REQUESTED_BY = "requestedBy";
    String DESCRIPTION = "description";
    String TOTAL_AMOUNT = "totalAmount";
    String REQUESTED_ON ="requestedOn";
    String REQUISION_DETAILS = "requisitionDetails";

}
