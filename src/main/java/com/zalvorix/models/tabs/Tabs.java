/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalvorix.models.tabs;

public class Tabs {
}
