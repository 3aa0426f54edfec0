/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.zalvorix.models.transfer;

public class TransferData {
}
