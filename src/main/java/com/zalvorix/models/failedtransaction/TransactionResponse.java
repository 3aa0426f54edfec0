/*
 * Adds the list of failed transactions to the fields it inherits from BaseApiModel. The list is
 * returned as is, and it is null if it was never filled.
 */
package com.zalvorix.models.failedtransaction;

import com.zalvorix.models.BaseApiModel;

import java.util.List;

/**
 * Reply of the failed transaction list.
 */
public class TransactionResponse extends BaseApiModel {
    private List<TransactionData> transactionList;

    public List<TransactionData> getTransactionList() {
        return transactionList;
    }

}
