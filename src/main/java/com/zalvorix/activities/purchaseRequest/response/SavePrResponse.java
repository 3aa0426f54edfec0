/*
 * Result of saving a purchase request: a guid string, a numeric requisition id and an integer
 * message, each with a getter and setter. Unlike the other responses here, it neither extends
 * BaseApiModel nor implements Serializable.
 */
package com.zalvorix.activities.purchaseRequest.response;

public class SavePrResponse
{
	private String	guid;
	private int	requisitionId;

	public String getGuid()
	{
		return guid;
	}

	public void setGuid(String guid)
	{
		this.guid = guid;
	}

	public int getRequisitionId()
	{
		return requisitionId;
	}

	public void setRequisitionId(int requisitionId)
	{
		this.requisitionId = requisitionId;
	}

	private int message;

	public int getMessage()
	{
		return this.message;
	}

	public void setMessage(int message)
	{
		this.message = message;
	}
}
