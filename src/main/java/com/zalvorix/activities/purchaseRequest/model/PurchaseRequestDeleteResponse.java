/*
 * Serializable holder for one integer Message value, read and written through its getter and
 * setter.
 */
package com.zalvorix.activities.purchaseRequest.model;

import java.io.Serializable;

public class PurchaseRequestDeleteResponse implements Serializable {
	private int Message;

	public int getMessage() {
		return Message;
	}

	public void setMessage(int message) {
		this.Message = message;
	}
}
