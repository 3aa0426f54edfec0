/*
 * Purchase request type record that fits the BaseCategoryModel contract: requestTypeId serves as
 * the child id, requestType as the title, it has no children and parent 0, and its view type of 10
 * picks its row in BaseRecyclerAdapter. The other int fields are plain values with accessors.
 */
package com.zalvorix.activities.purchaseRequest.model;

import com.zalvorix.models.BaseCategoryModel;

import java.util.ArrayList;

public class PurchaseRequestTypeModel extends BaseCategoryModel
{
	private int 	requestTypeId;
	private int 	requestMode;
	private int 	status;
	private int 	dataMode;
	private int 	allowItemStockZero;
	private String 	requestType;

	public int getRequestTypeId()
	{
		return requestTypeId;
	}

	public void setRequestTypeId(int requestTypeId)
	{
		this.requestTypeId = requestTypeId;
	}

	@Override
	public int getChildId() {
		return requestTypeId;
	}

	/**
	 * Returns the same text as getRequestType, so rows show the request type's name.
	 */
	@Override
	public String getTitle()
	{
		return requestType;
	}

	public int getRequestMode()
	{
		return requestMode;
	}

	public void setRequestMode(int requestMode)
	{
		this.requestMode = requestMode;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public int getDataMode()
	{
		return dataMode;
	}

	public void setDataMode(int dataMode)
	{
		this.dataMode = dataMode;
	}

	public int getAllowItemStockZero()
	{
		return allowItemStockZero;
	}

	public void setAllowItemStockZero(int allowItemStockZero)
	{
		this.allowItemStockZero = allowItemStockZero;
	}

	public String getRequestType()
	{
		return requestType;
	}

	public void setRequestType(String requestType)
	{
		this.requestType = requestType;
	}

	/**
	 * Returns null, not an empty list, so callers must null-check before iterating.
	 */
	@Override
	public ArrayList<BaseCategoryModel> getChildList() {
		return null;
	}

	/**
	 * Ignores its argument; the type never holds children.
	 */
	@Override
	public void setList(ArrayList list) {
	}

	@Override
	public int getParentId() {
		return 0;
	}

	/**
	 * BaseRecyclerAdapter maps 10 to a CategoryHolder on the row_common_drop_down layout.
	 */
	@Override
	public int getViewType() {
		return 10;
	}
}
