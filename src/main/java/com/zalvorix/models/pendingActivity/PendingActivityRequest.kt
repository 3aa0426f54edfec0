package com.zalvorix.models.pendingActivity

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * POJO class for the request body of pending activity API
 * **/
data class PendingActivityRequest(
    @SerializedName("activityCreated") var activityCreated: Int = 0,
    @SerializedName("offset") var offset: String = "",
    @SerializedName("pageSize") var pageSize: Int = 0,
    @SerializedName("userId") var userId: String = "",
    @SerializedName("location") var location: String = "",
    @SerializedName("assignee") var assignee: String = "",
    @SerializedName("activityType") var activityType: String = "",
    @SerializedName("userGroup") var userGroup: String = "",
    @SerializedName("status") var status: String = "",
    @SerializedName("searchFilter") var searchFilter: String = "",
    @SerializedName("customSearch") var customSearch: ArrayList<CustomSearch>?
)
