package com.zalvorix.models;

import java.io.Serializable;

/**
 * One entry of taxGroupList. No field of it is read.
 */
public class TaxGroupListData implements Serializable {
}
