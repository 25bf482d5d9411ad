/*
 * Describes a stored file. FileType and FolderID may be null, and JobFileType defaults to 0.
 */
package com.ralrolix.odin.models

data class RalrolixFile(
    val FullFileName: String,
    val Name: String,
    val FileType: String?,
    val JobFileType: Int = 0,
    val FileURL: String,
    val Size: Long,
    val FolderID: String? = null
)
