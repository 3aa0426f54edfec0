/*
 * Source-retained annotation of int filter status codes; the values are not contiguous, jumping
 * from 2 to 6.
 */
package com.zalvorix.constants.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PendingFilterStatus {
    int OPEN = 1;
    int CLOSED = 2;
    int ASSIGNED = 6;
    int HOLD = 7;
}
