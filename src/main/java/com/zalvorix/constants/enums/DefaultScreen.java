/*
 * Declares a source-retained annotation whose five String constants, "1" through "5", each label a
 * default screen choice.
 */
package com.zalvorix.constants.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DefaultScreen {
    String HOME = "1";
    String BARCODE = "2";
    String ALL_ASSET = "3";
    String VENDOR_SCREEN = "4";
    String NO_SCREEN = "5";
}
