/*
 * Result of an add-inventory call: success flag, status code, error text, numeric message and
 * generated identifiers.
 */
package com.zalvorix.models.inventoryManagement

class AddInventoryResponse {
        var IsSuccessful = false
        var StatusCode = 0
        var errorMessage: String = ""
        var Message = 0
        var guidId: String = ""
    var transactionNo: String = ""
    }
