package com.zalvorix.network

/**
 * <h1>
 *     Interface for getting the Responce from server
 * </h1>
 *
 *
 */
interface OnResponseListener {

    /**
     * This will sent the responce to the views
     * @param anyResponse
     */
    fun onResponse(anyResponse: Any)


    /**
     *
     * @param anyError
     */
    fun onError(anyError: Any)

}
