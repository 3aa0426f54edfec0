/*
 * Declares the Retrofit endpoints for asset sync, asset pop-up details, tickets, activities,
 * vendor details and file upload, download and deletion. ServiceGenerator.createApiRequest builds
 * the implementation, and each method only returns a Call, so nothing is sent until the caller
 * executes or enqueues it. Paths starting with a slash resolve from the host root of the base URL.
 * The two pop-up paths without one resolve relative to the base URL's own path. Replies are parsed
 * by Gson into the declared type.
 */
package com.zalvorix.network

import com.zalvorix.activities.addticket.createticket.FieldPermissionResponse
import com.zalvorix.activities.addticket.createticket.TicketFieldResponse
import com.zalvorix.models.DownLoadFile
import com.zalvorix.models.SaveFileModel
import com.zalvorix.models.assetview.AssetRelatedModel
import com.zalvorix.models.assetview.AssetViewResponse
import com.zalvorix.models.pendingActivity.PendingActivityRequest
import com.zalvorix.models.pendingActivity.PendingActivityResponse
import com.zalvorix.models.pendingTicket.TicketDetailResponse
import com.zalvorix.models.pendingTicket.TicketListReponseData
import com.zalvorix.models.pendingTicket.TicketStatusResponseData
import com.zalvorix.models.vendor.VendorDetailsResponse
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiInterface {

    /**
     * All four asset sync calls take the same ten query strings and return AssetViewResponse,
     * differing only in path; each value is a non-null String, so every key is always sent.
     */
    @GET("/api/assetViewV1")
    fun getAsset(
        @Query("deviceType") deviceType: String,
        @Query("imageWidth") imageWidth: String,
        @Query("maxResponseId") maxResponseId: String,
        @Query("lastUpdatedDate") lastUpdatedDate: String,
        @Query("offset") offset: String,
        @Query("isCustomData") isCustomData: String,
        @Query("company") company: String,
        @Query("userId") userId: String,
        @Query("columnCheck") columnCheck: String,
        @Query("imageHeight") imageHeight: String
    ): Call<AssetViewResponse>


    @GET("/api/assetCustomSync")
    fun getAssetCustomData(
        @Query("deviceType") deviceType: String,
        @Query("imageWidth") imageWidth: String,
        @Query("maxResponseId") maxResponseId: String,
        @Query("lastUpdatedDate") lastUpdatedDate: String,
        @Query("offset") offset: String,
        @Query("isCustomData") isCustomData: String,
        @Query("company") company: String,
        @Query("userId") userId: String,
        @Query("columnCheck") columnCheck: String,
        @Query("imageHeight") imageHeight: String
    ): Call<AssetViewResponse>

    @GET("/api/assetDataSync")
    fun getAssetData(
        @Query("deviceType") deviceType: String,
        @Query("imageWidth") imageWidth: String,
        @Query("maxResponseId") maxResponseId: String,
        @Query("lastUpdatedDate") lastUpdatedDate: String,
        @Query("offset") offset: String,
        @Query("isCustomData") isCustomData: String,
        @Query("company") company: String,
        @Query("userId") userId: String,
        @Query("columnCheck") columnCheck: String,
        @Query("imageHeight") imageHeight: String
    ): Call<AssetViewResponse>

    @GET("/api/assetImageSync")
    fun getAssetImageData(
        @Query("deviceType") deviceType: String,
        @Query("imageWidth") imageWidth: String,
        @Query("maxResponseId") maxResponseId: String,
        @Query("lastUpdatedDate") lastUpdatedDate: String,
        @Query("offset") offset: String,
        @Query("isCustomData") isCustomData: String,
        @Query("company") company: String,
        @Query("userId") userId: String,
        @Query("columnCheck") columnCheck: String,
        @Query("imageHeight") imageHeight: String
    ): Call<AssetViewResponse>

    /**
     * With no leading slash, this path is appended to the base URL's path rather than replacing
     * it; the Int arguments go out as their decimal text.
     */
    @GET("api/assetViewPopUp")
    fun getAssetRelated(
        @Query("userId") userId: Int,
        @Query("offSet") offSet: Int,
        @Query("assetId") assetId: Int,
    ): Call<AssetRelatedModel>

    /**
     * Returns a raw JsonObject instead of a model, so the caller reads the fields itself;
     * ownerSectionId is added to the pop-up keys.
     */
    @GET("api/assetViewPopUpDetails")
    fun getAssetRelatedDetails(
        @Query("userId") userId: Int,
        @Query("offSet") offSet: Int,
        @Query("assetId") assetId: Int,
        @Query("ownerSectionId") ownerSectionId: Int,
    ): Call<JsonObject>


    /**
     * userId and ticketDetailId are nullable, and Retrofit leaves a null query value out of the
     * URL, so a null sends the request without that key.
     */
    @GET("/api/ticketDetail")
    fun getUpdatedTicketView(
        @Query("userId") userId: Int?,
        @Query("offset") offset: String,
        @Query("ticketDetailId") ticketDetailId: Int?
    ): Call<TicketDetailResponse>

    /**
     * Any of the three nullable values left null is dropped from the query string.
     */
    @GET("/api/controlpermission")
    fun getCreateTicketView(
        @Query("userId") userId: Int?,
        @Query("ModuleId") moduleId: Int?,
        @Query("status") status: Int?
    ): Call<TicketFieldResponse>

    /**
     * The request object goes in the POST body as JSON through the Gson converter.
     */
    @POST("/api/activity")
    fun getPendingActivityData(
        @Body pendingActivityRequest: PendingActivityRequest,
    ): Call<PendingActivityResponse>

    /**
     * The annotation has no path, so the url argument supplies it, either absolute or resolved
     * against the base URL; the reply is parsed as DownLoadFile.
     */
    @GET
    fun onDownloadFile(
        @Url url: String
    ): Call<DownLoadFile>


    @DELETE
    fun onDeleteFile(
        @Url url: String
    ): Call<DownLoadFile>

    /**
     * The file part carries its own form name, so its annotation has none; the two RequestBody
     * parts are sent exactly as the caller built them.
     */
    @Multipart
    @POST("/api/FileAttachement")
    fun onUploadCustomFile(
        @Part files: MultipartBody.Part,
        @Part("referenceCode") refrenceCode: RequestBody,
        @Part("userId") userid: RequestBody
    ): Call<DownLoadFile>


    /**
     * This overload targets the same endpoint and is chosen by parameter types. Its Int and String
     * parts go through the Gson converter instead of being prebuilt bodies, and the reply is read
     * as VendorDetailsResponse.
     */
    @Multipart
    @POST("/api/FileAttachement")
    fun onUploadCustomFile(
        @Part files: MultipartBody.Part,
        @Part("columnControlId") columnControlId: Int,
        @Part("referenceCode") refrenceCode: String,
        @Part("referenceId") refrenceId: Int,
        @Part("userId") userid: String
    ): Call<VendorDetailsResponse>


    /**
     * Posts to SaveFile with an extra appId part.
     */
    @Multipart
    @POST("/api/SaveFile")
    fun onUploadAssetImage(
        @Part files: MultipartBody.Part,
        @Part("referenceCode") refrenceCode: RequestBody,
        @Part("appId") appId: RequestBody,
        @Part("userId") userid: RequestBody
    ): Call<SaveFileModel>


    @Multipart
    @POST("/api/SaveFile")
    fun onUploadMainFile(
        @Part files: MultipartBody.Part,
        @Part("referenceCode") refrenceCode: RequestBody,
        @Part("userId") userid: RequestBody
    ): Call<SaveFileModel>

    /**
     * Sends thumbFile as a second file part beside the main file; each MultipartBody.Part must
     * carry its own name.
     */
    @Multipart
    @POST("/api/SaveFile")
    fun onUploadMainFile(
        @Part files: MultipartBody.Part,
        @Part thumbFile: MultipartBody.Part,
        @Part("referenceCode") refrenceCode: RequestBody,
        @Part("appId") appId: RequestBody,
        @Part("userId") userid: RequestBody
    ): Call<SaveFileModel>

    /**
     * Uses PUT, not POST; the activityHistoryId argument is sent under the part name
     * referenceCode.
     */
    @Multipart
    @PUT("/api/activityUpdateFile")
    fun onUploadActivityCustomFile(
        @Part files: MultipartBody.Part,
        @Part("moduleMetaDataId") moduleMetaDataId: Int,
        @Part("referenceCode") activityHistoryId: String
    ): Call<VendorDetailsResponse>


    /**
     * A null vendorId drops the query key, as with the other nullable queries here.
     */
    @GET("/api/VendorDetail")
    fun getVendorDetials(
        @Query("vendorId") vendorId: Int?
    ): Call<VendorDetailsResponse>


    @GET("/api/ticketList")
    fun getTicketList(
        @Query("pageSize") pagesize: Int
    ): Call<TicketListReponseData>

    /**
     * Works like getCreateTicketView but on the fieldPermission path, with an extra nullable
     * ticketTypeId.
     */
    @GET("/api/fieldPermission")
    fun getTicketPermission(
        @Query("userId") userId: Int?,
        @Query("ModuleId") moduleId: Int?,
        @Query("status") status: Int?,
        @Query("ticketTypeId") ticketTypeId: Int?
    ): Call<FieldPermissionResponse>


    @GET("/api/ticketStatus")
    fun getTicketStatus(): Call<TicketStatusResponseData>


    /**
     * Uses the same path as getUpdatedTicketView, but every query is non-null and always sent,
     * userId travels as a String, and ticketId is added.
     */
    @GET("/api/ticketDetail")
    fun getTicketDetailsStatic(
        @Query("offset") offset: String,
        @Query("userId") userId: String,
        @Query("ticketDetailId") ticketDetailId: Int,
        @Query("ticketId") ticketId: Int
    ): Call<TicketDetailResponse>


}
