/*
 * Serializable login reply carrying a boolean status, username and message.
 */
package com.zalvorix.models.login

import java.io.Serializable

class SpiceJetLoginResponse : Serializable {
    var status = false

    val username: String = ""

    var message = ""
}
