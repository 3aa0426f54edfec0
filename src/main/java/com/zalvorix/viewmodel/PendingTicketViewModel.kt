/*
 * Fetches one ticket's detail on an IO thread and publishes the body, or null, to a LiveData
 * observed on the main thread. The request is built from the stored user id and a service offset,
 * run synchronously, and its result is handed back through a switch to Dispatchers.Main.
 */
package com.zalvorix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvorix.models.pendingTicket.TicketDetailResponse
import com.zalvorix.network.ApiInterface
import com.zalvorix.network.ServiceGenerator
import com.zalvorix.utils.AppUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import simplifii.framework.utility.Preferences

class PendingTicketViewModel : ViewModel() {
    var ticketDetailsLiveData: MutableLiveData<TicketDetailResponse?> = MutableLiveData()

    /**
     * Returns the launched Job at once, before the request finishes; callers can join it to wait
     * for the result.
     */
    suspend fun getTicketDetails(ticketDetailId: Int, ticketId: Int): Job {
        return GlobalScope.launch(Dispatchers.IO) {
            var data: TicketDetailResponse? = null
            val resFirstCall = async {
                val apiService = ServiceGenerator.createApiRequest(ApiInterface::class.java)
                val offsetForService = AppUtil.getOffsetForService()
                // An empty default is sent when no user id has been stored.
                val userId = Preferences.getData("userId", "")
                apiService.getTicketDetailsStatic(offsetForService, userId, ticketDetailId, ticketId)
            }
            val response = try {
                // execute() blocks this IO thread; only an IOException is turned into null, other
                // exceptions propagate.
                resFirstCall.await().execute()
            } catch (e: IOException) {
                null
            }
            // A non-success HTTP response also yields a null body, so observers get null for both
            // network and server failures.
            data = response?.body()

            // LiveData must be set on the main thread
            withContext(Dispatchers.Main) {
                ticketDetailsLiveData.setValue(data)
            }
        }
    }
}
