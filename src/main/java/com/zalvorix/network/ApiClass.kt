/*
 * Wraps each server call in one function. It builds the Retrofit call from a fresh ApiInterface,
 * fills in the stored user id or service offset where the endpoint wants them, and hands the call
 * to send, which queues it and turns the reply into exactly one listener callback. Nothing is kept
 * between calls; each call reads the preferences again, so a change of user applies to the next
 * call.
 */
package com.zalvorix.network

import com.zalvorix.utils.AppUtil
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import simplifii.framework.utility.Preferences

/**
 * <h1>
 *     Retrofit calls of the app
 * </h1>
 * Each call runs asynchronously; a successful reply body goes to OnResponseListener.onResponse,
 * while an HTTP error, an empty body or a failed connection goes to onError as a message.
 */
object ApiClass {

    /**
     * A new ApiInterface for every call, taken from ServiceGenerator; this object caches no
     * client.
     */
    private fun api(): ApiInterface = ServiceGenerator.createApiRequest(ApiInterface::class.java)

    /** The stored user id, or null (left out of the query) when none is stored. */
    private fun userId(): Int? = Preferences.getData("userId", "").toIntOrNull()

    /**
     * The offset from AppUtil as an Int, for the asset endpoints.
     */
    private fun offset(): Int = AppUtil.getOffsetForService().toInt()

    /**
     * Queues the call asynchronously and reports once: onResponse only for a 2xx status with a
     * non-null body, onError otherwise. A 2xx reply without a body therefore arrives as an error.
     * A 404 gives text such as "404 Not Found", and trim drops the trailing space when the status
     * message is empty, leaving e.g. "500".
     */
    private fun <T> send(call: Call<T>, listener: OnResponseListener) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    listener.onResponse(body)
                } else {
                    listener.onError("${response.code()} ${response.message()}".trim())
                }
            }

            // A network or parsing failure never reached a status code; the listener gets its
            // message, or the throwable's toString when the message is null.
            override fun onFailure(call: Call<T>, t: Throwable) {
                listener.onError(t.message ?: t.toString())
            }
        })
    }

    /** Sections and fields of the ticket form for a ticket status. */
    fun getTicketView(listener: OnResponseListener, status: Int) =
        send(api().getCreateTicketView(userId(), null, status), listener)

    /** Field attributes of the ticket form; a null ticket type is not sent. */
    fun getTicketFieldPermission(listener: OnResponseListener, status: Int, ticketTypeId: Int? = null) =
        send(api().getTicketPermission(userId(), null, status, ticketTypeId), listener)

    fun getUpdateTicketView(ticketDetailId: Int, listener: OnResponseListener) =
        send(api().getUpdatedTicketView(userId(), AppUtil.getOffsetForService(), ticketDetailId), listener)

    fun getVendorDetails(vendorId: Int, listener: OnResponseListener) =
        send(api().getVendorDetials(vendorId), listener)

    /** The picker shows the whole list, so no rows are counted as already shown. */
    fun getTicketList(listener: OnResponseListener) = send(api().getTicketList(0), listener)

    fun getTicketStatus(listener: OnResponseListener) = send(api().getTicketStatus(), listener)

    /**
     * Unlike the ticket calls, these two send 0 instead of leaving the user id out when none is
     * stored.
     */
    fun getAssetRelated(assetId: Int, listener: OnResponseListener) =
        send(api().getAssetRelated(userId() ?: 0, offset(), assetId), listener)

    fun getAssetRelatedDetails(assetId: Int, ownerSectionId: Int, listener: OnResponseListener) =
        send(api().getAssetRelatedDetails(userId() ?: 0, offset(), assetId, ownerSectionId), listener)

    /**
     * The URL is passed on as given, so the call goes to whatever address the caller builds.
     */
    fun onDownloadFile(url: String, listener: OnResponseListener) = send(api().onDownloadFile(url), listener)

    fun onDeleteFile(url: String, listener: OnResponseListener) = send(api().onDeleteFile(url), listener)

    /** Saves a file under referenceCode; an empty code asks the server for a new one. */
    fun onUpdateMainFile(part: MultipartBody.Part, referenceCode: RequestBody, userId: RequestBody, listener: OnResponseListener) =
        send(api().onUploadMainFile(part, referenceCode, userId), listener)

    /** Attaches a file to a custom field under referenceCode. */
    fun onUpdateFileActivity(part: MultipartBody.Part, referenceCode: RequestBody, userId: RequestBody, listener: OnResponseListener) =
        send(api().onUploadCustomFile(part, referenceCode, userId), listener)

    /** Attaches a custom-field file to an asset; the empty reference code starts a new one. */
    fun onUpdateFile(part: MultipartBody.Part, columnControlId: Int, assetId: Int, userId: String, listener: OnResponseListener) =
        send(api().onUploadCustomFile(part, columnControlId, "", assetId, userId), listener)

    fun onUpdateActivityFile(part: MultipartBody.Part, moduleMetaDataId: Int, referenceCode: String, listener: OnResponseListener) =
        send(api().onUploadActivityCustomFile(part, moduleMetaDataId, referenceCode), listener)
}
