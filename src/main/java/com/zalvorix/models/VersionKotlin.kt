/*
 * A plain class extending BaseApiModel, not a data class, so it gets no generated equals, copy or
 * toString, and every field is read-only.
 */
package com.zalvorix.models

class VersionKotlin (
    val isForceUpdate: Int,
    val versionName: String,
    val apkUrl: String,
    val latestVersion: Int,
    val skipButton: Boolean
) : BaseApiModel()
