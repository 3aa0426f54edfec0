/*
 * Holds six String keys for device status fields, from asset code to date and time;
 * DATE_AND_TIME's value is "DateandTime".
 */
package com.zalvorix.constants.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DeviceStatus {
    String ASSET_CODE = "AssetCode";
    String ASSET_NAME = "AssetName";
    String PARAMETER_NAME = "ParameterName";
    String VALUE = "Value";
    String LOCATION = "Location";
    String DATE_AND_TIME = "DateandTime";
}
