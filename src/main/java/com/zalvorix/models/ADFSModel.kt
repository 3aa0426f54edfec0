/*
 * Holds nine mutable, non-null string properties describing a person, each starting as an empty
 * string until it is assigned.
 */
package com.zalvorix.models

class ADFSModel {
    var displayName: String = ""
    var givenName: String = ""
    var jobTitle: String = ""
    var mail: String = ""
    var mobilePhone: String = ""
    var officeLocation: String = ""
    var id: String = ""
    var preferredLanguage: String = ""
    var userPrincipalName: String = ""
}
