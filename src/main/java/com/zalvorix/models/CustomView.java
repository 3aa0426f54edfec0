/*
 * Wraps a single public map of string keys to string values, with no accessors.
 */
package com.zalvorix.models;

import java.util.Map;

public  class CustomView {
    public Map<String, String> custom;
}
