/*
 * Describes one transaction type by a numeric id, a database name and a type string. It is a plain
 * holder with no checks. transactionTypeId reads 0 and both strings read null until their setters
 * run, and each setter overwrites its field unconditionally.
 */
package com.zalvorix.models.failedtransaction;

public class TransactionData {
    private int transactionTypeId;
    private String transactionDbName;
    private String transactionType;

    public int getTransactionTypeId() {
        return transactionTypeId;
    }

    public void setTransactionTypeId(int transactionTypeId) {
        this.transactionTypeId = transactionTypeId;
    }

    public String getTransactionDbName() {
        return transactionDbName;
    }

    public void setTransactionDbName(String transactionDbName) {
        this.transactionDbName = transactionDbName;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
