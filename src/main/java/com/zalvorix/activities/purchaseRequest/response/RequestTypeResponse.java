/*
 * API response, extending BaseApiModel, that groups three lists about purchase request types: the
 * types themselves, their tab entries and tab mapping entries. Each list is stored and returned by
 * reference and is null until set.
 */
package com.zalvorix.activities.purchaseRequest.response;

import com.zalvorix.activities.purchaseRequest.model.PurchaseRequestTypeModel;
import com.zalvorix.activities.purchaseRequest.model.PurchaseRequestTypeTabMappingModel;
import com.zalvorix.activities.purchaseRequest.model.PurchaseRequestTypeTabModel;
import com.zalvorix.models.BaseApiModel;

import java.util.ArrayList;

public class RequestTypeResponse extends BaseApiModel
{
	private ArrayList<PurchaseRequestTypeModel>			reqType;
	/**
	 * The names do not follow the types: reqTypeMap holds PurchaseRequestTypeTabModel, while
	 * reqTypeCategory below holds PurchaseRequestTypeTabMappingModel.
	 */
	private ArrayList<PurchaseRequestTypeTabModel>		reqTypeMap;
	private ArrayList<PurchaseRequestTypeTabMappingModel>	reqTypeCategory;

	public ArrayList<PurchaseRequestTypeModel> getReqType()
	{
		return reqType;
	}

	public void setReqType(ArrayList<PurchaseRequestTypeModel> reqType)
	{
		this.reqType = reqType;
	}

	public ArrayList<PurchaseRequestTypeTabModel> getReqTypeMap()
	{
		return reqTypeMap;
	}

	public void setReqTypeMap(ArrayList<PurchaseRequestTypeTabModel> reqTypeMap)
	{
		this.reqTypeMap = reqTypeMap;
	}

	public ArrayList<PurchaseRequestTypeTabMappingModel> getReqTypeCategory()
	{
		return reqTypeCategory;
	}

	public void setReqTypeCategory(ArrayList<PurchaseRequestTypeTabMappingModel> reqTypeCategory)
	{
		this.reqTypeCategory = reqTypeCategory;
	}
}
