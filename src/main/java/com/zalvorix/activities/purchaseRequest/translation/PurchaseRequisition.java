/*
 * Annotation type used only as a namespace for String constants. Its fields are implicitly public
 * static final compile-time constants, so callers get them inlined. SOURCE retention drops the
 * annotation itself after compilation, but the constants stay usable as plain values.
 */
package com.zalvorix.activities.purchaseRequest.translation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Translation keys used by the purchase requisition screens.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PurchaseRequisition
{
    String    PURCHASE_REQUISITION    = "PurchaseRequisition";
    String    REQUESTED_TYPE          = "RequestedType";
    /**
     * Each value is the key itself and must be kept exactly as written; a few, such as 'request'
     * and 'additionalinformation', are lower case unlike the rest.
     */
    String    REQUEST                 = "request";
    String     ITEM               = "Item";
    String     ADDITIONAL_INFO      = "additionalinformation";
    String    DESCRIPTION          = "Description";
    String    CATALOG         = "Catalog";
    String    TOTAL                   = "Total";
    String    TYPE                    = "Type";
    String    AVERAGE_PRICE                   = "AveragePrice";
    String    REQUIRED_DATE                 = "RequiredDate";
    String    FREE_TEXT               = "FreeTextForAsset";
    String    QUANTITY                = "Quantity";
    String    UNIT                    = "Unit";
    String    HSNCODE                 = "HSNCode";
    String    AVAILABLE_STOCK         = "AvailableStock";
    String    TOTAL_AMOUNT            = "TotalAmount";
    String    REQUESTED_BY            = "RequestedBy";
    String    REQUESTED_ON            = "RequestedOn";
}
